/*
 * Binds the month label and calendar view of the video date-selection screen into the fragment's
 * fields. Binding fails if either id is missing. Unbind nulls both fields so the fragment drops
 * its view references when its view goes away.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;
import com.ixretix.polyhome.widget.calendar.CalendarView;

public class LeChengCameraOtherSetupVideoTimeSelectFragment$$ViewBinder<T extends LeChengCameraOtherSetupVideoTimeSelectFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws on a missing id, and the description string appears only in that
        // error message.
        view = finder.findRequiredView(source, R.id.txt_select_month, "field 'txt_select_month'");
        target.txt_select_month = (TextView) finder.castView(view, R.id.txt_select_month, "field 'txt_select_month'");
        view = finder.findRequiredView(source, R.id.calendarView, "field 'calendarView'");
        target.calendarView = (CalendarView) finder.castView(view, R.id.calendarView, "field 'calendarView'");
    }

    @Override
    public void unbind(T target) {
        target.txt_select_month = null;
        target.calendarView = null;
    }
}
