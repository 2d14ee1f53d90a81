/*
 * Wraps the system WifiManager. openWifi turns the radio on when it is off, CreateWifiInfo builds
 * a network configuration for one of three security types, and addNetwork registers a
 * configuration and asks the system to connect to it. Callers pass CreateWifiInfo's result to
 * addNetwork; with notify set, the outcome also goes out as a WifiAdminEvent on RxBus.
 */
package com.ixretix.polyhome.manager;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.entity.event.WifiAdminEvent;

/**
 * Switches Wi-Fi on and joins a network.
 */
public class WifiAdminManager {

    // security types of CreateWifiInfo
    private static final int TYPE_OPEN = 1;
    private static final int TYPE_WEP = 2;
    private static final int TYPE_WPA = 3;

    private final WifiManager mWifiManager;

    public WifiAdminManager(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public void openWifi() {
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
    }

    /**
     * A network to join: type TYPE_OPEN, TYPE_WEP or TYPE_WPA.
     */
    public WifiConfiguration CreateWifiInfo(String ssid, String password, int type) {
        WifiConfiguration config = new WifiConfiguration();
        // Text values are quoted for the system, so ssid MyHome becomes "MyHome"; the keys below
        // are quoted the same way.
        config.SSID = "\"" + ssid + "\"";
        if (type == TYPE_OPEN) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (type == TYPE_WEP) {
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        return config;
    }

    /**
     * Joins the network; with notify, posts a WifiAdminEvent telling whether that worked.
     */
    public boolean addNetwork(WifiConfiguration config, boolean notify) {
        int netId = mWifiManager.addNetwork(config);
        // enableNetwork is tried only when addNetwork returned an id, since -1 means the
        // configuration was refused; true means the request was accepted, not that a connection
        // finished.
        boolean enabled = netId != -1 && mWifiManager.enableNetwork(netId, true);
        if (notify) {
            RxBus.INSTANCE.send(new WifiAdminEvent(enabled));
        }
        return enabled;
    }
}
