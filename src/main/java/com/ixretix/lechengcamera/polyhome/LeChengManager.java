/*
 * Keeps the LeCheng user token in memory and in the "lecheng" preference file, fetching it through
 * NetExecutor when needed, and fills the camera list from Business.getChannelList. homeCameraData
 * rebuilds the list, notifies the one registered ICameraUpdate and posts LeChengCameraUpdate on
 * RxBus. Lookups by device code ignore case and run under the list's lock. Playback and control
 * calls pass on unchanged to LeChengVideoPlayManager. While Utils.appContext is null, init
 * restores nothing and the token stays "".
 */
package com.ixretix.lechengcamera.polyhome;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lechengcamera.business.Business;
import com.ixretix.lechengcamera.business.ChannelInfo;
import com.ixretix.lechengcamera.polyhome.entity.event.LeChengCameraUpdate;
import com.ixretix.lechengcamera.polyhome.net.NetExecutor;
import com.ixretix.lechengcamera.polyhome.net.NetHelper;
import com.ixretix.lechengcamera.polyhome.other.Cloud;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Holds the LeCheng user token and the user's cameras (one channel per device code, the key every
 * screen uses), and hands playback and control on to LeChengVideoPlayManager.
 */
public class LeChengManager {

    private static final String PREFS = "lecheng";
    private static final String KEY_USER_TOKEN = "user_token";

    public interface ICameraUpdate {
        void onLeChengCameraUpdate(List<ChannelInfo> cameraList);
    }

    /**
     * Handed out by getCameraList; every method here that changes or searches it synchronizes on
     * the list itself.
     */
    private final List<ChannelInfo> mCameraList = new ArrayList<>();
    /**
     * Only one listener is kept; registering another replaces it, and null stops the callbacks.
     */
    private ICameraUpdate mCameraUpdate;
    /**
     * Never null: it starts as "" and setUserToken maps null to "".
     */
    private String mUserToken = "";

    private static class SingletonInstance {
        private static final LeChengManager INSTANCE = new LeChengManager();
    }

    public static LeChengManager getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private LeChengManager() {
    }

    /**
     * Restores the user token saved by setUserToken.
     */
    public void init() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // With no saved token the default "" makes getUserTokenByNetwork go to the network.
            mUserToken = prefs.getString(KEY_USER_TOKEN, "");
        }
    }

    public void registerCameraUpdate(ICameraUpdate cameraUpdate) {
        mCameraUpdate = cameraUpdate;
    }

    public String getUserToken() {
        return mUserToken;
    }

    public void setUserToken(String userToken) {
        mUserToken = userToken == null ? "" : userToken;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_USER_TOKEN, mUserToken).apply();
        }
    }

    /**
     * Emits the user token of the LeCheng account (its phone number). The saved token is used
     * unless force is set or there is none; a refused request emits "".
     */
    public Observable<String> getUserTokenByNetwork(String account, boolean force) {
        // With a saved "abc" and force false the Observable emits "abc" without a request; force
        // true asks the network even then.
        if (!force && !TextUtils.isEmpty(mUserToken)) {
            return Observable.just(mUserToken);
        }
        return NetExecutor.userToken(account).map(reply -> {
            // A missing data map or a missing "userToken" key both give a null token, handled like
            // a refusal.
            String token = NetHelper.isSuccess(reply) && reply.getResult().getData() != null
                    ? reply.getResult().getData().get("userToken") : null;
            if (TextUtils.isEmpty(token)) {
                JLog.e("LeCheng token refused: " + (reply == null || reply.getResult() == null
                        ? "no reply" : reply.getResult().getCode()));
                // A refusal keeps the saved token and emits "" rather than an error, so
                // subscribers must check for an empty string; stream errors still pass through map
                // as Observable errors.
                return "";
            }
            setUserToken(token);
            return token;
        });
    }

    /**
     * Fetches the channel list from the LeCheng cloud and takes it in (homeCameraData); a failed
     * request leaves the list as it is.
     */
    public void loadCameraList() {
        // The Handler is bound to the main looper, so handleMessage, homeCameraData and the
        // listener callback run on the main thread.
        Business.getInstance().getChannelList(new Handler(Looper.getMainLooper()) {
            @Override
            @SuppressWarnings("unchecked")
            public void handleMessage(Message msg) {
                Business.RetObject retObject = (Business.RetObject) msg.obj;
                // 0 is Business.RESULT_OK, the only case where resp holds the channel list.
                if (msg.what == 0) {
                    homeCameraData((List<ChannelInfo>) retObject.resp);
                } else {
                    JLog.e("LeCheng channel list failed: " + msg.what + " " + retObject.mMsg);
                }
            }
        });
    }

    /**
     * Replaces the camera list with the channels, keeping the first channel of each device code,
     * then tells the ICameraUpdate and posts LeChengCameraUpdate.
     */
    public void homeCameraData(List<ChannelInfo> channels) {
        List<ChannelInfo> cameras = new ArrayList<>();
        // Channels of devices A, A, B give [first A, B]; because find ignores case, "abc" and
        // "ABC" count as one device.
        for (ChannelInfo channel : channels) {
            if (find(cameras, channel.getDeviceCode()) == null) {
                cameras.add(channel);
            }
        }
        // The new list is built outside the lock and swapped in under it, so a find on another
        // thread sees all of the old list or all of the new one.
        synchronized (mCameraList) {
            mCameraList.clear();
            mCameraList.addAll(cameras);
        }
        if (mCameraUpdate != null) {
            // The listener gets the local list, not the shared one, so later updates do not change
            // what it holds.
            mCameraUpdate.onLeChengCameraUpdate(cameras);
        }
        RxBus.INSTANCE.send(new LeChengCameraUpdate());
    }

    /**
     * The shared list itself; callers may clear it.
     */
    public List<ChannelInfo> getCameraList() {
        return mCameraList;
    }

    public ChannelInfo find(String deviceCode) {
        synchronized (mCameraList) {
            return find(mCameraList, deviceCode);
        }
    }

    public boolean isLeChengDevice(String sn) {
        return find(sn) != null;
    }

    public void deleteCamera(String sn) {
        synchronized (mCameraList) {
            // An unknown sn finds null and nothing is removed, but the player is still asked to
            // close that camera.
            mCameraList.remove(find(mCameraList, sn));
        }
        LeChengVideoPlayManager.getInstance().closeCamera(sn);
    }

    public void play(FragmentActivity context, ViewGroup playWindow, View coverView, String deviceCode) {
        // This and the methods below forward straight to LeChengVideoPlayManager; this class keeps
        // no playback state.
        LeChengVideoPlayManager.getInstance().play(context, playWindow, coverView, deviceCode);
    }

    public void stopAll() {
        LeChengVideoPlayManager.getInstance().stopAll();
    }

    public void controlCamera(String deviceCode, Cloud direction) {
        LeChengVideoPlayManager.getInstance().controlCamera(deviceCode, direction);
    }

    public void stopControl(String deviceCode) {
        LeChengVideoPlayManager.getInstance().stopControl(deviceCode);
    }

    public void toggleSound(String deviceCode) {
        LeChengVideoPlayManager.getInstance().toggleSound(deviceCode);
    }

    public void startTalk(String deviceCode) {
        LeChengVideoPlayManager.getInstance().startTalk(deviceCode);
    }

    public void stopTalk(String deviceCode) {
        LeChengVideoPlayManager.getInstance().stopTalk(deviceCode);
    }

    public void toggleTalk(String deviceCode) {
        LeChengVideoPlayManager.getInstance().toggleTalk(deviceCode);
    }

    public void capture(String deviceCode) {
        LeChengVideoPlayManager.getInstance().capture(deviceCode);
    }

    public void reverseScreen(String deviceCode) {
        LeChengVideoPlayManager.getInstance().reverseScreen(deviceCode);
    }

    private static ChannelInfo find(List<ChannelInfo> channels, String deviceCode) {
        // A null device code matches nothing instead of throwing.
        if (deviceCode == null) return null;
        for (ChannelInfo channel : channels) {
            if (deviceCode.equalsIgnoreCase(channel.getDeviceCode())) {
                return channel;
            }
        }
        return null;
    }

    private static SharedPreferences prefs() {
        // Returns null while Utils.appContext is unset, and init and setUserToken then skip the
        // read or write.
        return Utils.appContext == null ? null
                : Utils.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
