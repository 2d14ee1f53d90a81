/*
 * Wires the four title-bar views of the home-tab screen to the presenter's onClick, so a single
 * handler tells them apart by the clicked view's id.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.view.View;

import com.ixretix.polyhome.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TabHomeActivityPresenter$$ViewBinder<T extends TabHomeActivityPresenter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails the bind when the layout lacks the id, and the string names the
        // bound method for that error. Each tap goes through DebouncingOnClickListener, which
        // drops a repeat click that arrives while one is still being handled.
        view = finder.findRequiredView(source, R.id.layout_title_text, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_right_text, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_left_menu, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_left_icon, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Empty, because no view is kept in a field, so there is nothing to clear.
     */
    @Override
    public void unbind(T target) {
    }
}
