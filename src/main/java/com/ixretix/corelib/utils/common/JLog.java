/*
 * Sends messages and throwables to the Android log under the single tag "JLog", at debug or error
 * level.
 */
package com.ixretix.corelib.utils.common;

import android.util.Log;

/**
 * The app's log: one tag, debug and error levels.
 */
public class JLog {

    private static final String TAG = "JLog";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null", so Log never receives null.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(Throwable throwable) {
        Log.d(TAG, String.valueOf(throwable), throwable);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable throwable) {
        Log.e(TAG, String.valueOf(msg), throwable);
    }

}
