/*
 * Shows the other settings of a LeCheng camera. initView gives the three navigation rows a label,
 * text size 14, a colour from resources, no left padding and a right arrow icon. The text view and
 * two switches are handed to callers by id through getTextView and getSwitch. close finishes the
 * hosting activity through AcHelper, and the title comes from the application context.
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
import com.ixretix.polyhome.mvp.p.fragment.LeChengCameraOtherSetupFragmentPresenter;
import com.ixretix.polyhome.widget.PolyHorizontalView;
import com.ixretix.polyhome.widget.SwitchButton;

@Presenter(LeChengCameraOtherSetupFragmentPresenter.class)
public class LeChengCameraOtherSetupFragment extends AppBaseFragment<LeChengCameraOtherSetupFragmentPresenter> {

    @Bind(R.id.le_camera_setup_upgrade)
    PolyHorizontalView le_camera_setup_upgrade;
    @Bind(R.id.le_camera_setup_plan)
    PolyHorizontalView le_camera_setup_plan;
    @Bind(R.id.le_camera_setup_video)
    PolyHorizontalView le_camera_setup_video;
    @Bind(R.id.le_camera_setup_sd_state)
    TextView le_camera_setup_sd_state;
    @Bind(R.id.le_camera_setup_indicator_light_switch)
    SwitchButton le_camera_setup_indicator_light_switch;
    @Bind(R.id.le_camera_setup_vidicon_reversal_switch)
    SwitchButton le_camera_setup_vidicon_reversal_switch;

    public static LeChengCameraOtherSetupFragment getInstance(Bundle bundle) {
        LeChengCameraOtherSetupFragment f = new LeChengCameraOtherSetupFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_le_cheng_camera_other_setup, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setLayoutInfo(le_camera_setup_upgrade, getString(R.string.device_edit_le_camera_setup_upgrade));
        setLayoutInfo(le_camera_setup_plan, getString(R.string.device_edit_le_camera_setup_plan));
        setLayoutInfo(le_camera_setup_video, getString(R.string.device_edit_le_camera_setup_video));
    }

    /**
     * Applies the same style to each row, and the colour is read from resources on every call.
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
        // Uses the application context, so the title does not depend on the fragment being
        // attached.
        return Utils.appContext.getString(R.string.device_edit_le_camera_setup);

    }

    /**
     * Finishes the host activity directly, without going through onBackPressed as the title back
     * click does.
     */
    public void close() {
        AcHelper.finish(getActivity());
    }

    /**
     * Returns true only while the activity exists and is not finishing after back handling.
     */
    @Override
    protected boolean onTitleLeftClick() {

        getActivity().onBackPressed();
        return getActivity() != null && !getActivity().isFinishing();
    }


    /**
     * Only le_camera_setup_sd_state is recognised; any other id yields null, so callers must check
     * the result.
     */
    public TextView getTextView(int id) {
        TextView view = null;
        switch (id) {
            case R.id.le_camera_setup_sd_state:
                view = le_camera_setup_sd_state;
                break;
        }
        return view;
    }

    /**
     * Recognises the two switch ids and returns null for any other, including the text view's id.
     */
    public SwitchButton getSwitch(int id) {
        SwitchButton view = null;
        switch (id) {
            case R.id.le_camera_setup_indicator_light_switch:
                view = le_camera_setup_indicator_light_switch;
                break;
            case R.id.le_camera_setup_vidicon_reversal_switch:
                view = le_camera_setup_vidicon_reversal_switch;
                break;
        }
        return view;
    }

}
