/*
 * Holds the view for editing a reminder time window with a begin side and an after side. Each side
 * has a detail text, a WheelTimePicker, a SwitchButton and an AutoLinearLayout, and there is also
 * a zhou_state text. After inflateView and Butter Knife binding, initView does nothing, so styling
 * and wiring happen from outside. initWheel applies one shared look to whichever picker it is
 * given, and four getters each map a view id to a bound view of their type. Each getter returns
 * null for any id it does not list, so callers must pass an id of the right kind, such as a picker
 * id to getWheel.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.aigestudio.wheelpicker.widget.curved.WheelTimePicker;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.LeChengCameraOtherSetupPlanRemindTimeEditFragmentPresenter;
import com.ixretix.polyhome.widget.SwitchButton;
import com.zhy.autolayout.AutoLinearLayout;

@Presenter(LeChengCameraOtherSetupPlanRemindTimeEditFragmentPresenter.class)
public class LeChengCameraOtherSetupPlanRemindTimeEditFragment extends AppBaseFragment<LeChengCameraOtherSetupPlanRemindTimeEditFragmentPresenter> {

    @Bind(R.id.begin_details)
    TextView begin_details;
    @Bind(R.id.after_details)
    TextView after_details;
    @Bind(R.id.zhou_state)
    TextView zhou_state;
    /**
     * Nothing in this class calls initWheel on these pickers; they keep their layout-defined look
     * until someone does.
     */
    @Bind(R.id.begin_picker)
    WheelTimePicker begin_picker;
    @Bind(R.id.after_picker)
    WheelTimePicker after_picker;
    @Bind(R.id.begin_bt)
    SwitchButton begin_bt;
    @Bind(R.id.after_bt)
    SwitchButton after_bt;
    @Bind(R.id.begin_layout)
    AutoLinearLayout begin_layout;
    @Bind(R.id.after_layout)
    AutoLinearLayout after_layout;

    /**
     * Creates an instance without setting an arguments Bundle.
     */
    public static LeChengCameraOtherSetupPlanRemindTimeEditFragment getInstance() {
        LeChengCameraOtherSetupPlanRemindTimeEditFragment fragment = new LeChengCameraOtherSetupPlanRemindTimeEditFragment();
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflates with a null parent, so the root's layout_* attributes are not resolved against
        // any container.
        return inflater.inflate(R.layout.fragment_le_cheng_camera_other_setup_plan_remind_time_edit, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public String getTitle() {
        // Uses the application context, so the title lookup does not depend on the fragment being
        // attached.
        return Utils.appContext.getString(R.string.device_edit_le_camera_setup_plan_remind_time_setup_edit);
    }

    @Override
    protected boolean onTitleLeftClick() {
        // Returns true only if the host activity is still present and not finishing after the back
        // press.
        getActivity().onBackPressed();
        return getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * Gives a picker one shared style: all three colors use color_8ca3b9, text size is 24 sp
     * converted to pixels, five items are shown, and item spacing comes from RuleUtils.dp2Px(28).
     * It needs the fragment to be attached, because it reads display metrics through
     * getActivity().
     */
    public void initWheel(WheelTimePicker wheelTimePicker) {
        wheelTimePicker.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));//显示文本颜色
        wheelTimePicker.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));//当前显示的文本颜色
        // applyDimension scales 24 sp by the display's scaledDensity, for example 24 × 2.75 = 66.0
        // px. The int cast drops any fraction, so 24 × 1.33 = 31.92 becomes 31.
        wheelTimePicker.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getActivity().getResources().getDisplayMetrics()));
        wheelTimePicker.setItemCount(5);//默认展示项数目
        wheelTimePicker.setItemSpace(RuleUtils.dp2Px(28));
        wheelTimePicker.setLabelColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));//标签字体颜色
    }

    /**
     * Returns begin_details, after_details or zhou_state for their own ids; any other id,
     * including a picker or switch id, gives null.
     */
    public TextView getTextView(int id) {
        TextView view = null;
        switch (id) {
            case R.id.begin_details:
                view = begin_details;
                break;
            case R.id.after_details:
                view = after_details;
                break;

            case R.id.zhou_state:
                view = zhou_state;
                break;

        }
        return view;
    }

    /**
     * Matches only the two picker ids: getWheel(R.id.after_picker) returns after_picker, while
     * getWheel(R.id.begin_details) returns null.
     */
    public WheelTimePicker getWheel(int id) {
        WheelTimePicker wheelTimePicker = null;
        switch (id) {
            case R.id.begin_picker:
                wheelTimePicker = begin_picker;
                break;
            case R.id.after_picker:
                wheelTimePicker = after_picker;
                break;

        }
        return wheelTimePicker;
    }

    /**
     * Same id mapping for the two switches: begin_bt or after_bt, otherwise null.
     */
    public SwitchButton getSwitch(int id) {
        SwitchButton switchButton = null;
        switch (id) {
            case R.id.begin_bt:
                switchButton = begin_bt;
                break;
            case R.id.after_bt:
                switchButton = after_bt;
                break;

        }
        return switchButton;
    }

    /**
     * Same mapping for the two containers: begin_layout or after_layout, otherwise null. Every id
     * also gives null before bind or after unbind.
     */
    public AutoLinearLayout getLayout(int id){
        AutoLinearLayout layout = null;
        switch (id) {
            case R.id.begin_layout:
                layout = begin_layout;
                break;

            case R.id.after_layout:
                layout = after_layout;
                break;

        }
        return layout;
    }
}
