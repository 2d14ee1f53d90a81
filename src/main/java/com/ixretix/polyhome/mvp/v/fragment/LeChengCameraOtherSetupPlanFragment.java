/*
 * Shows a camera setup-plan screen whose presenter class is named by @Presenter. The fragment
 * inflates its layout and Butter Knife fills the three annotated fields. initView then labels and
 * styles the reminder-time row. Other code reads the sensitivity text and the reminder switch
 * through getTextView and getSwitch, and can end the screen with close.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.LeChengCameraOtherSetupPlanFragmentPresenter;
import com.ixretix.polyhome.widget.PolyHorizontalView;
import com.ixretix.polyhome.widget.SwitchButton;

@Presenter(LeChengCameraOtherSetupPlanFragmentPresenter.class)
public class LeChengCameraOtherSetupPlanFragment extends AppBaseFragment<LeChengCameraOtherSetupPlanFragmentPresenter> {

    @Bind(R.id.le_camera_setup_plan_remind_time_layout)
    PolyHorizontalView le_camera_setup_plan_remind_time_layout;
    @Bind(R.id.le_camera_setup_plan_sensitivity_state)
    TextView le_camera_setup_plan_sensitivity_state;
    @Bind(R.id.le_camera_setup_plan_remind_switch)
    SwitchButton le_camera_setup_plan_remind_switch;

    /**
     * Creates an instance without setting an arguments Bundle.
     */
    public static LeChengCameraOtherSetupPlanFragment getInstance() {
        LeChengCameraOtherSetupPlanFragment fragment = new LeChengCameraOtherSetupPlanFragment();
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflates with a null parent, so the layout root's layout_* attributes are not resolved
        // against any container.
        return inflater.inflate(R.layout.fragment_le_cheng_camera_other_setup_plan, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Needs le_camera_setup_plan_remind_time_layout to be bound already; if it were still
        // null, setLayoutInfo would throw a NullPointerException.
        setLayoutInfo(le_camera_setup_plan_remind_time_layout,getString(R.string.device_edit_le_camera_setup_plan_remind_time));

    }

    /**
     * Applies one row style: the given label, text size 14, the color_95a1ad text color, zero left
     * padding and a right-arrow icon.
     */
    private void setLayoutInfo(PolyHorizontalView layout, String text) {
        layout.setText(text);
        layout.setTextSize(14);
        layout.setTextColor(ResourceUtils.getColorResource(R.color.color_95a1ad));
        layout.setPaddingLeft(0);
        layout.setRightIcon(R.mipmap.icon_right_arrow);

    }

    @Override
    public String getTitle() {
        // Reads the title through the application context rather than getActivity(), so the lookup
        // does not depend on the fragment being attached.
        return Utils.appContext.getString(R.string.device_edit_le_camera_setup_plan);
    }

    public TextView getTextView(){
        return le_camera_setup_plan_sensitivity_state;
    }
    public SwitchButton getSwitch(){
        return le_camera_setup_plan_remind_switch;
    }

    @Override
    protected boolean onTitleLeftClick() {
        // Passes the back press to the host activity first. It then returns true only if the
        // activity is still present and not finishing, meaning the back press did not close it.
        getActivity().onBackPressed();
        return getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * Passes the host activity to AcHelper.finish; getActivity() is null while the fragment is
     * detached, and that value is passed on unchanged.
     */
    public void close() {
        AcHelper.finish(getActivity());
    }
}
