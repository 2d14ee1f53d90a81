/*
 * Binds the air conditioner key picker's on and off buttons. Both are required, and each gets a
 * debounced listener forwarding to the presenter's onClick.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.polyhome.R;

public class CustomSceneAirConditionerRemoteControlFragmentPresenter$$ViewBinder<T extends CustomSceneAirConditionerRemoteControlFragmentPresenter> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        int[] ids = {R.id.tv_open, R.id.tv_close};
        for (int id : ids) {
            // Unlike an optional lookup, a missing id here fails the bind instead of being
            // skipped.
            View view = finder.findRequiredView(source, id, "method 'onClick'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    public void unbind(T target) {
    }
}
