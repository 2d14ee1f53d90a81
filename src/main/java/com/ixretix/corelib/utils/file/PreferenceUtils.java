/*
 * Reads and writes string values in the app's default SharedPreferences, and opens any other
 * preference file by name in private mode.
 */
package com.ixretix.corelib.utils.file;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixretix.corelib.utils.Utils;

/**
 * The app's default preferences (get/save of strings), or a named preference file.
 */
public class PreferenceUtils {

    public static SharedPreferences getPreference() {
        return PreferenceManager.getDefaultSharedPreferences(Utils.appContext);
    }

    public static SharedPreferences getPreference(String name) {
        return Utils.appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String get(String key, String defValue) {
        // Returns defValue when the key has never been saved.
        return getPreference().getString(key, defValue);
    }

    public static void save(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get right after save already sees the new value.
        getPreference().edit().putString(key, value).apply();
    }
}
