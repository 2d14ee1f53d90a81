/*
 * Sets up process-wide services when the app starts (analytics, push, speech, location, vibrator
 * and maps), and gives the base application its crash folder, database version, endpoints and API
 * interface. MultiDex is installed in attachBaseContext, which runs before onCreate. The class
 * also registers itself for camera list updates and merges each reported channel into the shared
 * device list in CameraDataHelper, replacing any entry that has the same id.
 */
package com.ixretix.polyhome.system;

import android.content.Context;
import android.os.Vibrator;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.iflytek.cloud.SpeechUtility;
import com.ixretix.lechengcamera.business.ChannelInfo;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lib2.Config;
import com.ixretix.lib2.others.Lib2Application;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.baidu.location.LocationService;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.utils.CameraDataHelper;
import com.ixretix.remotecamera.model.DeviceInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;
import java.util.List;

public class PolyApplication extends Lib2Application implements LeChengManager.ICameraUpdate {

    /**
     * Built in onCreate from the application context, so it is null until onCreate has run.
     */
    public LocationService locationService;
    public Vibrator mVibrator;

    private ForegroundDetector mForegroundDetector = new ForegroundDetector();

    @Override
    public void onCreate() {
        super.onCreate();
        MobclickAgent.setDebugMode(false);
        // Registered before the other SDKs start, so the detector sees every activity's lifecycle
        // from the first one onward.
        registerActivityLifecycleCallbacks(mForegroundDetector);
        JPushInterface.init(this);
        // This is set after super.onCreate returns, so anything the base setup reads during that
        // call still sees the earlier value.
        Config.sIsDebug = false;
        LeChengManager.getInstance().registerCameraUpdate(this);
        // The app id comes from resources and is passed as an "appid=<id>" parameter string.
        SpeechUtility.createUtility(this, "appid=" + getString(R.string.app_id));
        locationService = new LocationService(getApplicationContext());
        mVibrator = (Vibrator) getApplicationContext()
                .getSystemService(Context.VIBRATOR_SERVICE);
        SDKInitializer.initialize(getApplicationContext());
    }

    @Override
    public void onCrash(Throwable ex) {
        MobclickAgent.onKillProcess(this);
    }

    @Override
    public String[] fetchCrashFolderName() {
        return new String[]{"polyhome", "log"};
    }

    @Override
    protected int getDbVersion() {
        return 1;
    }

    @Override
    protected String getDefaultBaseUrl() {
        return com.ixretix.polyhome.Config.sBaseUrl;
    }

    @Override
    protected String getWeatherBaseUrl() {
        return com.ixretix.polyhome.Config.sWeatherUrl;
    }

    @Override
    protected String getWeiGuoBaseUrl() {
        return com.ixretix.polyhome.Config.sWeiGuoUrl;
    }

    @Override
    protected Class getDefaultInterfaceClass() {
        return ServiceAPI.class;
    }

    @Override
    public void onLeChengCameraUpdate(List<ChannelInfo> cameraList) {
        // Holding the shared list's lock covers both the iterator removal in processOverlap and
        // the add, so code synchronized on the same list never sees a half-merged state.
        synchronized (CameraDataHelper.sDeviceInfo) {
            for (ChannelInfo channelInfo : cameraList) {
                // A replaced entry is removed before the new one is added. For example, if the
                // list holds id "ABC" and a channel arrives with code "abc", the list ends up with
                // only the new entry.
                processOverlap(channelInfo);
                DeviceInfo deviceInfo = CameraDataHelper.changeLeChengToDeviceInfo(channelInfo);
                CameraDataHelper.sDeviceInfo.add(deviceInfo);
            }
        }
    }

    // Removes the first existing device whose id matches the channel's device code
    private void processOverlap(ChannelInfo item) {
        Iterator<DeviceInfo> iterator = CameraDataHelper.sDeviceInfo.iterator();
        while (iterator.hasNext()) {
            DeviceInfo deviceInfo = iterator.next();
            // Matching ignores case, and the loop stops at the first hit, so only one duplicate is
            // removed per channel.
            if (item.getDeviceCode().equalsIgnoreCase(deviceInfo.getId())) {
                iterator.remove();
                break;
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs before onCreate, so classes in secondary dex files can be loaded by the time
        // the SDKs initialise.
        MultiDex.install(this);
    }
}
