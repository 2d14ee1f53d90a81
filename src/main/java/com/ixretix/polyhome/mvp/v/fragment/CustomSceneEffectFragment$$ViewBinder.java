/*
 * Butter Knife view binder for CustomSceneEffectFragment. bind looks up every annotated view in
 * the inflated layout by resource id and stores it in the matching package-visible fragment field.
 * unbind sets each of those 37 fields back to null. bind must run after the layout exists and
 * before the fragment touches any of these fields. unbind must come before the view hierarchy is
 * dropped, so that the fragment keeps no references to detached views.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

/**
 * The generic bound T lets this binder serve CustomSceneEffectFragment and its subclasses, because
 * every field it writes is declared on that base class.
 */
public class CustomSceneEffectFragment$$ViewBinder<T extends CustomSceneEffectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup. Each value is consumed by the
    // assignment right after it, so reordering a pair would store the wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.lv_trigger_list, "field 'mTriggerLv'");
    // castView converts the found View to the declared type of mTriggerLv (a ListView). A layout
    // element of a different class fails here instead of at first use.
    target.mTriggerLv = finder.castView(view, R.id.lv_trigger_list, "field 'mTriggerLv'");
    view = finder.findRequiredView(source, R.id.lv_device_list, "field 'mDeviceLv'");
    target.mDeviceLv = finder.castView(view, R.id.lv_device_list, "field 'mDeviceLv'");
    view = finder.findRequiredView(source, R.id.shadow, "field 'mShadow'");
    // No cast is needed because mShadow is declared as a plain View. Changing the field to a
    // narrower type would also require a castView call here.
    target.mShadow = view;
    view = finder.findRequiredView(source, R.id.sv, "field 'mSv'");
    target.mSv = finder.castView(view, R.id.sv, "field 'mSv'");
    // layout_timing__ and layout_timing below are separate ids bound to separate fields. The
    // fragment toggles the double-underscore container as a whole section and uses the other as a
    // clickable row, so their ids must not be swapped.
    view = finder.findRequiredView(source, R.id.layout_timing__, "field 'layoutTiming__'");
    target.layoutTiming__ = finder.castView(view, R.id.layout_timing__, "field 'layoutTiming__'");
    view = finder.findRequiredView(source, R.id.layout_timing, "field 'layoutTiming'");
    target.layoutTiming = finder.castView(view, R.id.layout_timing, "field 'layoutTiming'");
    view = finder.findRequiredView(source, R.id.switch_button_timing, "field 'sbTiming'");
    target.sbTiming = finder.castView(view, R.id.switch_button_timing, "field 'sbTiming'");
    view = finder.findRequiredView(source, R.id.layout_trigger_time, "field 'layoutTriggerTime'");
    target.layoutTriggerTime = finder.castView(view, R.id.layout_trigger_time, "field 'layoutTriggerTime'");
    view = finder.findRequiredView(source, R.id.tv_trigger_time, "field 'tvTriggerTime'");
    target.tvTriggerTime = finder.castView(view, R.id.tv_trigger_time, "field 'tvTriggerTime'");
    view = finder.findRequiredView(source, R.id.layout_wheel_view, "field 'layoutWheelView'");
    target.layoutWheelView = finder.castView(view, R.id.layout_wheel_view, "field 'layoutWheelView'");
    view = finder.findRequiredView(source, R.id.time_picker, "field 'timePicker'");
    target.timePicker = finder.castView(view, R.id.time_picker, "field 'timePicker'");
    view = finder.findRequiredView(source, R.id.layout_repeat, "field 'layoutRepeat'");
    target.layoutRepeat = finder.castView(view, R.id.layout_repeat, "field 'layoutRepeat'");
    view = finder.findRequiredView(source, R.id.tv_repeat, "field 'tvRepeat'");
    target.tvRepeat = finder.castView(view, R.id.tv_repeat, "field 'tvRepeat'");
    view = finder.findRequiredView(source, R.id.tv_trigger_condition, "field 'tvTriggerCondition'");
    target.tvTriggerCondition = finder.castView(view, R.id.tv_trigger_condition, "field 'tvTriggerCondition'");
    // layout_delaytime_secu and layout_delaytime_secu_ (with a trailing underscore) are also two
    // distinct views: the outer delay section and the inner picker area that the delay switch
    // shows and hides.
    view = finder.findRequiredView(source, R.id.layout_delaytime_secu, "field 'layoutDelayTimeSecu'");
    target.layoutDelayTimeSecu = finder.castView(view, R.id.layout_delaytime_secu, "field 'layoutDelayTimeSecu'");
    view = finder.findRequiredView(source, R.id.switch_button_delay, "field 'switchButtonDelay'");
    target.switchButtonDelay = finder.castView(view, R.id.switch_button_delay, "field 'switchButtonDelay'");
    view = finder.findRequiredView(source, R.id.layout_delaytime_secu_, "field 'layoutDelayTimeSecu_'");
    target.layoutDelayTimeSecu_ = finder.castView(view, R.id.layout_delaytime_secu_, "field 'layoutDelayTimeSecu_'");
    // The hour and minute wheels are cast to the curved-picker type declared in the fragment. The
    // fragment later feeds both wheels the same 0–59 data.
    view = finder.findRequiredView(source, R.id.picker_hour, "field 'pickerHour'");
    target.pickerHour = finder.castView(view, R.id.picker_hour, "field 'pickerHour'");
    view = finder.findRequiredView(source, R.id.picker_min, "field 'pickerMins'");
    target.pickerMins = finder.castView(view, R.id.picker_min, "field 'pickerMins'");
    view = finder.findRequiredView(source, R.id.switch_button_timing_interval, "field 'sbTimingInterval'");
    target.sbTimingInterval = finder.castView(view, R.id.switch_button_timing_interval, "field 'sbTimingInterval'");
    view = finder.findRequiredView(source, R.id.layout_timing_interval, "field 'layoutTimingInterval'");
    target.layoutTimingInterval = finder.castView(view, R.id.layout_timing_interval, "field 'layoutTimingInterval'");
    view = finder.findRequiredView(source, R.id.tv_trigger_time_interval, "field 'tvTriggerTimeInterval'");
    target.tvTriggerTimeInterval = finder.castView(view, R.id.tv_trigger_time_interval, "field 'tvTriggerTimeInterval'");
    view = finder.findRequiredView(source, R.id.layout_trigger_time_interval, "field 'layoutTriggerTimeInterval'");
    target.layoutTriggerTimeInterval = finder.castView(view, R.id.layout_trigger_time_interval, "field 'layoutTriggerTimeInterval'");
    view = finder.findRequiredView(source, R.id.time_picker_interval, "field 'timePickerInterval'");
    target.timePickerInterval = finder.castView(view, R.id.time_picker_interval, "field 'timePickerInterval'");
    view = finder.findRequiredView(source, R.id.layout_wheel_view_interval, "field 'layoutWheelViewInterval'");
    target.layoutWheelViewInterval = finder.castView(view, R.id.layout_wheel_view_interval, "field 'layoutWheelViewInterval'");
    // repeat_interval and tv_repeat_interval are both TextViews. Only tv_repeat_interval receives
    // the chosen comparison label in the fragment.
    view = finder.findRequiredView(source, R.id.repeat_interval, "field 'repeatInterval'");
    target.repeatInterval = finder.castView(view, R.id.repeat_interval, "field 'repeatInterval'");
    view = finder.findRequiredView(source, R.id.tv_repeat_interval, "field 'tvRepeatInterval'");
    target.tvRepeatInterval = finder.castView(view, R.id.tv_repeat_interval, "field 'tvRepeatInterval'");
    view = finder.findRequiredView(source, R.id.layout_repeat_interval, "field 'layoutRepeatInterval'");
    target.layoutRepeatInterval = finder.castView(view, R.id.layout_repeat_interval, "field 'layoutRepeatInterval'");
    view = finder.findRequiredView(source, R.id.layout_timing_interval__, "field 'layoutTimingInterval__'");
    target.layoutTimingInterval__ = finder.castView(view, R.id.layout_timing_interval__, "field 'layoutTimingInterval__'");
    view = finder.findRequiredView(source, R.id.repeat, "field 'repeat'");
    target.repeat = finder.castView(view, R.id.repeat, "field 'repeat'");
    view = finder.findRequiredView(source, R.id.do_mean_will, "field 'doMeanWill'");
    target.doMeanWill = finder.castView(view, R.id.do_mean_will, "field 'doMeanWill'");
    view = finder.findRequiredView(source, R.id.layout_toggle_condition, "field 'layoutToggleCondition'");
    target.layoutToggleCondition = finder.castView(view, R.id.layout_toggle_condition, "field 'layoutToggleCondition'");
    // The radio group and its two buttons are bound separately. The fragment hides or shows the
    // group as a whole and reads the time_up button's checked state to decide which interval bound
    // a wheel selection updates.
    view = finder.findRequiredView(source, R.id.time_rg, "field 'mRg'");
    target.mRg = finder.castView(view, R.id.time_rg, "field 'mRg'");
    view = finder.findRequiredView(source, R.id.time_up, "field 'mTimeUp'");
    target.mTimeUp = finder.castView(view, R.id.time_up, "field 'mTimeUp'");
    view = finder.findRequiredView(source, R.id.time_down, "field 'mTimeDown'");
    target.mTimeDown = finder.castView(view, R.id.time_down, "field 'mTimeDown'");
    // These two add rows are declared in the fragment before most other fields but are bound last
    // here. Binding order only matters if some lookup could fail partway.
    view = finder.findRequiredView(source, R.id.layout_add_trigger_device, "field 'mLayoutAddTriggerDevice'");
    target.mLayoutAddTriggerDevice = finder.castView(view, R.id.layout_add_trigger_device, "field 'mLayoutAddTriggerDevice'");
    view = finder.findRequiredView(source, R.id.layout_add_device, "field 'mLayoutAddDevice'");
    target.mLayoutAddDevice = finder.castView(view, R.id.layout_add_device, "field 'mLayoutAddDevice'");
  }

  @Override
  public void unbind(T target) {
    target.mTriggerLv = null;
    target.mDeviceLv = null;
    // mShadow is also read from a scroll listener and a delayed post in the fragment. Those paths
    // check it or mSv for null, and this clearing is why.
    target.mShadow = null;
    target.mSv = null;
    target.layoutTiming__ = null;
    target.layoutTiming = null;
    target.sbTiming = null;
    target.layoutTriggerTime = null;
    target.tvTriggerTime = null;
    target.layoutWheelView = null;
    target.timePicker = null;
    target.layoutRepeat = null;
    target.tvRepeat = null;
    target.tvTriggerCondition = null;
    target.layoutDelayTimeSecu = null;
    target.switchButtonDelay = null;
    target.layoutDelayTimeSecu_ = null;
    target.pickerHour = null;
    target.pickerMins = null;
    target.sbTimingInterval = null;
    target.layoutTimingInterval = null;
    target.tvTriggerTimeInterval = null;
    target.layoutTriggerTimeInterval = null;
    target.timePickerInterval = null;
    target.layoutWheelViewInterval = null;
    target.repeatInterval = null;
    target.tvRepeatInterval = null;
    target.layoutRepeatInterval = null;
    target.layoutTimingInterval__ = null;
    target.repeat = null;
    target.doMeanWill = null;
    target.layoutToggleCondition = null;
    target.mRg = null;
    target.mTimeUp = null;
    target.mTimeDown = null;
    target.mLayoutAddTriggerDevice = null;
    target.mLayoutAddDevice = null;
  }
}
