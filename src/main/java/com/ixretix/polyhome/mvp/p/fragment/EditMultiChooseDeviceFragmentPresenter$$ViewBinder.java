/*
 * Connects the btn_next_step view to the presenter's onClickEvent. bind looks up the required view
 * in the source and installs a listener that passes each accepted click, with the clicked view, to
 * the target.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.polyhome.R;

public class EditMultiChooseDeviceFragmentPresenter$$ViewBinder<T extends EditMultiChooseDeviceFragmentPresenter>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(
            final ButterKnife.Finder finder, final T target, Object source
    ) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_next_step, "method 'onClickEvent'");
        // DebouncingOnClickListener ignores taps that follow too closely on an earlier one, so a
        // quick double tap does not run onClickEvent twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClickEvent(p0);
            }
        });
    }

    /**
     * Nothing to release here, because bind stores no references in the target.
     */
    @Override
    public void unbind(T target) {
    }

}
