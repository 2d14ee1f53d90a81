/*
 * Binds the remind-time list view from the layout into the fragment's field, and clears that field
 * again on unbind.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;

public class LeChengCameraOtherSetupPlanRemindTimeFragment$$ViewBinder<T extends LeChengCameraOtherSetupPlanRemindTimeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with this field description if the id is missing, so the field
        // is never left null after a bind.
        view = finder.findRequiredView(source, R.id.remind_time_list, "field 'remind_time_list'");
        target.remind_time_list = (NonScrollListView) finder.castView(view, R.id.remind_time_list, "field 'remind_time_list'");
    }

    @Override
    public void unbind(T target) {
        target.remind_time_list = null;
    }
}
