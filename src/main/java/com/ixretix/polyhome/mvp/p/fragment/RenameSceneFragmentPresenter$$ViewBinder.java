/*
 * Binds the confirm and change-icon buttons of the scene rename screen to one onClick through a
 * debouncing listener.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.polyhome.R;

public class RenameSceneFragmentPresenter$$ViewBinder<T extends RenameSceneFragmentPresenter> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        int[] ids = {R.id.btn_sure, R.id.btn_change_icon};
        for (int id : ids) {
            // Both views are required: the finder fails with the given description when either is
            // missing.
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
