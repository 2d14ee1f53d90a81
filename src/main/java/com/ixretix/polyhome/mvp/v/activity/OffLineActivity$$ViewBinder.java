/*
 * Butter Knife binder for OffLineActivity: assigns the view pager, segment view and change button
 * fields from required views and routes change-button clicks to the activity's onClick. unbind
 * clears the three fields.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixretix.polyhome.R;

public class OffLineActivity$$ViewBinder<T extends OffLineActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vp, "field 'mVp'");
        target.mVp = finder.castView(view, R.id.vp, "field 'mVp'");
        view = finder.findRequiredView(source, R.id.ssv, "field 'mSimpleSegmentView'");
        target.mSimpleSegmentView = finder.castView(view, R.id.ssv, "field 'mSimpleSegmentView'");
        view = finder.findRequiredView(source, R.id.btn_change, "field 'mtvChange' and method 'onClick'");
        target.mtvChange = finder.castView(view, R.id.btn_change, "field 'mtvChange'");
        // The debouncing wrapper suppresses clicks that arrive before the previous one's debounce
        // ends, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mVp = null;
        target.mSimpleSegmentView = null;
        target.mtvChange = null;
    }
}
