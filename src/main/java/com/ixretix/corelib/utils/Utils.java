/*
 * Shared static holders: a Handler bound to the main looper, and the application context, which
 * stays null until init is called.
 */
package com.ixretix.corelib.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Utils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
