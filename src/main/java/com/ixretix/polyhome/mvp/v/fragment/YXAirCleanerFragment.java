/*
 * Air cleaner control screen in which the fragment holds the views and the presenter holds the
 * logic and state. The presenter reaches the views through getSwitch, getSeekBar and the id-keyed
 * getters; each getter maps a resource id to a bound field and returns null for any other id.
 * setWheel fills a wheel picker with strings and attaches a listener that parses the selected item
 * into the presenter's dayNum, hourNum or minuteNum. Those fields therefore hold the last wheel
 * selection. updateModelState highlights one of four mode tiles by number.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.YXAirCleanerFragmentPresenter;
import com.ixretix.polyhome.widget.SwitchButton;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

/**
 * Ties this fragment to YXAirCleanerFragmentPresenter, the type getPresenter() returns below and
 * whose public fields the wheel listeners write.
 */
@Presenter(YXAirCleanerFragmentPresenter.class)
public class YXAirCleanerFragment extends AppBaseFragment<YXAirCleanerFragmentPresenter> {
    @Bind(R.id.yx_air_cleaner_manual_seekbar_num)
    TextView yx_air_cleaner_manual_seekbar_num;
    @Bind(R.id.yx_air_cleaner_modeling_show)
    TextView yx_air_cleaner_modeling_show;
    @Bind(R.id.yx_air_cleaner_manual_seekbar)
    SeekBar yx_air_cleaner_manual_seekbar;
    @Bind(R.id.yx_air_cleaner_timing_choose)
    SwitchButton yx_air_cleaner_timing_choose;
    @Bind(R.id.yx_ai_cleaner_timing_layout)
    AutoLinearLayout yx_ai_cleaner_timing_layout;
    @Bind(R.id.yx_air_cleaner_timing_setup)
    TextView yx_air_cleaner_timing_setup;
    @Bind(R.id.yx_air_cleaner_timing_day_picker)
    WheelCurvedPicker yx_air_cleaner_timing_day_picker;
    @Bind(R.id.yx_air_cleaner_timing_hour_picker)
    WheelCurvedPicker yx_air_cleaner_timing_hour_picker;
    @Bind(R.id.yx_air_cleaner_timing_minute_picker)
    WheelCurvedPicker yx_air_cleaner_timing_minute_picker;
    //模式选择
    @Bind(R.id.yx_air_cleaner_model_standby)
    AutoFrameLayout yx_air_cleaner_model_standby;
    @Bind(R.id.yx_air_cleaner_model_delay)
    AutoFrameLayout yx_air_cleaner_model_delay;
    @Bind(R.id.yx_air_cleaner_model_sleep)
    AutoFrameLayout yx_air_cleaner_model_sleep;
    @Bind(R.id.yx_air_cleaner_model_manual)
    AutoFrameLayout yx_air_cleaner_model_manual;

    @Bind(R.id.yx_air_cleaner_manual_layout)
    AutoLinearLayout yx_air_cleaner_manual_layout;

    /**
     * The bundle goes through setArguments rather than a constructor, so the platform hands the
     * same arguments back when it recreates the fragment.
     */
    public static YXAirCleanerFragment getInstance(Bundle args) {
        YXAirCleanerFragment fragment = new YXAirCleanerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With a null root the inflated view is not attached here, and its root layout attributes have
     * no parent container to resolve against.
     */
    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_yx_air_cleaner,
                null);
    }

    /**
     * Does nothing, so the widgets keep their layout defaults until setWheel, updateModelState or
     * a caller using the getters changes them.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * The title text comes from the presenter, unlike the strainer screen, which reads a fixed
     * string resource.
     */
    @Override
    public String getTitle() {
        return getPresenter().getTitle();
    }

    /**
     * Finishes the whole hosting activity, not just this fragment.
     */
    public void close() {
        AcHelper.finish(getActivity());
    }

    /**
     * Text size is 22sp converted to pixels for the current display and truncated by the cast; for
     * example, a scaled density of 3 gives 66 px. Five items show at once, and item spacing is
     * 20dp converted by RuleUtils. The id chooses the listener, so it must be the wheel's own
     * resource id. Any other id still fills and styles the wheel but attaches no listener, and its
     * selections never reach the presenter.
     */
    public void setWheel(WheelCurvedPicker wheelCurvedPicker, ArrayList<String> timeData, int id) {
        wheelCurvedPicker.setData(timeData);
        wheelCurvedPicker.setTextColor(ResourceUtils.getColorResource(R.color.color_37a991));
        wheelCurvedPicker.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_37a991));
        wheelCurvedPicker.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));
        wheelCurvedPicker.setItemCount(5);
        wheelCurvedPicker.setItemSpace(RuleUtils.dp2Px(20));
        switch (id) {
            case R.id.yx_air_cleaner_timing_day_picker:
                wheelCurvedPicker.setOnWheelChangeListener(new OnDayChangeListener());
                break;
            case R.id.yx_air_cleaner_timing_hour_picker:
                wheelCurvedPicker.setOnWheelChangeListener(new OnHourChangeListener());
                break;
            case R.id.yx_air_cleaner_timing_minute_picker:
                wheelCurvedPicker.setOnWheelChangeListener(new OnMinuteChangeListener());
                break;
            default:
                break;
        }
    }

    /**
     * Returns the timing or the manual container for its id and null for any other id, so callers
     * with an unchecked id must handle null.
     */
    public AutoLinearLayout getLinearLayout(int id) {
        AutoLinearLayout linear_layout = null;

        switch (id) {
            case R.id.yx_ai_cleaner_timing_layout:
                linear_layout = yx_ai_cleaner_timing_layout;
                break;
            case R.id.yx_air_cleaner_manual_layout:
                linear_layout = yx_air_cleaner_manual_layout;
                break;
            default:
                break;
        }

        return linear_layout;
    }

    public SwitchButton getSwitch() {
        return yx_air_cleaner_timing_choose;
    }
    public SeekBar getSeekBar() {
        return yx_air_cleaner_manual_seekbar;
    }
    /**
     * Maps three label ids to their TextViews; any other id, including the id of a view bound as
     * another type, returns null.
     */
    public TextView getTextView(int id) {
        TextView textview= null;

        switch (id) {
            case R.id.yx_air_cleaner_timing_setup:
                textview = yx_air_cleaner_timing_setup;
                break;
            case R.id.yx_air_cleaner_modeling_show:
                textview = yx_air_cleaner_modeling_show;
                break;
            case R.id.yx_air_cleaner_manual_seekbar_num:
                textview = yx_air_cleaner_manual_seekbar_num;
                break;
            default:
                break;
        }

        return textview;
    }

    /**
     * Same lookup for the three time wheels, which are the same ids setWheel accepts for attaching
     * listeners; any other id returns null.
     */
    public WheelCurvedPicker getWheel(int id) {
        WheelCurvedPicker wheelCurvedPicker = null;

        switch (id) {
            case R.id.yx_air_cleaner_timing_day_picker:
                wheelCurvedPicker = yx_air_cleaner_timing_day_picker;
                break;
            case R.id.yx_air_cleaner_timing_hour_picker:
                wheelCurvedPicker = yx_air_cleaner_timing_hour_picker;
                break;
            case R.id.yx_air_cleaner_timing_minute_picker:
                wheelCurvedPicker = yx_air_cleaner_timing_minute_picker;
                break;
            default:
                break;
        }

        return wheelCurvedPicker;
    }

    /**
     * Declared as an inner, non-static class so it can call getPresenter() on the enclosing
     * fragment; only onWheelSelected does any work.
     */
    class OnDayChangeListener implements AbstractWheelPicker.OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {

        }

        @Override
        public void onWheelSelected(int position, String data) {
            // The selected string is parsed as a decimal int, so "07" stores 7. A non-numeric item
            // throws NumberFormatException, so the day wheel's data must hold plain numbers only.
            getPresenter().dayNum = Integer.parseInt(data);
        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }
    }

    class OnHourChangeListener implements AbstractWheelPicker.OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {

        }

        @Override
        public void onWheelSelected(int position, String data) {
            // Each hour selection overwrites hourNum, so only the latest choice is kept.
            getPresenter().hourNum = Integer.parseInt(data);
        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }
    }

    class OnMinuteChangeListener implements AbstractWheelPicker.OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {

        }

        @Override
        public void onWheelSelected(int position, String data) {
            getPresenter().minuteNum = Integer.parseInt(data);
        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }
    }

    /**
     * Model 1 selects standby, 2 delay, 3 sleep and 4 manual, and each case clears the other
     * three; for example, 3 leaves only sleep selected. Any other number changes nothing and keeps
     * the previous selection.
     */
    public void updateModelState(int model){
        switch (model){
            case 1:
                yx_air_cleaner_model_standby.setSelected(true);
                yx_air_cleaner_model_delay.setSelected(false);
                yx_air_cleaner_model_sleep.setSelected(false);
                yx_air_cleaner_model_manual.setSelected(false);
                break;
            case 2:
                yx_air_cleaner_model_standby.setSelected(false);
                yx_air_cleaner_model_delay.setSelected(true);
                yx_air_cleaner_model_sleep.setSelected(false);
                yx_air_cleaner_model_manual.setSelected(false);
                break;
            case 3:
                yx_air_cleaner_model_standby.setSelected(false);
                yx_air_cleaner_model_delay.setSelected(false);
                yx_air_cleaner_model_sleep.setSelected(true);
                yx_air_cleaner_model_manual.setSelected(false);
                break;
            case 4:
                yx_air_cleaner_model_standby.setSelected(false);
                yx_air_cleaner_model_delay.setSelected(false);
                yx_air_cleaner_model_sleep.setSelected(false);
                yx_air_cleaner_model_manual.setSelected(true);
                break;
            default:
                break;
        }
    }
}
