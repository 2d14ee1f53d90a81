/*
 * Binds LeChengCameraOtherSetupPlanRemindTimeEditFragment to its layout with Butter Knife. bind
 * resolves nine required views and casts each into the fragment field of the same name, and unbind
 * nulls those nine fields. The views come as begin/after pairs (detail text, WheelTimePicker,
 * SwitchButton, AutoLinearLayout) plus a single zhou_state text.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class LeChengCameraOtherSetupPlanRemindTimeEditFragment$$ViewBinder<T extends LeChengCameraOtherSetupPlanRemindTimeEditFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * All nine ids must exist in the layout; the first missing one stops binding with its field
   * description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.begin_details, "field 'begin_details'");
    target.begin_details = finder.castView(view, R.id.begin_details, "field 'begin_details'");
    view = finder.findRequiredView(source, R.id.after_details, "field 'after_details'");
    target.after_details = finder.castView(view, R.id.after_details, "field 'after_details'");
    view = finder.findRequiredView(source, R.id.zhou_state, "field 'zhou_state'");
    target.zhou_state = finder.castView(view, R.id.zhou_state, "field 'zhou_state'");
    // These ids must hold WheelTimePicker views, because castView casts to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.begin_picker, "field 'begin_picker'");
    target.begin_picker = finder.castView(view, R.id.begin_picker, "field 'begin_picker'");
    view = finder.findRequiredView(source, R.id.after_picker, "field 'after_picker'");
    target.after_picker = finder.castView(view, R.id.after_picker, "field 'after_picker'");
    view = finder.findRequiredView(source, R.id.begin_bt, "field 'begin_bt'");
    target.begin_bt = finder.castView(view, R.id.begin_bt, "field 'begin_bt'");
    view = finder.findRequiredView(source, R.id.after_bt, "field 'after_bt'");
    target.after_bt = finder.castView(view, R.id.after_bt, "field 'after_bt'");
    // Both container ids must hold AutoLinearLayout views for the cast to succeed.
    view = finder.findRequiredView(source, R.id.begin_layout, "field 'begin_layout'");
    target.begin_layout = finder.castView(view, R.id.begin_layout, "field 'begin_layout'");
    view = finder.findRequiredView(source, R.id.after_layout, "field 'after_layout'");
    target.after_layout = finder.castView(view, R.id.after_layout, "field 'after_layout'");
  }

  /**
   * After this, all four id-based getters of the fragment return null for every id.
   */
  @Override public void unbind(T target) {
    target.begin_details = null;
    target.after_details = null;
    target.zhou_state = null;
    target.begin_picker = null;
    target.after_picker = null;
    target.begin_bt = null;
    target.after_bt = null;
    target.begin_layout = null;
    target.after_layout = null;
  }
}
