/*
 * Binds the fifteen views of the air cleaner trigger layout onto the fragment's fields, and later
 * clears them. bind looks up each view by resource id in source, casts it to the field's type and
 * stores it on the target. unbind nulls the same fifteen fields in the same order. bind must run
 * once the layout exists and before the fragment uses any of these fields. After unbind, each
 * field is null until bind runs again.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class CustomSceneEffectAirCleanerTriggerFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectAirCleanerTriggerFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each found view goes straight to castView before
    // the next lookup overwrites it.
    View view;
    // findRequiredView fails with an error that carries the quoted field text when the id is not
    // in source. A layout lacking any of these ids stops binding at that point, so the fields
    // after it stay unset.
    view = finder.findRequiredView(source, R.id.yx_air_cleaner_scene_timing_day_picker, "field 'day_picker'");
    // castView converts to the declared type of day_picker, a WheelCurvedPicker. A view of a
    // different type under this id fails here with the same field text.
    target.day_picker = finder.castView(view, R.id.yx_air_cleaner_scene_timing_day_picker, "field 'day_picker'");
    view = finder.findRequiredView(source, R.id.yx_air_cleaner_scene_timing_hour_picker, "field 'hour_picker'");
    target.hour_picker = finder.castView(view, R.id.yx_air_cleaner_scene_timing_hour_picker, "field 'hour_picker'");
    view = finder.findRequiredView(source, R.id.yx_air_cleaner_scene_timing_minute_picker, "field 'minute_picker'");
    target.minute_picker = finder.castView(view, R.id.yx_air_cleaner_scene_timing_minute_picker, "field 'minute_picker'");
    view = finder.findRequiredView(source, R.id.yx_air_cleaner_scene_timing_setup, "field 'timing_setup'");
    target.timing_setup = finder.castView(view, R.id.yx_air_cleaner_scene_timing_setup, "field 'timing_setup'");
    view = finder.findRequiredView(source, R.id.yx_air_cleaner_scene_timing_choose, "field 'timing_choose'");
    target.timing_choose = finder.castView(view, R.id.yx_air_cleaner_scene_timing_choose, "field 'timing_choose'");
    view = finder.findRequiredView(source, R.id.yx_air_cleaner_scene_timing_layout, "field 'timing_layout'");
    target.timing_layout = finder.castView(view, R.id.yx_air_cleaner_scene_timing_layout, "field 'timing_layout'");
    view = finder.findRequiredView(source, R.id.yx_air_cleaner_scene_manual_layout, "field 'manual_layout'");
    target.manual_layout = finder.castView(view, R.id.yx_air_cleaner_scene_manual_layout, "field 'manual_layout'");
    view = finder.findRequiredView(source, R.id.yx_air_cleaner_scene_manual_seekbar_num, "field 'manual_seekbar_num'");
    target.manual_seekbar_num = finder.castView(view, R.id.yx_air_cleaner_scene_manual_seekbar_num, "field 'manual_seekbar_num'");
    view = finder.findRequiredView(source, R.id.yx_air_cleaner_scene_manual_sure, "field 'manual_sure'");
    target.manual_sure = finder.castView(view, R.id.yx_air_cleaner_scene_manual_sure, "field 'manual_sure'");
    view = finder.findRequiredView(source, R.id.yx_air_cleaner_scene_manual_cancel, "field 'manual_cancel'");
    target.manual_cancel = finder.castView(view, R.id.yx_air_cleaner_scene_manual_cancel, "field 'manual_cancel'");
    view = finder.findRequiredView(source, R.id.yx_air_cleaner_scene_manual_seekbar, "field 'manual_seekbar'");
    target.manual_seekbar = finder.castView(view, R.id.yx_air_cleaner_scene_manual_seekbar, "field 'manual_seekbar'");
    // The four mode tiles bound from here on are the views that updateModelState toggles with
    // setSelected.
    view = finder.findRequiredView(source, R.id.yx_air_cleaner_scene_model_standby, "field 'yx_air_cleaner_scene_model_standby'");
    target.yx_air_cleaner_scene_model_standby = finder.castView(view, R.id.yx_air_cleaner_scene_model_standby, "field 'yx_air_cleaner_scene_model_standby'");
    view = finder.findRequiredView(source, R.id.yx_air_cleaner_scene_model_delay, "field 'yx_air_cleaner_scene_model_delay'");
    target.yx_air_cleaner_scene_model_delay = finder.castView(view, R.id.yx_air_cleaner_scene_model_delay, "field 'yx_air_cleaner_scene_model_delay'");
    view = finder.findRequiredView(source, R.id.yx_air_cleaner_scene_model_sleep, "field 'yx_air_cleaner_scene_model_sleep'");
    target.yx_air_cleaner_scene_model_sleep = finder.castView(view, R.id.yx_air_cleaner_scene_model_sleep, "field 'yx_air_cleaner_scene_model_sleep'");
    view = finder.findRequiredView(source, R.id.yx_air_cleaner_scene_model_manual, "field 'yx_air_cleaner_scene_model_manual'");
    target.yx_air_cleaner_scene_model_manual = finder.castView(view, R.id.yx_air_cleaner_scene_model_manual, "field 'yx_air_cleaner_scene_model_manual'");
  }

  @Override
  public void unbind(T target) {
    // After this, fragment code that reads any of these fields gets null, so the widget accessors
    // must not be used between unbind and the next bind.
    target.day_picker = null;
    target.hour_picker = null;
    target.minute_picker = null;
    target.timing_setup = null;
    target.timing_choose = null;
    target.timing_layout = null;
    target.manual_layout = null;
    target.manual_seekbar_num = null;
    target.manual_sure = null;
    target.manual_cancel = null;
    target.manual_seekbar = null;
    target.yx_air_cleaner_scene_model_standby = null;
    target.yx_air_cleaner_scene_model_delay = null;
    target.yx_air_cleaner_scene_model_sleep = null;
    target.yx_air_cleaner_scene_model_manual = null;
  }
}
