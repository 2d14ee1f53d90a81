/*
 * Sets up the camera settings screen and sends its changes to the LeCheng cloud. It first checks
 * that LeChengManager knows the camera, then asks for the light and direction statuses and sets
 * the switches without sending anything back. Each later switch change by the user sends the new
 * value, and the switch reverts if the request fails. One-shot actions such as upgrade and SD
 * formatting go through request, which shows loading and then a result hint. Plan and video are
 * pushed through a LeChengCameraSwitchFragmentEvent with a transaction from the activity's
 * fragment manager.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;

import com.afollestad.materialdialogs.DialogAction;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.ui.fragment.BaseFragment;
import com.ixretix.corelib.utils.window.DialogUtils;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lechengcamera.polyhome.entity.BaseResponseEntity;
import com.ixretix.lechengcamera.polyhome.entity.BreathingLightStatusResponseEntity;
import com.ixretix.lechengcamera.polyhome.entity.FrameReverseStatusResponseEntity;
import com.ixretix.lechengcamera.polyhome.net.LeChengResponseSubscriber;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.LeChengCameraSwitchFragmentEvent;
import com.ixretix.polyhome.mvp.m.LeChengCameraOtherSetupFragmentModel;
import com.ixretix.polyhome.mvp.v.activity.LeChengCameraOtherSetupActivity;
import com.ixretix.polyhome.mvp.v.fragment.LeChengCameraOtherSetupFragment;
import com.ixretix.polyhome.mvp.v.fragment.LeChengCameraOtherSetupPlanFragment;
import com.ixretix.polyhome.mvp.v.fragment.LeChengCameraOtherSetupVideoFragment;
import com.ixretix.polyhome.widget.SwitchButton;

import butterknife.OnClick;
import rx.Observable;

/**
 * Settings of one LeCheng camera (argument "sn"), kept by the LeCheng cloud: the status light
 * (on/off) and the picture's direction (normal/reverse) follow their switches; upgrade starts a
 * firmware upgrade; the SD card row formats the card after a confirmation; plan and video open
 * the alarm plan and the recordings, stacked on this screen.
 */
public class LeChengCameraOtherSetupFragmentPresenter extends AppBaseFragmentPresenter<LeChengCameraOtherSetupFragment>
        implements CompoundButton.OnCheckedChangeListener {

    /**
     * The model supplies the sn and each LeCheng request as an Observable.
     */
    private LeChengCameraOtherSetupFragmentModel mModel = new LeChengCameraOtherSetupFragmentModel(this);
    /**
     * Set while a switch is moved to the camera's value, so that no change is sent back.
     */
    private boolean mShowing;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // An unknown camera closes the screen before any listener is set or request sent.
        if (LeChengManager.getInstance().find(mModel.getSn()) == null) {
            getView().showHint(getView().getString(R.string.error_to_find_device));
            getView().close();
            return;
        }
        getView().getTextView(R.id.le_camera_setup_sd_state).setText(R.string.le_camera_setup_sd_recover);
        // The listeners are set before the statuses arrive; show() keeps those replies from being
        // sent back as changes.
        getLightSwitch().setOnCheckedChangeListener(this);
        getReverseSwitch().setOnCheckedChangeListener(this);
        addSubscription(mModel.breathingLightStatus().subscribe(new LeChengResponseSubscriber<BreathingLightStatusResponseEntity>() {
            @Override
            public void onResponseReceive(BreathingLightStatusResponseEntity response) {
                // A reply without data leaves the switch as it is.
                if (response.getResult().getData() != null) {
                    // Only an exact "on" checks the switch; any other status unchecks it.
                    show(getLightSwitch(), "on".equals(response.getResult().getData().getStatus()));
                }
            }

            @Override
            public void onResponseReceiveError(String code) {
                showFailure(code);
            }
        }));
        addSubscription(mModel.frameReverseStatus().subscribe(new LeChengResponseSubscriber<FrameReverseStatusResponseEntity>() {
            @Override
            public void onResponseReceive(FrameReverseStatusResponseEntity response) {
                if (response.getResult().getData() != null) {
                    // Only "reverse" checks the switch; any other direction unchecks it.
                    show(getReverseSwitch(), "reverse".equals(response.getResult().getData().getDirection()));
                }
            }

            @Override
            public void onResponseReceiveError(String code) {
                showFailure(code);
            }
        }));
    }

    private SwitchButton getLightSwitch() {
        return getView().getSwitch(R.id.le_camera_setup_indicator_light_switch);
    }

    private SwitchButton getReverseSwitch() {
        return getView().getSwitch(R.id.le_camera_setup_vidicon_reversal_switch);
    }

    private void show(SwitchButton button, boolean checked) {
        // CompoundButton.setChecked calls the listener at once when the state changes, so the flag
        // is still true when onCheckedChanged runs.
        mShowing = true;
        button.setChecked(checked);
        mShowing = false;
    }

    private void showFailure(String code) {
        if (hasView()) {
            // A null code gives the bare message; otherwise the code follows a colon.
            getView().showHint(getView().getString(R.string.error_operate_no_reason) + (code == null ? "" : ": " + code));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (mShowing) {
            return;
        }
        final SwitchButton button = (SwitchButton) buttonView;
        // The light switch is picked by id and any other switch is treated as the reverse switch.
        // Checked sends "on" or "reverse"; unchecked sends "off" or "normal".
        Observable<? extends BaseResponseEntity> request = buttonView.getId() == R.id.le_camera_setup_indicator_light_switch
                ? mModel.modifyBreathingLight(isChecked ? "on" : "off")
                : mModel.modifyFrameReverseStatus(isChecked ? "reverse" : "normal");
        addSubscription(request.subscribe(new LeChengResponseSubscriber<BaseResponseEntity>() {
            // Success needs no work because the switch already shows the new value.
            @Override
            public void onResponseReceive(BaseResponseEntity response) {
            }

            @Override
            public void onResponseReceiveError(String code) {
                // Not changed: the switch goes back.
                if (hasView()) {
                    show(button, !isChecked);
                    showFailure(code);
                }
            }
        }));
    }

    @Nullable
    @OnClick({R.id.le_camera_setup_upgrade, R.id.le_camera_setup_plan, R.id.le_camera_setup_video, R.id.le_camera_setup_sd_state})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.le_camera_setup_upgrade:
                // On success the hint reads the label, a colon and the sent message.
                request(mModel.upgradeDevice(), R.string.device_edit_le_camera_setup_upgrade);
                break;
            case R.id.le_camera_setup_plan:
                open(LeChengCameraOtherSetupPlanFragment.getInstance());
                break;
            case R.id.le_camera_setup_video:
                open(LeChengCameraOtherSetupVideoFragment.getInstance());
                break;
            case R.id.le_camera_setup_sd_state:
                DialogUtils.getBuilder(getView().getActivity())
                        .content(R.string.le_camera_setup_sd_recover_confirm)
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .onAny((dialog, which) -> {
                            // Only the positive button formats, and only while the view is still
                            // there; any other dismissal does nothing.
                            if (which == DialogAction.POSITIVE && hasView()) {
                                request(mModel.recoverSDCard(), R.string.le_camera_setup_sd_recover);
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }

    private void request(Observable<? extends BaseResponseEntity> request, final int what) {
        // Loading is shown before subscribing and dismissed in both callbacks.
        getView().showLoading();
        addSubscription(request.subscribe(new LeChengResponseSubscriber<BaseResponseEntity>() {
            @Override
            public void onResponseReceive(BaseResponseEntity response) {
                getView().dismissLoading();
                getView().showHint(getView().getString(what) + ": " + getView().getString(R.string.success_send));
            }

            @Override
            public void onResponseReceiveError(String code) {
                if (hasView()) {
                    getView().dismissLoading();
                    showFailure(code);
                }
            }
        }));
    }

    /**
     * Stacks target, with this camera's arguments, on the setup screen.
     */
    private void open(BaseFragment target) {
        // The target gets a new Bundle holding this screen's entries, so it receives the camera's
        // "sn" without sharing this fragment's Bundle object.
        target.setArguments(new Bundle(getView().getArguments()));
        // The cast assumes the host activity is LeChengCameraOtherSetupActivity, whose fm supplies
        // the transaction.
        RxBus.INSTANCE.send(new LeChengCameraSwitchFragmentEvent(target, getView().getClass().getName(),
                ((LeChengCameraOtherSetupActivity) getView().getActivity()).fm.beginTransaction()));
    }
}
