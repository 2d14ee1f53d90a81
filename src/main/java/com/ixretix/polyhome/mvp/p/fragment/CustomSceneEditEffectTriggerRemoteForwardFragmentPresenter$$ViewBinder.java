/*
 * Binds the remote-forward trigger editor's required add button to a debounced listener that
 * forwards each tap to the presenter's onClick.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.polyhome.R;

public class CustomSceneEditEffectTriggerRemoteForwardFragmentPresenter$$ViewBinder<T extends CustomSceneEditEffectTriggerRemoteForwardFragmentPresenter> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A layout without right_group_add makes findRequiredView fail instead of skipping the
        // binding.
        View view = finder.findRequiredView(source, R.id.right_group_add, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Unbind has nothing to clear, because bind stores nothing on the target.
     */
    @Override
    public void unbind(T target) {
    }
}
