/*
 * Connects a LeChengCameraOtherSetupPlanFragment to its inflated views through Butter Knife: bind
 * looks up three views by id in source and casts each into the fragment field of the same name,
 * and unbind sets those same three fields back to null.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class LeChengCameraOtherSetupPlanFragment$$ViewBinder<T extends LeChengCameraOtherSetupPlanFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so an id missing from the layout fails the bind with the
   * quoted field description instead of leaving a null field. Each cast must match the field's
   * declared type: PolyHorizontalView, TextView or SwitchButton.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.le_camera_setup_plan_remind_time_layout, "field 'le_camera_setup_plan_remind_time_layout'");
    target.le_camera_setup_plan_remind_time_layout = finder.castView(view, R.id.le_camera_setup_plan_remind_time_layout, "field 'le_camera_setup_plan_remind_time_layout'");
    view = finder.findRequiredView(source, R.id.le_camera_setup_plan_sensitivity_state, "field 'le_camera_setup_plan_sensitivity_state'");
    target.le_camera_setup_plan_sensitivity_state = finder.castView(view, R.id.le_camera_setup_plan_sensitivity_state, "field 'le_camera_setup_plan_sensitivity_state'");
    view = finder.findRequiredView(source, R.id.le_camera_setup_plan_remind_switch, "field 'le_camera_setup_plan_remind_switch'");
    target.le_camera_setup_plan_remind_switch = finder.castView(view, R.id.le_camera_setup_plan_remind_switch, "field 'le_camera_setup_plan_remind_switch'");
  }

  /**
   * Clears exactly the fields that bind set, so the fragment's getters return null until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.le_camera_setup_plan_remind_time_layout = null;
    target.le_camera_setup_plan_sensitivity_state = null;
    target.le_camera_setup_plan_remind_switch = null;
  }
}
