/*
 * Attaches each view field of YXAirCleanerFragment to the view with the matching resource id in a
 * given source, and detaches them again. bind runs one lookup-then-cast pair per field, fourteen
 * in all, and writes straight into the target's package-visible fields. unbind nulls the same
 * fourteen fields. The fragment's getters return whatever these fields hold, so they yield views
 * only after bind and null after unbind. A new bound field in the fragment needs a matching pair
 * in bind and a matching null line in unbind.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.widget.SwitchButton;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * The type parameter admits subclasses of the fragment, so one binder serves any of them. The
 * fields it writes must stay non-private, because they are assigned directly here.
 */
public class YXAirCleanerFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.YXAirCleanerFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws if the id is missing from the source, so every one of these views
     * must exist in the layout; the quoted string names the field in that error. castView then
     * converts the found View to the field's declared type, inferred from the assignment, and
     * reports a type mismatch with the same label.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup because each found view is consumed by the cast on
        // the next line before the next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.yx_air_cleaner_modeling_show, "field 'yx_air_cleaner_modeling_show'");
        target.yx_air_cleaner_modeling_show = finder.castView(view, R.id.yx_air_cleaner_modeling_show, "field 'yx_air_cleaner_modeling_show'");
        view = finder.findRequiredView(source, R.id.yx_air_cleaner_timing_choose, "field 'yx_air_cleaner_timing_choose'");
        target.yx_air_cleaner_timing_choose = finder.castView(view, R.id.yx_air_cleaner_timing_choose, "field 'yx_air_cleaner_timing_choose'");
        view = finder.findRequiredView(source, R.id.yx_ai_cleaner_timing_layout, "field 'yx_ai_cleaner_timing_layout'");
        target.yx_ai_cleaner_timing_layout = finder.castView(view, R.id.yx_ai_cleaner_timing_layout, "field 'yx_ai_cleaner_timing_layout'");
        view = finder.findRequiredView(source, R.id.yx_air_cleaner_timing_setup, "field 'yx_air_cleaner_timing_setup'");
        target.yx_air_cleaner_timing_setup = finder.castView(view, R.id.yx_air_cleaner_timing_setup, "field 'yx_air_cleaner_timing_setup'");
        view = finder.findRequiredView(source, R.id.yx_air_cleaner_timing_day_picker, "field 'yx_air_cleaner_timing_day_picker'");
        target.yx_air_cleaner_timing_day_picker = finder.castView(view, R.id.yx_air_cleaner_timing_day_picker, "field 'yx_air_cleaner_timing_day_picker'");
        view = finder.findRequiredView(source, R.id.yx_air_cleaner_timing_hour_picker, "field 'yx_air_cleaner_timing_hour_picker'");
        target.yx_air_cleaner_timing_hour_picker = finder.castView(view, R.id.yx_air_cleaner_timing_hour_picker, "field 'yx_air_cleaner_timing_hour_picker'");
        view = finder.findRequiredView(source, R.id.yx_air_cleaner_timing_minute_picker, "field 'yx_air_cleaner_timing_minute_picker'");
        target.yx_air_cleaner_timing_minute_picker = finder.castView(view, R.id.yx_air_cleaner_timing_minute_picker, "field 'yx_air_cleaner_timing_minute_picker'");
        // The four mode tiles bound from here are the ones updateModelState in the fragment
        // toggles, so their ids must match the layout's mode views.
        view = finder.findRequiredView(source, R.id.yx_air_cleaner_model_standby, "field 'yx_air_cleaner_model_standby'");
        target.yx_air_cleaner_model_standby = finder.castView(view, R.id.yx_air_cleaner_model_standby, "field 'yx_air_cleaner_model_standby'");
        view = finder.findRequiredView(source, R.id.yx_air_cleaner_model_delay, "field 'yx_air_cleaner_model_delay'");
        target.yx_air_cleaner_model_delay = finder.castView(view, R.id.yx_air_cleaner_model_delay, "field 'yx_air_cleaner_model_delay'");
        view = finder.findRequiredView(source, R.id.yx_air_cleaner_model_sleep, "field 'yx_air_cleaner_model_sleep'");
        target.yx_air_cleaner_model_sleep = finder.castView(view, R.id.yx_air_cleaner_model_sleep, "field 'yx_air_cleaner_model_sleep'");
        view = finder.findRequiredView(source, R.id.yx_air_cleaner_model_manual, "field 'yx_air_cleaner_model_manual'");
        target.yx_air_cleaner_model_manual = finder.castView(view, R.id.yx_air_cleaner_model_manual, "field 'yx_air_cleaner_model_manual'");
        view = finder.findRequiredView(source, R.id.yx_air_cleaner_manual_layout, "field 'yx_air_cleaner_manual_layout'");
        target.yx_air_cleaner_manual_layout = finder.castView(view, R.id.yx_air_cleaner_manual_layout, "field 'yx_air_cleaner_manual_layout'");
        view = finder.findRequiredView(source, R.id.yx_air_cleaner_manual_seekbar_num, "field 'yx_air_cleaner_manual_seekbar_num'");
        target.yx_air_cleaner_manual_seekbar_num = finder.castView(view, R.id.yx_air_cleaner_manual_seekbar_num, "field 'yx_air_cleaner_manual_seekbar_num'");
        view = finder.findRequiredView(source, R.id.yx_air_cleaner_manual_seekbar, "field 'yx_air_cleaner_manual_seekbar'");
        target.yx_air_cleaner_manual_seekbar = finder.castView(view, R.id.yx_air_cleaner_manual_seekbar, "field 'yx_air_cleaner_manual_seekbar'");
    }

    /**
     * Clears every field bind set, so the fragment no longer holds views of a discarded layout.
     * Afterwards getSwitch, getSeekBar and the id-keyed getters return null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.yx_air_cleaner_modeling_show = null;
        target.yx_air_cleaner_timing_choose = null;
        target.yx_ai_cleaner_timing_layout = null;
        target.yx_air_cleaner_timing_setup = null;
        target.yx_air_cleaner_timing_day_picker = null;
        target.yx_air_cleaner_timing_hour_picker = null;
        target.yx_air_cleaner_timing_minute_picker = null;
        target.yx_air_cleaner_model_standby = null;
        target.yx_air_cleaner_model_delay = null;
        target.yx_air_cleaner_model_sleep = null;
        target.yx_air_cleaner_model_manual = null;
        target.yx_air_cleaner_manual_layout = null;
        target.yx_air_cleaner_manual_seekbar_num = null;
        target.yx_air_cleaner_manual_seekbar = null;
    }
}
