/*
 * Full-screen camera viewer that plays one device and lets the user pan it, talk, flip the
 * picture, toggle sound and take snapshots. Each action first asks LeChengManager whether the
 * device id belongs to it. If it does, the command goes to LeChengManager; otherwise pan commands
 * go to JxjCameraHelper and the other actions show a not-supported toast. Playback does not start
 * in initView: it starts in goo once a CameraLandscapeEvent arrives on RxBus, and goo also
 * attaches the talk and direction listeners. onPause and onStop stop all LeChengManager playback,
 * and onStop also stops the helper.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lechengcamera.polyhome.other.Cloud;
import com.ixretix.lightwidget.touch.HoldTouchView;
import com.ixretix.lightwidget.touch.interfaces.ITouch;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.CameraLandscapeEvent;
import com.ixretix.polyhome.mvp.p.activity.CameraLandscapeActivityPresenter;
import com.ixretix.remotecamera.JxjCameraHelper;
import com.ixretix.remotecamera.model.DeviceInfo;
import com.ixretix.remotecamera.myView.RemoteCameraVideoView;
import com.zhy.autolayout.AutoFrameLayout;

import rx.Subscriber;
import rx.Subscription;

@Presenter(CameraLandscapeActivityPresenter.class)
public class CameraLandscapeActivity extends AppBaseActivity<CameraLandscapeActivityPresenter> implements ITouch {

    @Bind(R.id.play_window)
    AutoFrameLayout mPlayWindow;
    @Bind(R.id.vv_camera)
    RemoteCameraVideoView mVvCamera;
    @Bind(R.id.hv_room_talk)
    HoldTouchView mHvRoomTalk;
    @Bind(R.id.hv_position_left)
    HoldTouchView mHvPositionLeft;
    @Bind(R.id.hv_position_up)
    HoldTouchView mHvPositionUp;
    @Bind(R.id.hv_position_right)
    HoldTouchView mHvPositionRight;
    @Bind(R.id.hv_position_down)
    HoldTouchView mHvPositionDown;


    /**
     * Created in initView and used by goo, by the hold callbacks for non-LeChengManager devices,
     * and by onStop, which guards it against null.
     */
    private JxjCameraHelper mCameraHelper;
    private Bundle mBundle;
    /**
     * Device passed in the intent under "CurrDeviceInfo". Its id decides which backend receives
     * every command.
     */
    private DeviceInfo mCurrDeviceInfo;
    private boolean sIsEditMode;
    private Subscription subscriptiont;

    @Override
    protected void onViewInited(Bundle savedInstanceState) {
        super.onViewInited(savedInstanceState);


    }

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.activity_camera_landscape);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mCameraHelper = JxjCameraHelper.with(this);
        // The intent must carry extras, because mBundle is read below without a null check.
        mBundle = getIntent().getExtras();
        mCurrDeviceInfo = (DeviceInfo) getIntent().getSerializableExtra(
                "CurrDeviceInfo");
        sIsEditMode = mBundle.getBoolean("sIsEditMode");


        showHintShort(getString(R.string.loading_screen));
        // The subscription is kept both in subscriptiont and through addSubscription. The bus can
        // deliver any posted object, but only CameraLandscapeEvent triggers anything here, and the
        // error and completion handlers are empty.
        addSubscription(subscriptiont = RxBus.INSTANCE.asObservable().subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

                if (o instanceof CameraLandscapeEvent) {
                    // Every such event calls goo again, which starts playback again and registers
                    // the same listeners again.
                    goo();

                }
            }
        }));


    }


    @OnClick({R.id.iv_room_image, R.id.iv_room_sound, R.id.iv_room_camera, R.id.iv_room_close})
    public void onClick(View view) {
        // The three image buttons work only for devices LeChengManager recognizes, and any other
        // device gets the not-supported toast. Close finishes the activity whatever the device.
        switch (view.getId()) {
            case R.id.iv_room_image:
                //控制乐橙屏幕反转
                if (LeChengManager.getInstance().isLeChengDevice(mCurrDeviceInfo.getId())) {
                    LeChengManager.getInstance().reverseScreen(mCurrDeviceInfo.getId());
                    ToastUtils.show(Utils.appContext.getString(R.string.reversing_screen));
                } else {
                    ToastUtils.show(Utils.appContext.getString(R.string.dont_support_this_camera));
                }
                break;
            case R.id.iv_room_sound:
                if (LeChengManager.getInstance().isLeChengDevice(mCurrDeviceInfo.getId())) {
                    LeChengManager.getInstance().toggleSound(mCurrDeviceInfo.getId());//控制乐橙开关音
                } else {
                    ToastUtils.show(Utils.appContext.getString(R.string.dont_support_this_camera));
                }
                break;
            case R.id.iv_room_camera:
                if (LeChengManager.getInstance().isLeChengDevice(mCurrDeviceInfo.getId())) {
                    LeChengManager.getInstance().capture(mCurrDeviceInfo.getId());//控制乐橙抓拍
                } else {
                    ToastUtils.show(Utils.appContext.getString(R.string.dont_support_this_camera));
                }
                break;
            case R.id.iv_room_close:
                finish();
                break;
        }
    }

    private void setLisener() {
        // The talk button is a click toggle on LeChengManager, while the four direction buttons
        // report press and release through this activity's ITouch callbacks.
        mHvRoomTalk.setOnClickListener((v) -> {


            if (LeChengManager.getInstance().isLeChengDevice(mCurrDeviceInfo.getId())) {//是乐橙设备
                LeChengManager.getInstance().toggleTalk(mCurrDeviceInfo.getId());
                JLog.e("mCurrDeviceInfo.getId():"+mCurrDeviceInfo.getId());
            } else {//不是
                ToastUtils.show(Utils.appContext.getString(R.string.dont_support_this_camera));
            }
        });
        mHvPositionLeft.setOnHoldListener(this);
        mHvPositionUp.setOnHoldListener(this);
        mHvPositionRight.setOnHoldListener(this);
        mHvPositionDown.setOnHoldListener(this);
    }

    @Override
    public void onHoldTouch(View v) {
        // controlLeChengCamera both tests and acts: it returns true after sending a LeChengManager
        // command, so the switch below runs only for other devices. Example: holding left on such
        // a device calls mCameraHelper.controlCamera(id, 3), and up, right and down pass 0, 4 and
        // 2.
        if (!controlLeChengCamera(v)) {
            switch (v.getId()) {
                case R.id.hv_room_talk:
                    ToastUtils.show(getResources().getString(R.string.press_to_talk));
                    break;
                case R.id.hv_position_left:
                    mCameraHelper.controlCamera(mCurrDeviceInfo.getId(), 3);
                    break;
                case R.id.hv_position_up:
                    mCameraHelper.controlCamera(mCurrDeviceInfo.getId(), 0);
                    break;
                case R.id.hv_position_right:
                    mCameraHelper.controlCamera(mCurrDeviceInfo.getId(), 4);
                    break;
                case R.id.hv_position_down:
                    mCameraHelper.controlCamera(mCurrDeviceInfo.getId(), 2);
                    break;
            }
        }
    }

    @Override
    public void onHoldRelease(View v) {
        // Release mirrors the hold path. For any non-talk view on a device LeChengManager does not
        // recognize, the helper receives the single code 17 whichever direction was held.
        if (!stopControlLeChengCamera(v)) {
            switch (v.getId()) {
                case R.id.hv_room_talk:
                    ToastUtils.show(getResources().getString(R.string.loosen_to_talk));
                    break;
                default:
                    mCameraHelper.controlCamera(mCurrDeviceInfo.getId(), 17);
                    break;
            }
        }
    }

    /**
     * Returns whether LeChengManager owns the device. Before returning true, it stops talk for the
     * talk view and stops movement for any other view.
     */
    private boolean stopControlLeChengCamera(View v) {
        boolean isLeCheng = false;
        if (LeChengManager.getInstance().isLeChengDevice(mCurrDeviceInfo.getId())) {//是乐橙摄像头
            switch (v.getId()) {
                case R.id.hv_room_talk:
                    LeChengManager.getInstance().stopTalk(mCurrDeviceInfo.getId());
                    break;
                default:
                    LeChengManager.getInstance().stopControl(mCurrDeviceInfo.getId());
            }
            isLeCheng = true;
        }
        return isLeCheng;
    }

    /**
     * Uses the same test as stopControlLeChengCamera. For a recognized device the view id maps to
     * startTalk or a Cloud direction; an id not listed sends nothing but still returns true, so
     * the helper fallback is skipped.
     */
    private boolean controlLeChengCamera(View v) {
        boolean isLeCheng = false;
        if (LeChengManager.getInstance().isLeChengDevice(mCurrDeviceInfo.getId())) {
            JLog.e("进入控制乐橙摄像头！");
            switch (v.getId()) {
                case R.id.hv_room_talk:
                    LeChengManager.getInstance().startTalk(mCurrDeviceInfo.getId());
                    break;
                case R.id.hv_position_left:
                    LeChengManager.getInstance().controlCamera(mCurrDeviceInfo.getId(), Cloud.left);

                    break;
                case R.id.hv_position_up:
                    LeChengManager.getInstance().controlCamera(mCurrDeviceInfo.getId(), Cloud.up);

                    break;
                case R.id.hv_position_right:
                    LeChengManager.getInstance().controlCamera(mCurrDeviceInfo.getId(), Cloud.right);

                    break;
                case R.id.hv_position_down:
                    LeChengManager.getInstance().controlCamera(mCurrDeviceInfo.getId(), Cloud.down);

                    break;
            }
            isLeCheng = true;
        }
        return isLeCheng;
    }

    public void ss() {

    }

    /**
     * Chooses the player. A device whose isLeCheng flag is set plays through LeChengManager into
     * mPlayWindow and mVvCamera; any other device plays through mCameraHelper into mVvCamera.
     */
    public void goo() {


        if (mCurrDeviceInfo != null && mCurrDeviceInfo.isLeCheng()) {
            JLog.e("乐橙摄像头=====");
            JLog.e("mPlayWindow=====" + mPlayWindow);
            JLog.e("mVvCamera=====" + mVvCamera);
            LeChengManager.getInstance().play(this,mPlayWindow,mVvCamera, mCurrDeviceInfo.getId());
        } else {
            mCameraHelper.play(mVvCamera, mCurrDeviceInfo);
            JLog.e("嘉庆捷摄像头");
        }
        // Listeners are attached only here, so the talk and direction controls do nothing until
        // the first CameraLandscapeEvent has been handled.
        setLisener();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops all LeChengManager playback whenever the screen leaves the foreground, not only
        // playback of the current device.
        LeChengManager.getInstance().stopAll();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop repeats stopAll and also stops the helper's playback; the null check covers a
        // helper that was never created.
        if (mCameraHelper != null)
            mCameraHelper.stopPlay();
        LeChengManager.getInstance().stopAll();
    }
}
