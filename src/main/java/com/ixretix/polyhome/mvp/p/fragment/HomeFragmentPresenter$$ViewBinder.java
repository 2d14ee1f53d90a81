/*
 * Connects the talk button of the home screen to the presenter's click method through a debouncing
 * listener.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.view.View;

import com.ixretix.polyhome.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HomeFragmentPresenter$$ViewBinder<T extends HomeFragmentPresenter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the given description when home_talk is missing, unlike the
        // optional lookups, so the layout must contain it.
        view = finder.findRequiredView(source, R.id.home_talk, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
