/*
 * Butter Knife binder for NightLightControlActivity: looks up the required wheel picker and done
 * button by id, casts each to its field type and assigns it; unbind nulls both fields.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.widget.RoundView;

public class NightLightControlActivity$$ViewBinder<T extends NightLightControlActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout, and the quoted field
        // description goes into the error message.
        view = finder.findRequiredView(source, R.id.wp_choose_time, "field 'mWpChooseTime'");
        target.mWpChooseTime = finder.castView(view, R.id.wp_choose_time, "field 'mWpChooseTime'");
        view = finder.findRequiredView(source, R.id.btn_done, "field 'mBtnDone'");
        target.mBtnDone = finder.castView(view, R.id.btn_done, "field 'mBtnDone'");
    }

    @Override public void unbind(T target) {
        target.mWpChooseTime = null;
        target.mBtnDone = null;
    }
}
