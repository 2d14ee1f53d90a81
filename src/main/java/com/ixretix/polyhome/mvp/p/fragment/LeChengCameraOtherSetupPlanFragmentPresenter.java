/*
 * Shows the alarm switch from the value stored in preferences, then listens for user changes. Each
 * change calls the model, stores the new value under a key built from the camera's sn only on
 * success, and moves the switch back with a hint on failure. The alarm time row pushes the
 * remind-time screen with a copy of this screen's arguments through the RxBus.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.file.PreferenceUtils;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lechengcamera.polyhome.entity.MapResponseEntity;
import com.ixretix.lechengcamera.polyhome.net.LeChengResponseSubscriber;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.LeChengCameraSwitchFragmentEvent;
import com.ixretix.polyhome.mvp.m.LeChengCameraOtherSetupPlanFragmentModel;
import com.ixretix.polyhome.mvp.v.activity.LeChengCameraOtherSetupActivity;
import com.ixretix.polyhome.mvp.v.fragment.LeChengCameraOtherSetupPlanFragment;
import com.ixretix.polyhome.mvp.v.fragment.LeChengCameraOtherSetupPlanRemindTimeFragment;

import butterknife.OnClick;

/**
 * The alarm plan of a LeCheng camera: the switch turns its alarms on or off
 * (modifyDeviceAlarmStatus); the LeCheng cloud does not say which, so the last value set here
 * is kept per camera. The alarm time row opens the list of alarm times.
 */
public class LeChengCameraOtherSetupPlanFragmentPresenter extends AppBaseFragmentPresenter<LeChengCameraOtherSetupPlanFragment>
        implements CompoundButton.OnCheckedChangeListener {

    private LeChengCameraOtherSetupPlanFragmentModel mModel = new LeChengCameraOtherSetupPlanFragmentModel(this);
    /**
     * This flag is true only inside show(), so onCheckedChanged ignores changes made by code.
     */
    private boolean mShowing;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // An unknown camera closes the screen before the switch gets its listener.
        if (LeChengManager.getInstance().find(mModel.getSn()) == null) {
            getView().showHint(getView().getString(R.string.error_to_find_device));
            getView().close();
            return;
        }
        // With nothing stored, the switch shows off. It is set before the listener is attached, so
        // no request goes out.
        show(PreferenceUtils.getPreference().getBoolean(getKey(), false));
        getView().getSwitch().setOnCheckedChangeListener(this);
    }

    private String getKey() {
        // The key is per camera: an sn of "ABC" gives "key_le_alarm_ABC".
        return "key_le_alarm_" + mModel.getSn();
    }

    private void show(boolean checked) {
        mShowing = true;
        getView().getSwitch().setChecked(checked);
        mShowing = false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (mShowing) {
            return;
        }
        addSubscription(mModel.modifyDeviceAlarmStatus(isChecked).subscribe(new LeChengResponseSubscriber<MapResponseEntity>() {
            @Override
            public void onResponseReceive(MapResponseEntity response) {
                // The value is stored only after the cloud accepts it, so the preference holds the
                // last state that was actually set.
                PreferenceUtils.getPreference().edit().putBoolean(getKey(), isChecked).apply();
            }

            @Override
            public void onResponseReceiveError(String code) {
                if (hasView()) {
                    // The switch goes back to its previous state through show(), so the revert
                    // itself is not sent.
                    show(!isChecked);
                    getView().showHint(getView().getString(R.string.error_operate_no_reason) + (code == null ? "" : ": " + code));
                }
            }
        }));
    }

    @Nullable
    @OnClick(R.id.le_camera_setup_plan_remind_time_layout)
    public void onClick(View view) {
        LeChengCameraOtherSetupPlanRemindTimeFragment target = LeChengCameraOtherSetupPlanRemindTimeFragment.getInstance();
        // The remind-time screen gets a new Bundle with these arguments, which include the sn.
        target.setArguments(new Bundle(getView().getArguments()));
        RxBus.INSTANCE.send(new LeChengCameraSwitchFragmentEvent(target, getView().getClass().getName(),
                ((LeChengCameraOtherSetupActivity) getView().getActivity()).fm.beginTransaction()));
    }
}
