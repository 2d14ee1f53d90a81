/*
 * Copies views out of the scene edit layout into the fields of a SceneEditFragment, and clears
 * them again. bind looks up each view by its resource id through the ButterKnife Finder, casts it
 * to the field's declared type and stores it straight into the target's field, which is why those
 * fields cannot be private. unbind sets the same fields back to null. Every field assigned in bind
 * is cleared in unbind, so a field added to one method needs a matching line in the other.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

/**
 * Typed to SceneEditFragment or a subclass so that bind and unbind can reach the fragment's
 * package-visible view fields directly. The class keeps no state of its own, so one instance can
 * serve any number of targets.
 */
public class SceneEditFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.SceneEditFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each value is held only long enough to be cast and
        // stored, so no view stays referenced here after bind returns.
        View view;
        // findRequiredView searches source for the id and throws an exception quoting the
        // description string if the view is absent, so a layout missing any of these ids stops
        // binding at that line. The string names the target field, not the id, which matters where
        // the two differ.
        view = finder.findRequiredView(source, R.id.tv_scene_name, "field 'tvSceneName'");
        // castView casts to whatever type the assignment needs, here TextView, and fails with the
        // same description if the view under that id has another type, so changing a widget in the
        // layout means changing the field type too.
        target.tvSceneName = finder.castView(view, R.id.tv_scene_name, "field 'tvSceneName'");
        view = finder.findRequiredView(source, R.id.layout_scene_name, "field 'layoutSceneName'");
        target.layoutSceneName = finder.castView(view, R.id.layout_scene_name, "field 'layoutSceneName'");
        view = finder.findRequiredView(source, R.id.tv_already_choose, "field 'tvAlreadyChoose'");
        target.tvAlreadyChoose = finder.castView(view, R.id.tv_already_choose, "field 'tvAlreadyChoose'");
        view = finder.findRequiredView(source, R.id.layout_scene_devices, "field 'layoutSceneDevices'");
        target.layoutSceneDevices = finder.castView(view, R.id.layout_scene_devices, "field 'layoutSceneDevices'");
        // The id and the field name differ here: the view under btn_save_change is stored in
        // tvSaveChange, and the description string follows the field.
        view = finder.findRequiredView(source, R.id.btn_save_change, "field 'tvSaveChange'");
        target.tvSaveChange = finder.castView(view, R.id.btn_save_change, "field 'tvSaveChange'");
        // layout_timing_ and layout_timing are two separate ids bound to two separate fields,
        // layoutTiming_ and layoutTiming; the trailing underscore is part of the id.
        view = finder.findRequiredView(source, R.id.layout_timing_, "field 'layoutTiming_'");
        target.layoutTiming_ = finder.castView(view, R.id.layout_timing_, "field 'layoutTiming_'");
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
        view = finder.findRequiredView(source, R.id.lv_trigger_list, "field 'lvTriggerList'");
        target.lvTriggerList = finder.castView(view, R.id.lv_trigger_list, "field 'lvTriggerList'");
        view = finder.findRequiredView(source, R.id.lv_device_list, "field 'lvDeviceList'");
        target.lvDeviceList = finder.castView(view, R.id.lv_device_list, "field 'lvDeviceList'");
        // mShadow is declared as a plain View, so the found view is stored without a castView step
        // and any view type under this id is accepted.
        view = finder.findRequiredView(source, R.id.shadow, "field 'mShadow'");
        target.mShadow = view;
        view = finder.findRequiredView(source, R.id.sv, "field 'mSv'");
        target.mSv = finder.castView(view, R.id.sv, "field 'mSv'");
        view = finder.findRequiredView(source, R.id.layout_delaytime_secu, "field 'layoutDelayTimeSecu'");
        target.layoutDelayTimeSecu = finder.castView(view, R.id.layout_delaytime_secu, "field 'layoutDelayTimeSecu'");
        view = finder.findRequiredView(source, R.id.switch_button_delay, "field 'switchButtonDelay'");
        target.switchButtonDelay = finder.castView(view, R.id.switch_button_delay, "field 'switchButtonDelay'");
        view = finder.findRequiredView(source, R.id.layout_delaytime_secu_, "field 'layoutDelayTimeSecu_'");
        target.layoutDelayTimeSecu_ = finder.castView(view, R.id.layout_delaytime_secu_, "field 'layoutDelayTimeSecu_'");
        view = finder.findRequiredView(source, R.id.picker_hour, "field 'pickerHour'");
        target.pickerHour = finder.castView(view, R.id.picker_hour, "field 'pickerHour'");
        view = finder.findRequiredView(source, R.id.picker_min, "field 'pickerMins'");
        target.pickerMins = finder.castView(view, R.id.picker_min, "field 'pickerMins'");

        // From here the ids with an _interval suffix fill a second set of fields that parallels
        // the timing fields above (switch, trigger time, wheel picker, repeat), each with its own
        // id, so the two sets are independent views.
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
        view = finder.findRequiredView(source, R.id.repeat_interval, "field 'repeatInterval'");
        target.repeatInterval = finder.castView(view, R.id.repeat_interval, "field 'repeatInterval'");
        view = finder.findRequiredView(source, R.id.tv_repeat_interval, "field 'tvRepeatInterval'");
        target.tvRepeatInterval = finder.castView(view, R.id.tv_repeat_interval, "field 'tvRepeatInterval'");
        view = finder.findRequiredView(source, R.id.layout_repeat_interval, "field 'layoutRepeatInterval'");
        target.layoutRepeatInterval = finder.castView(view, R.id.layout_repeat_interval, "field 'layoutRepeatInterval'");

        // This id ends in two underscores and goes to layoutTimingInterval__, which is distinct
        // from layoutTimingInterval bound a few lines above.
        view = finder.findRequiredView(source, R.id.layout_timing_interval__, "field 'layoutTimingInterval__'");
        target.layoutTimingInterval__ = finder.castView(view, R.id.layout_timing_interval__, "field 'layoutTimingInterval__'");

        view = finder.findRequiredView(source, R.id.repeat, "field 'repeat'");
        target.repeat = finder.castView(view, R.id.repeat, "field 'repeat'");
        view = finder.findRequiredView(source, R.id.do_mean_will, "field 'doMeanWill'");
        target.doMeanWill = finder.castView(view, R.id.do_mean_will, "field 'doMeanWill'");
        view = finder.findRequiredView(source, R.id.layout_toggle_condition, "field 'layoutToggleCondition'");
        target.layoutToggleCondition = finder.castView(view, R.id.layout_toggle_condition, "field 'layoutToggleCondition'");

        // The radio group and its two buttons are bound last; the lookups do not depend on each
        // other, so the order only decides which missing id is reported first.
        view = finder.findRequiredView(source, R.id.time_rg, "field 'mRg'");
        target.mRg = finder.castView(view, R.id.time_rg, "field 'mRg'");
        view = finder.findRequiredView(source, R.id.time_up, "field 'mTimeUp'");
        target.mTimeUp = finder.castView(view, R.id.time_up, "field 'mTimeUp'");
        view = finder.findRequiredView(source, R.id.time_down, "field 'mTimeDown'");
        target.mTimeDown = finder.castView(view, R.id.time_down, "field 'mTimeDown'");
    }

    /**
     * Drops every reference taken in bind so the fragment does not keep the destroyed view tree
     * alive. After this call the fields stay null until bind runs again, so any code that touches
     * them in between must allow for null.
     */
    @Override
    public void unbind(T target) {
        target.tvSceneName = null;
        target.layoutSceneName = null;
        target.tvAlreadyChoose = null;
        target.layoutSceneDevices = null;
        target.tvSaveChange = null;
        target.layoutTiming_ = null;
        target.layoutTiming = null;
        target.sbTiming = null;
        target.layoutTriggerTime = null;
        target.tvTriggerTime = null;
        target.layoutWheelView = null;
        target.timePicker = null;
        target.layoutRepeat = null;
        target.tvRepeat = null;
        target.lvTriggerList = null;
        target.lvDeviceList = null;
        target.mShadow = null;
        target.mSv = null;
        target.layoutDelayTimeSecu = null;
        target.switchButtonDelay = null;
        target.layoutDelayTimeSecu_ = null;
        target.pickerHour = null;
        target.pickerMins = null;

        // The interval fields are cleared in the same grouping as in bind, so a line missing from
        // either method is easy to spot by comparing the two.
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
    }
}
