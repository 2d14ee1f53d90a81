/*
 * Connects the confirm button, when the layout has one, to the presenter's onClick, so a tap runs
 * the password change; the debouncing listener drops taps that follow too closely.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;

import com.ixretix.polyhome.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ModifyPasswordFragmentPresenter$$ViewBinder<T extends ModifyPasswordFragmentPresenter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Optional (the method is @Nullable): a layout without the view leaves it unbound.
        View view = finder.findOptionalView(source, R.id.btn_sure, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    /**
     * Nothing to clear: bind stores no field on the target, it only sets a listener.
     */
    @Override
    public void unbind(T target) {
    }
}
