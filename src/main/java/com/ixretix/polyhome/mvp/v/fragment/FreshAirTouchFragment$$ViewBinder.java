/*
 * Wires the twelve views of the fresh-air touch layout into a FreshAirTouchFragment and clears
 * them again: a close text, four open-mode tiles, a SwitchButton, four fan-detail tiles, the
 * LinearLayout around those details and a status text. bind resolves each id in the source through
 * the ButterKnife Finder, casts the view and assigns it directly to the fragment's snake_case
 * fields. The fragment's getFrameLayout, getSwitchButton and update methods then read those
 * fields. unbind nulls the same twelve fields, so it belongs after the views are released and
 * before any rebinding.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;
import com.ixretix.polyhome.widget.SwitchButton;

public class FreshAirTouchFragment$$ViewBinder<T extends FreshAirTouchFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Every view is required: a missing id or a type mismatch raises an error naming the quoted
     * field instead of leaving it null. Because the assignments run in order, a failure partway
     * leaves the earlier fields already assigned.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.air_touch_close, "field 'air_touch_close'");
        target.air_touch_close = (TextView) finder.castView(view, R.id.air_touch_close, "field 'air_touch_close'");
        view = (View) finder.findRequiredView(source, R.id.air_touch_open_auto, "field 'air_touch_open_auto'");
        target.air_touch_open_auto = (FrameLayout) finder.castView(view, R.id.air_touch_open_auto, "field 'air_touch_open_auto'");
        view = (View) finder.findRequiredView(source, R.id.air_touch_open_manual, "field 'air_touch_open_manual'");
        target.air_touch_open_manual = (FrameLayout) finder.castView(view, R.id.air_touch_open_manual, "field 'air_touch_open_manual'");
        view = (View) finder.findRequiredView(source, R.id.air_touch_open_manual_antifreeze, "field 'air_touch_open_manual_antifreeze'");
        target.air_touch_open_manual_antifreeze = (FrameLayout) finder.castView(view, R.id.air_touch_open_manual_antifreeze, "field 'air_touch_open_manual_antifreeze'");
        view = (View) finder.findRequiredView(source, R.id.air_touch_open_manual_spring, "field 'air_touch_open_manual_spring'");
        target.air_touch_open_manual_spring = (FrameLayout) finder.castView(view, R.id.air_touch_open_manual_spring, "field 'air_touch_open_manual_spring'");
        // The cast target is the project's own SwitchButton widget, so the layout must declare a
        // SwitchButton, or a subclass of it, under this id.
        view = (View) finder.findRequiredView(source, R.id.air_touch_feng_state_switch_bt, "field 'air_touch_feng_state_switch_bt'");
        target.air_touch_feng_state_switch_bt = (SwitchButton) finder.castView(view, R.id.air_touch_feng_state_switch_bt, "field 'air_touch_feng_state_switch_bt'");
        view = (View) finder.findRequiredView(source, R.id.air_touch_feng_details_close, "field 'air_touch_feng_details_close'");
        target.air_touch_feng_details_close = (FrameLayout) finder.castView(view, R.id.air_touch_feng_details_close, "field 'air_touch_feng_details_close'");
        view = (View) finder.findRequiredView(source, R.id.air_touch_feng_details_low, "field 'air_touch_feng_details_low'");
        target.air_touch_feng_details_low = (FrameLayout) finder.castView(view, R.id.air_touch_feng_details_low, "field 'air_touch_feng_details_low'");
        view = (View) finder.findRequiredView(source, R.id.air_touch_feng_details_middle, "field 'air_touch_feng_details_middle'");
        target.air_touch_feng_details_middle = (FrameLayout) finder.castView(view, R.id.air_touch_feng_details_middle, "field 'air_touch_feng_details_middle'");
        view = (View) finder.findRequiredView(source, R.id.air_touch_feng_details_high, "field 'air_touch_feng_details_high'");
        target.air_touch_feng_details_high = (FrameLayout) finder.castView(view, R.id.air_touch_feng_details_high, "field 'air_touch_feng_details_high'");
        // Bound as a LinearLayout, apart from the four detail tiles above; the fragment hands it
        // out through getFengLinearLayout.
        view = (View) finder.findRequiredView(source, R.id.air_touch_feng_details_layout, "field 'air_touch_feng_details_layout'");
        target.air_touch_feng_details_layout = (LinearLayout) finder.castView(view, R.id.air_touch_feng_details_layout, "field 'air_touch_feng_details_layout'");
        // The fragment's updateStating writes this status text with a running or a waiting string.
        view = (View) finder.findRequiredView(source, R.id.air_touch_stating, "field 'air_touch_stating'");
        target.air_touch_stating = (TextView) finder.castView(view, R.id.air_touch_stating, "field 'air_touch_stating'");
    }

    /**
     * Nulls all twelve fields that bind set, including the switch and the container; fragment
     * methods that touch them would then fail with a NullPointerException until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.air_touch_close = null;
        target.air_touch_open_auto = null;
        target.air_touch_open_manual = null;
        target.air_touch_open_manual_antifreeze = null;
        target.air_touch_open_manual_spring = null;
        target.air_touch_feng_state_switch_bt = null;
        target.air_touch_feng_details_close = null;
        target.air_touch_feng_details_low = null;
        target.air_touch_feng_details_middle = null;
        target.air_touch_feng_details_high = null;
        target.air_touch_feng_details_layout = null;
        target.air_touch_stating = null;
    }
}
