/*
 * Sets up a camera's Wi-Fi through LCOpenSDK_ConfigWifi, confirms the camera has come online and
 * is not yet bound, then opens AddCameraActivity. onViewCreated starts the SDK, schedules a
 * 60-second timeout, and schedules the first online check one second later. One handler, mHandler,
 * takes the SDK's result 1000, poll message 16 and online message 17. Checks go through
 * OnlineCheckHandler, which shares isOffline, time and mHandler with this class and posts 16 to
 * retry. Once the camera is online, checkBindOrNot either starts the add-camera screen or shows an
 * error and closes the activity.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.lechange.opensdk.api.bean.CheckDeviceBindOrNot;
import com.lechange.opensdk.configwifi.LCOpenSDK_ConfigWifi;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lechengcamera.business.Business;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.AddCameraEvent;
import com.ixretix.polyhome.mvp.p.fragment.SoundWaveGuideFragmentPresenter;
import com.ixretix.polyhome.mvp.v.activity.AddCameraActivity;
import com.ixretix.polyhome.utils.EmptyUtil;

import java.util.List;

@Presenter(SoundWaveGuideFragmentPresenter.class)
public class SoundWaveGuideFragment extends AppBaseFragment<SoundWaveGuideFragmentPresenter> {

    public static final String KEY_SSID = "SSID";
    public static final String KEY_SSID_PWD = "SSID_PWD";
    public static final String KEY_SN = "sn";
    public static final String KEY_SECURITY_CODE = "key_security_code";
    private String ssid, ssid_pwd;
    private final String tag = "HIDETAG";
    private String code;
    private String securityCode;
    /**
     * Message codes for mHandler: 16 runs an online check, 17 runs the bind check, 18 is only
     * logged.
     */
    private final int startPolling = 16;
    private final int successOnline = 17;
    private final int asynWaitOnlineTimeOut = 18;
    private final int successAdd = 19;
    /**
     * Shared with OnlineCheckHandler; it stays true until the device is found online, and both the
     * 1000 case and online replies act only while it holds.
     */
    boolean isOffline = true;
    Handler mHandler;
    /**
     * 60 000 ms, which is 60 s after onViewCreated; progressRun reports failure then unless
     * stopConfig has removed it first.
     */
    private static final int PROGRESS_TIMEOUT_TIME = 60000;
    /**
     * Lets configSuccess do its work only once.
     */
    private boolean configFlag = true;
    /**
     * Remaining online-check retries, shared with OnlineCheckHandler.
     */
    int time = 25;
    private ConfigStatus mConfigStatus = ConfigStatus.query;

    /**
     * All four values go into the arguments and are read back in onCreate, so they survive the
     * fragment being recreated.
     */
    public static SoundWaveGuideFragment getInstance(String ssid, String ssid_pwd, String sn, String securityCode) {
        SoundWaveGuideFragment fragment = new SoundWaveGuideFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SSID, ssid);
        bundle.putString(KEY_SSID_PWD, ssid_pwd);
        bundle.putString(KEY_SN, sn);
        bundle.putString(KEY_SECURITY_CODE, securityCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = getArguments();
        ssid = mBundle.getString(KEY_SSID);
        ssid_pwd = mBundle.getString(KEY_SSID_PWD);
        code = mBundle.getString(KEY_SN);
        securityCode = mBundle.getString(KEY_SECURITY_CODE);
        JLog.d("SSID:" + ssid + ", sn:" + code);
        // Created here so it exists before onViewCreated posts to it; messages are ignored once
        // the fragment is no longer added.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (isAdded()) {
                    JLog.e("msg.what  :" + msg.what);
                    switch (msg.what) {
                        case startPolling:
                            checkOnline();
                            break;
                        case successOnline:
                            // A reply of 0 with isBind false leads to adding the camera. If it is
                            // already bound, by this account or another, a hint is shown. Any
                            // other code shows the reply's message. Every path except adding
                            // closes the activity.
                            Business.getInstance().checkBindOrNot(code, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    Business.RetObject retObject = (Business.RetObject) msg.obj;
                                    if (msg.what == 0) {

                                        CheckDeviceBindOrNot.Response resp = (CheckDeviceBindOrNot.Response) retObject.resp;
                                        if (!resp.data.isBind) {
                                            startAddCamera();
                                            return;
                                        } else if (resp.data.isMine) {
                                            showHint(Utils.appContext.getString(R.string.error_camera_already_bind_by_myself));
                                        } else {
                                            showHint(Utils.appContext.getString(R.string.error_camera_already_bind));
                                        }
                                    } else {
                                        showHint(retObject.mMsg);
                                    }
                                    AcHelper.finish(getActivity());
                                }
                            });

                            break;
                        case asynWaitOnlineTimeOut:
                            JLog.e("验证是否在线超时");
                            break;
                        // 无线配对成功
                        case 1000:
                            // Sent by the SDK through the mHandler passed to configWifiStart. It
                            // stops configuration, cancelling the 60 s timeout, and checks online
                            // at once. If pairing reports at 0.5 s, the first poll due at 1 s is
                            // removed, so only one check chain starts.
                            if (isOffline) {
                                JLog.e("无线配对。。。。" + msg);
                                String[] dataArrs = (String[]) msg.obj;
                                configSuccess(dataArrs);
                                mConfigStatus = ConfigStatus.wifipair;
                                stopConfig();
                                mHandler.removeCallbacks(progressPoll);
                                checkOnline();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }

    /**
     * The event goes out before the new screen opens, and closeCurrent closes this screen; the
     * bundle carries the serial as "key_qr_code".
     */
    private void startAddCamera() {
        RxBus.INSTANCE.send(new AddCameraEvent());
        Bundle bundle = new Bundle();
        bundle.putString("key_device", "device_lecheng_camera");
        bundle.putString("key_qr_code", code);
        bundle.putString("key_security_code", securityCode);
        new AcHelper.Builder(getActivity())
                .target(AddCameraActivity.class)
                .extra(bundle)
                .closeCurrent(true)
                .start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String mCapabilities = getWifiCapabilities();
        // Both tasks are queued before the SDK starts, so the timeout covers the whole
        // configuration.
        mHandler.postDelayed(progressRun, PROGRESS_TIMEOUT_TIME);
        mHandler.postDelayed(progressPoll, 1000);
        // mCapabilities is null when the phone is not connected to the target network or it is
        // missing from the scan.
        LCOpenSDK_ConfigWifi.configWifiStart(code, this.ssid, this.ssid_pwd, mCapabilities, mHandler);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // With time at 0, OnlineCheckHandler schedules no more retries, and a retry already queued
        // finds the fragment not added.
        time = 0;
        stopConfig();
    }

    private void configError() {
        configError("");
    }

    /**
     * @param hint 提示文字，为空时使用默认的配置失败提示
     */
    void configError(String hint) {
        // TextUtils.isEmpty is true for null or "", so both fall back to the default failure text.
        showHint(TextUtils.isEmpty(hint) ? Utils.appContext.getString(R.string.error_to_setting_camera) : hint);
        AcHelper.finish(getActivity());
    }

    /**
     * The flag is cleared only when an array is passed, so a call with null leaves the next call
     * free to run.
     */
    final void configSuccess(String[] dataArrs) {
        if (configFlag) {
            StringBuffer abf = new StringBuffer("配置成功\n");

            if (dataArrs != null) {

                for (int i = 0; i < dataArrs.length; i++) {

                    abf.append(dataArrs[i]);

                    if (i < dataArrs.length - 1) {
                        abf.append("\n");
                    }
                }
                configFlag = false;
            }
        }
    }

    private void checkOnline() {
        // Each check gets a new OnlineCheckHandler tied to this fragment.
        Business.getInstance().checkOnline(code, new OnlineCheckHandler(this));
    }


    private String getWifiCapabilities() {
        ScanResult mScanResult = null;
        WifiManager mWifiManager = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
        if (mWifiManager != null) {
            WifiInfo mWifi = mWifiManager.getConnectionInfo();
            if (mWifi != null) {
                if (mWifi.getSSID() != null) {
                    // getSSID returns the name wrapped in double quotes, so "Home" with quotes is
                    // compared as Home; the scan is searched only when the phone is on the target
                    // network.
                    if (mWifi.getSSID().replaceAll("\"", "").equals(ssid)) {
                        List<ScanResult> mList = mWifiManager.getScanResults();
                        if (mList != null) {
                            for (ScanResult s : mList) {
                                if (s.SSID.replaceAll("\"", "").equals(ssid)) {
                                    mScanResult = s;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return mScanResult != null ? mScanResult.capabilities : null;
    }


    /**
     * Timeout: stops the SDK and reports the default failure, which closes the activity.
     */
    private final Runnable progressRun = () -> {
        stopConfig();
        configError();
    };
    /**
     * Starts the first online check by sending message 16.
     */
    private final Runnable progressPoll =
            new Runnable() {
                @Override
                public void run() {
                    mHandler.obtainMessage(startPolling).sendToTarget();
                }
            };

    /**
     * 停止配置
     */
    final void stopConfig() {
        // Removing progressRun keeps the timeout failure from firing after success or destroy;
        // progressPoll is not removed here.
        mHandler.removeCallbacks(progressRun);
        LCOpenSDK_ConfigWifi.configWifiStop();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sound_wave_guide, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EmptyUtil.setEmptyText(mViewRoot, Utils.appContext.getString(R.string.in_setting));
    }

    private enum ConfigStatus {
        query, wifipair, wired
    }
}
