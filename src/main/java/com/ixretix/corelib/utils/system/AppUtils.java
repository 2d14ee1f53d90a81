/*
 * Queries system services through the application context for the active network, the current
 * Wi-Fi, the app's own version and the phone's line number. A missing service, missing info or
 * refused permission becomes false, 0 or "" instead of an exception. activeNetwork() and
 * packageInfo() are the shared lookups behind the network and version getters.
 */
package com.ixretix.corelib.utils.system;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.ixretix.corelib.utils.Utils;

/**
 * Facts about the app and the phone: version, network, Wi-Fi, own number.
 */
public class AppUtils {

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isConnectedWifi() {
        NetworkInfo info = activeNetwork();
        // Connected mobile data gives false here; only a connected network of Wi-Fi type counts.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The SSID of the current Wi-Fi without its quotes, or "" when there is none.
     */
    public static String getWiFiName() {
        WifiManager wifi = (WifiManager) Utils.appContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        // Android reports "<unknown ssid>" when the name cannot be read, which is treated the same
        // as having no Wi-Fi.
        if (info == null || info.getSSID() == null || "<unknown ssid>".equals(info.getSSID())) {
            return "";
        }
        String ssid = info.getSSID();
        // A named network comes wrapped in double quotes, so "\"Home\"" becomes "Home"; the length
        // check keeps a lone quote character from being cut to an invalid range.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersion() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    /**
     * The phone's own number, or "" when it is unknown or the permission was refused.
     */
    public static String getLine1Number() {
        TelephonyManager tm = (TelephonyManager) Utils.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String number = tm == null ? null : tm.getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }

    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) Utils.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    private static PackageInfo packageInfo() {
        try {
            // Flags 0 asks only for the basic package record, enough for the version fields; a
            // failed lookup gives null, which the callers turn into 0 or "".
            return Utils.appContext.getPackageManager().getPackageInfo(Utils.appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
