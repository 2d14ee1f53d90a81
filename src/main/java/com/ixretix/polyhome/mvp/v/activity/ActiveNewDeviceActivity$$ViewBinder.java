/*
 * Butter Knife binder that finds the loading view and the hint text view by id in the given
 * source, casts each one and stores it in the target activity. unbind clears both fields so the
 * activity stops holding the views.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;
import com.ixretix.polyhome.widget.PolyLoadingView;

public class ActiveNewDeviceActivity$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.activity.ActiveNewDeviceActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookup is required, so a missing id throws with the quoted field description.
        view = finder.findRequiredView(source, R.id.iv_loading, "field 'mIvLoading'");
        target.mIvLoading = (PolyLoadingView) finder.castView(view, R.id.iv_loading, "field 'mIvLoading'");
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
        target.mTvHint = (TextView) finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    }

    @Override
    public void unbind(T target) {
        target.mIvLoading = null;
        target.mTvHint = null;
    }

}
