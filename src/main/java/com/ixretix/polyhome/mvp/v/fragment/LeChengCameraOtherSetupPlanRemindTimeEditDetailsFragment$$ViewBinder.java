/*
 * Binds LeChengCameraOtherSetupPlanRemindTimeEditDetailsFragment to its layout with Butter Knife.
 * bind resolves thirteen required views, one AutoLinearLayout and twelve ImageViews, and stores
 * each in the fragment field named in its description string. unbind sets the same thirteen fields
 * back to null. The images split into five repeat modes (once, every day, workday, weekend, every
 * week) and seven weekdays, matching the ids the fragment's getImg switches on.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class LeChengCameraOtherSetupPlanRemindTimeEditDetailsFragment$$ViewBinder<T extends LeChengCameraOtherSetupPlanRemindTimeEditDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout must contain all thirteen ids. The first missing id
   * aborts binding with its field description, and the fields after it are left unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // week_layout is cast to AutoLinearLayout, the target field's type; any other view type under
    // that id fails the cast.
    view = finder.findRequiredView(source, R.id.week_layout, "field 'week_layout'");
    target.week_layout = finder.castView(view, R.id.week_layout, "field 'week_layout'");
    // The five repeat-mode images come first, then the seven weekday images from monday_img to
    // sunday_img. The order only decides which missing id is reported first.
    view = finder.findRequiredView(source, R.id.once_img, "field 'once_img'");
    target.once_img = finder.castView(view, R.id.once_img, "field 'once_img'");
    view = finder.findRequiredView(source, R.id.everyday_img, "field 'everyday_img'");
    target.everyday_img = finder.castView(view, R.id.everyday_img, "field 'everyday_img'");
    view = finder.findRequiredView(source, R.id.workday_img, "field 'workday_img'");
    target.workday_img = finder.castView(view, R.id.workday_img, "field 'workday_img'");
    view = finder.findRequiredView(source, R.id.weekend_img, "field 'weekend_img'");
    target.weekend_img = finder.castView(view, R.id.weekend_img, "field 'weekend_img'");
    view = finder.findRequiredView(source, R.id.everyweek_img, "field 'everyweek_img'");
    target.everyweek_img = finder.castView(view, R.id.everyweek_img, "field 'everyweek_img'");
    view = finder.findRequiredView(source, R.id.monday_img, "field 'monday_img'");
    target.monday_img = finder.castView(view, R.id.monday_img, "field 'monday_img'");
    view = finder.findRequiredView(source, R.id.tuesday_img, "field 'tuesday_img'");
    target.tuesday_img = finder.castView(view, R.id.tuesday_img, "field 'tuesday_img'");
    view = finder.findRequiredView(source, R.id.wednesday_img, "field 'wednesday_img'");
    target.wednesday_img = finder.castView(view, R.id.wednesday_img, "field 'wednesday_img'");
    view = finder.findRequiredView(source, R.id.thursday_img, "field 'thursday_img'");
    target.thursday_img = finder.castView(view, R.id.thursday_img, "field 'thursday_img'");
    view = finder.findRequiredView(source, R.id.friday_img, "field 'friday_img'");
    target.friday_img = finder.castView(view, R.id.friday_img, "field 'friday_img'");
    view = finder.findRequiredView(source, R.id.saturday_img, "field 'saturday_img'");
    target.saturday_img = finder.castView(view, R.id.saturday_img, "field 'saturday_img'");
    view = finder.findRequiredView(source, R.id.sunday_img, "field 'sunday_img'");
    target.sunday_img = finder.castView(view, R.id.sunday_img, "field 'sunday_img'");
  }

  /**
   * Nulls all thirteen fields, so getLayout and getImg return null after unbind.
   */
  @Override public void unbind(T target) {
    target.week_layout = null;
    target.once_img = null;
    target.everyday_img = null;
    target.workday_img = null;
    target.weekend_img = null;
    target.everyweek_img = null;
    target.monday_img = null;
    target.tuesday_img = null;
    target.wednesday_img = null;
    target.thursday_img = null;
    target.friday_img = null;
    target.saturday_img = null;
    target.sunday_img = null;
  }
}
