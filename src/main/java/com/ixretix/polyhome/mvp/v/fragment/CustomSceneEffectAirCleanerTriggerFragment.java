/*
 * Screen for choosing an air cleaner scene trigger. It has day, hour and minute wheel pickers, a
 * timing switch and text, a manual seek bar with its number, confirm and cancel texts, and four
 * mode tiles. The view holds widgets and exposes them by resource id through public accessors,
 * along with setWheel to style a wheel and updateModelState to mark one mode tile. Wheel
 * selections flow back through three inner listeners, which parse the chosen text and write it
 * into the presenter's day, hour and minute fields. The widgets exist only after the layout has
 * been inflated and bound.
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
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectAirCleanerTriggerFragmentPresenter;
import com.ixretix.polyhome.widget.SwitchButton;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

/**
 * The annotation names the presenter class paired with this view, and getPresenter is typed to
 * that same class through the base fragment's type argument.
 */
@Presenter(CustomSceneEffectAirCleanerTriggerFragmentPresenter.class)
public class CustomSceneEffectAirCleanerTriggerFragment extends AppBaseFragment<CustomSceneEffectAirCleanerTriggerFragmentPresenter> {

    /**
     * These fields are package-private rather than private so the binder in this package can
     * assign them directly.
     */
    @Bind(R.id.yx_air_cleaner_scene_timing_day_picker)
    WheelCurvedPicker day_picker;
    @Bind(R.id.yx_air_cleaner_scene_timing_hour_picker)
    WheelCurvedPicker hour_picker;
    @Bind(R.id.yx_air_cleaner_scene_timing_minute_picker)
    WheelCurvedPicker minute_picker;
    @Bind(R.id.yx_air_cleaner_scene_timing_setup)
    TextView timing_setup;
    @Bind(R.id.yx_air_cleaner_scene_timing_choose)
    SwitchButton timing_choose;
    @Bind(R.id.yx_air_cleaner_scene_timing_layout)
    AutoLinearLayout timing_layout;
    @Bind(R.id.yx_air_cleaner_scene_manual_layout)
    AutoLinearLayout manual_layout;
    @Bind(R.id.yx_air_cleaner_scene_manual_seekbar_num)
    TextView manual_seekbar_num;
    @Bind(R.id.yx_air_cleaner_scene_manual_sure)
    TextView manual_sure;
    @Bind(R.id.yx_air_cleaner_scene_manual_cancel)
    TextView manual_cancel;
    @Bind(R.id.yx_air_cleaner_scene_manual_seekbar)
    SeekBar manual_seekbar;
    @Bind(R.id.yx_air_cleaner_scene_model_standby)
    AutoFrameLayout yx_air_cleaner_scene_model_standby;
    @Bind(R.id.yx_air_cleaner_scene_model_delay)
    AutoFrameLayout yx_air_cleaner_scene_model_delay;
    @Bind(R.id.yx_air_cleaner_scene_model_sleep)
    AutoFrameLayout yx_air_cleaner_scene_model_sleep;
    @Bind(R.id.yx_air_cleaner_scene_model_manual)
    AutoFrameLayout yx_air_cleaner_scene_model_manual;


    /**
     * No arguments bundle is set, so nothing is handed to the fragment when it is created.
     */
    public static CustomSceneEffectAirCleanerTriggerFragment getInstance() {
        CustomSceneEffectAirCleanerTriggerFragment fragment = new CustomSceneEffectAirCleanerTriggerFragment();
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Passing no parent means the root element's layout attributes in the XML are not turned
        // into layout params for it.
        return inflater.inflate(R.layout.fragment_custom_scene_effect_yx_air_cleaner_trigger, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public String getTitle() {
        // The title string is read through the static context held by Utils, not through the
        // fragment's own context.
        return Utils.appContext.getString(R.string.function_choose);
    }

    @Override
    protected boolean onTitleLeftClick() {
        // Back handling runs first. The result is true only if the activity still exists and is
        // not finishing afterward, and false if the back press closed it.
        getActivity().onBackPressed();
        return getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * Styles a wheel with the given items and attaches the listener that matches id. Both text
     * colors use the same color resource, five items are shown, and item spacing comes from
     * RuleUtils.dp2Px(20). An id other than the three picker ids still styles the wheel but
     * attaches no listener. id is not checked against another_picker's own id.
     */
    public void setWheel(WheelCurvedPicker another_picker, ArrayList<String> timeData, int id) {
        another_picker.setData(timeData);
        another_picker.setTextColor(ResourceUtils.getColorResource(R.color.color_37a991));// 其它项文字颜色
        another_picker.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_37a991));// 当前项文字颜色
        // applyDimension returns a float and the cast drops the fraction. For example, 22sp at a
        // scaled density of 1.5 gives 33.0, which becomes 33.
        another_picker.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources()
                .getDisplayMetrics()));
        another_picker.setItemCount(5);
        another_picker.setItemSpace(RuleUtils.dp2Px(20));
        switch (id) {
            case R.id.yx_air_cleaner_scene_timing_day_picker://天
                another_picker.setOnWheelChangeListener(new OnDayChangeListener());
                break;
            case R.id.yx_air_cleaner_scene_timing_hour_picker://时
                another_picker.setOnWheelChangeListener(new OnHourChangeListener());
                break;
            case R.id.yx_air_cleaner_scene_timing_minute_picker://分
                another_picker.setOnWheelChangeListener(new OnMinuteChangeListener());
                break;
        }
    }

    /**
     * Returns the timing or manual container for its id, or null for any other id, so callers must
     * pass one of those two ids.
     */
    public AutoLinearLayout getLayout(final int id) {
        AutoLinearLayout another_layout = null;
        switch (id) {
            case R.id.yx_air_cleaner_scene_timing_layout:
                another_layout = timing_layout;
                break;
            case R.id.yx_air_cleaner_scene_manual_layout:
                another_layout = manual_layout;
                break;
        }
        return another_layout;
    }


    public SwitchButton getSwitchButton() {
        return timing_choose;
    }

    /**
     * Only the timing setup id and the manual seek bar number id map to text views. Any other id,
     * including the ids of the confirm and cancel texts, gives null.
     */
    public TextView getTextView(int id) {
        TextView another_tv = null;
        switch (id) {
            case R.id.yx_air_cleaner_scene_timing_setup:
                another_tv = timing_setup;
                break;
            case R.id.yx_air_cleaner_scene_manual_seekbar_num:
                another_tv = manual_seekbar_num;
                break;
        }
        return another_tv;
    }

    /**
     * Same lookup for the three wheels, and an unknown id gives null.
     */
    public WheelCurvedPicker getWheel(int id) {
        WheelCurvedPicker another_wheel = null;
        switch (id) {
            case R.id.yx_air_cleaner_scene_timing_day_picker:
                another_wheel = day_picker;
                break;
            case R.id.yx_air_cleaner_scene_timing_hour_picker:
                another_wheel = hour_picker;
                break;
            case R.id.yx_air_cleaner_scene_timing_minute_picker:
                another_wheel = minute_picker;
                break;
        }
        return another_wheel;
    }

    public SeekBar getSeekBar() {
        return manual_seekbar;
    }

    //wheelPicker滑动监听
    class OnDayChangeListener implements AbstractWheelPicker.OnWheelChangeListener {

        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {

        }

        /**
         * Only the settled selection matters here; the scrolling and state callbacks do nothing.
         * The item text is parsed into the presenter's day field, so items must be plain decimal
         * strings, or parseInt throws NumberFormatException.
         */
        @Override
        public void onWheelSelected(int position, String data) {
            getPresenter().day = Integer.parseInt(data);
        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }
    }

    //wheelPicker滑动监听
    class OnHourChangeListener implements AbstractWheelPicker.OnWheelChangeListener {

        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {

        }

        @Override
        public void onWheelSelected(int position, String data) {
            // Same as the day wheel, but it writes the presenter's hour field. A non-numeric item
            // throws NumberFormatException.
            getPresenter().hour = Integer.parseInt(data);
        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }
    }

    //wheelPicker滑动监听
    class OnMinuteChangeListener implements AbstractWheelPicker.OnWheelChangeListener {

        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {

        }

        @Override
        public void onWheelSelected(int position, String data) {
            // Same as the day wheel, but it writes the presenter's minute field. A non-numeric
            // item throws NumberFormatException.
            getPresenter().minute = Integer.parseInt(data);
        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }
    }

    /**
     * Marks exactly one mode tile as selected: standby for 1, delay for 2, sleep for 3 and manual
     * for 4. For example, 3 selects only the sleep tile and clears the other three. Any other
     * value leaves all four tiles as they were.
     */
    public void updateModelState(int modelState) {
        switch (modelState) {
            case 1:
                yx_air_cleaner_scene_model_standby.setSelected(true);
                yx_air_cleaner_scene_model_delay.setSelected(false);
                yx_air_cleaner_scene_model_sleep.setSelected(false);
                yx_air_cleaner_scene_model_manual.setSelected(false);
                break;
            case 2:
                yx_air_cleaner_scene_model_standby.setSelected(false);
                yx_air_cleaner_scene_model_delay.setSelected(true);
                yx_air_cleaner_scene_model_sleep.setSelected(false);
                yx_air_cleaner_scene_model_manual.setSelected(false);
                break;
            case 3:
                yx_air_cleaner_scene_model_standby.setSelected(false);
                yx_air_cleaner_scene_model_delay.setSelected(false);
                yx_air_cleaner_scene_model_sleep.setSelected(true);
                yx_air_cleaner_scene_model_manual.setSelected(false);
                break;
            case 4:
                yx_air_cleaner_scene_model_standby.setSelected(false);
                yx_air_cleaner_scene_model_delay.setSelected(false);
                yx_air_cleaner_scene_model_sleep.setSelected(false);
                yx_air_cleaner_scene_model_manual.setSelected(true);
                break;
        }
    }
}
