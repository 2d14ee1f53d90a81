/*
 * One shared instance holds the last scan results. initData asks for a scan but takes the results
 * the system already has, because scanning finishes later, so fresh results show up only on a
 * later initData. getList returns the held list itself.
 */
package com.ixretix.polyhome.manager;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wi-Fi networks in range: initData asks for a new scan and takes the latest results.
 */
public class WifiListManager {

    private static WifiListManager sInstance;

    private final WifiManager mWifiManager;
    private List<ScanResult> mList = new ArrayList<>();

    private WifiListManager(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static synchronized WifiListManager getInstance(Context context) {
        if (sInstance == null) {
            // Only the first call's context is used; later contexts are ignored.
            sInstance = new WifiListManager(context);
        }
        return sInstance;
    }

    public void initData() {
        mWifiManager.startScan();
        List<ScanResult> results = mWifiManager.getScanResults();
        // Null becomes an empty list, so getList never returns null.
        mList = results == null ? new ArrayList<>() : results;
    }

    public List<ScanResult> getList() {
        return mList;
    }
}
