package com.ixretix.polyhome.mvp.p.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.m.NewDeviceFragmentModel;
import com.ixretix.polyhome.mvp.v.activity.ActiveNewDeviceActivity;
import com.ixretix.polyhome.mvp.v.activity.ActiveNewDeviceListActivity;
import com.ixretix.polyhome.mvp.v.activity.AirRadioGuideActivity;
import com.ixretix.polyhome.mvp.v.activity.BindLeChengActivity;
import com.ixretix.polyhome.mvp.v.activity.BindPhoneNumberActivity;
import com.ixretix.polyhome.mvp.v.activity.ConfigureAuxdioActivity;
import com.ixretix.polyhome.mvp.v.activity.ConfigureHazeMeterActivity;
import com.ixretix.polyhome.mvp.v.activity.FindNewDeviceListActivity;
import com.ixretix.polyhome.mvp.v.fragment.NewDeviceFragment;
import com.ixretix.polyhome.user.UserManager;

import butterknife.OnClick;

/**
 * The ways to add a device (the family's manager only): a camera (first the family's camera
 * account, when it has none), letting Zigbee devices join the host and adding the ones that
 * joined, and the Wi-Fi devices set up from the phone (air radio, haze meter, music host).
 */
public class NewDeviceFragmentPresenter extends AppBaseFragmentPresenter<NewDeviceFragment> {

    private NewDeviceFragmentModel mModel = new NewDeviceFragmentModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }

    /**
     * The screen a new camera starts on: adding it, or first giving the family a camera account.
     */
    static Class<? extends Activity> cameraTarget() {
        return UserManager.INSTANCE.hasLeChengAccount() ? BindLeChengActivity.class : BindPhoneNumberActivity.class;
    }

    @Nullable
    @OnClick({R.id.layout_new_camera, R.id.layout_active_new_device, R.id.layout_active_new_device_list,
            R.id.layout_find_new_device, R.id.layout_air_radio, R.id.layout_haze_meter, R.id.layout_auxdio})
    public void onClick(View view) {
        if (!UserManager.INSTANCE.canDoThis(true)) {
            return;
        }
        Class<? extends Activity> target;
        switch (view.getId()) {
            case R.id.layout_new_camera:
                target = cameraTarget();
                break;
            case R.id.layout_active_new_device:
                target = ActiveNewDeviceActivity.class;
                break;
            case R.id.layout_active_new_device_list:
                target = ActiveNewDeviceListActivity.class;
                break;
            case R.id.layout_find_new_device:
                target = FindNewDeviceListActivity.class;
                break;
            case R.id.layout_air_radio:
                target = AirRadioGuideActivity.class;
                break;
            case R.id.layout_haze_meter:
                target = ConfigureHazeMeterActivity.class;
                break;
            case R.id.layout_auxdio:
                target = ConfigureAuxdioActivity.class;
                break;
            default:
                return;
        }
        new AcHelper.Builder(getView().getActivity()).target(target).start();
    }
}
