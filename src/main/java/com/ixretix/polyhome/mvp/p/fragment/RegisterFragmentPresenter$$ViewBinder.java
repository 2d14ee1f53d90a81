/*
 * Binds the send and use buttons of the register screen both to the presenter's onClick, so that
 * method must handle either view.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;

import com.ixretix.polyhome.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RegisterFragmentPresenter$$ViewBinder<T extends RegisterFragmentPresenter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Required: the finder fails with the given description if the layout lacks the button.
        view = finder.findRequiredView(source, R.id.btn_send, "method 'onClick'");
        // A debouncing listener drops a click that follows another too quickly, so one double tap
        // sends once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_use, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
