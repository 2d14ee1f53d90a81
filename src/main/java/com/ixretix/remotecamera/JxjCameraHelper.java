package com.ixretix.remotecamera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.JNMLib.JNMLib_JNI;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.remotecamera.interfaces.ICameraLogin;
import com.ixretix.remotecamera.jniUtil.PullParseXML;
import com.ixretix.remotecamera.model.DeviceInfo;
import com.ixretix.remotecamera.myView.RemoteCameraVideoView;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Wraps the JXJ camera library (JNMLib): start-up, the login to the JXJ server and the device list
 * it sends, with each camera's online state, playback into a RemoteCameraVideoView and pan/tilt
 * orders. Library calls run on one worker thread; callbacks come on the main thread, and only while
 * the helper is registered.
 */
public class JxjCameraHelper {

    public interface InitCallback {
        void onInit(boolean success, int error, String msg);
    }

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService sLibrary = Executors.newSingleThreadExecutor();
    /**
     * Account of the open server session, null when logged out.
     */
    private static String sLoginUser;

    private boolean mRegistered;
    private ICameraLogin mLoginListener;
    private RemoteCameraVideoView mPlayView;
    private DeviceInfo mPlaying;

    public static void init(Context context, InitCallback callback) {
        sLibrary.execute(() -> {
            int ret = JNMLib_JNI.NML_Init();
            sMainHandler.post(() -> callback.onInit(ret == 0, ret, ret == 0 ? "" : "JNMLib init: " + ret));
        });
    }

    /**
     * A helper for one screen; the library itself is shared.
     */
    public static JxjCameraHelper with(Context context) {
        return new JxjCameraHelper();
    }

    public void registe() {
        mRegistered = true;
    }

    public void unRegiste() {
        mRegistered = false;
        mLoginListener = null;
    }

    /**
     * Logs in and reports the server's device list. Unless relogin is set, an open session of the
     * same account is kept and its list reported again.
     */
    public void login(String host, int port, String user, String password, boolean relogin,
                      ICameraLogin listener) {
        mLoginListener = listener;
        listener.onLoginStart();
        sLibrary.execute(() -> {
            int ret = 0;
            // a kept session is asked for its list: the home screen logs out of the library directly
            String xml = relogin || !TextUtils.equals(user, sLoginUser) ? null : JNMLib_JNI.NML_N_GetDevList();
            if (xml == null) {
                JNMLib_JNI.NML_N_Logout();
                sLoginUser = null;
                ret = JNMLib_JNI.NML_N_Login(host, port, user, password);
                if (ret == 0) {
                    sLoginUser = user;
                    xml = JNMLib_JNI.NML_N_GetDevList();
                }
            }
            List<DeviceInfo> devices = null;
            String error = ret == 0 ? null : "login: " + ret;
            if (ret == 0) {
                try {
                    devices = PullParseXML.getServerDevices(
                            new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
                    for (DeviceInfo device : devices) {
                        device.setIsLogin(JNMLib_JNI.NML_N_GetDevState(device.getId()) == 1 ? 1 : 0);
                    }
                } catch (Exception e) {
                    error = "device list: " + e;
                }
            }
            final List<DeviceInfo> list = devices;
            final String loginError = error;
            sMainHandler.post(() -> {
                if (!mRegistered || mLoginListener != listener) return;
                if (loginError != null) {
                    JLog.e("JXJ " + loginError);
                    listener.onLoginError(loginError);
                } else {
                    listener.onLoginSuccess();
                    listener.onDeviceListReceive(list);
                }
            });
        });
    }

    /**
     * Ends the server session; with uninit the library is shut down too.
     */
    public static void logout(boolean uninit) {
        sLibrary.execute(() -> {
            JNMLib_JNI.NML_N_Logout();
            sLoginUser = null;
            if (uninit) {
                JNMLib_JNI.NML_UnInit();
            }
        });
    }

    public void play(RemoteCameraVideoView view, DeviceInfo deviceInfo) {
        stopPlay();
        mPlayView = view;
        mPlaying = deviceInfo;
        view.show(deviceInfo);
        sLibrary.execute(() -> {
            int ret = JNMLib_JNI.NML_C_StartPlay(deviceInfo.getId(), deviceInfo.getChnIndex());
            if (ret != 0) JLog.e("JXJ play " + deviceInfo.getId() + ": " + ret);
        });
    }

    public void stopPlay() {
        if (mPlayView != null) {
            mPlayView.show(null);
            mPlayView = null;
            String id = mPlaying.getId();
            sLibrary.execute(() -> JNMLib_JNI.NML_C_StopPlay(id));
        }
    }

    /**
     * Sends a pan/tilt order (0 up, 2 down, 3 left, 4 right, 0x11 stop) to a camera of the list.
     */
    public void controlCamera(String deviceId, int command) {
        sLibrary.execute(() -> {
            int ret = JNMLib_JNI.NML_C_PtzControl(deviceId, command);
            if (ret != 0) JLog.e("JXJ ptz " + command + " for " + deviceId + ": " + ret);
        });
    }
}
