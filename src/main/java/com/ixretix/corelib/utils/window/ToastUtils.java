/*
 * Shows short or long toasts with the application context, calling Toast directly on the main
 * thread and posting the same call to Utils.mainHandler from any other thread.
 */
package com.ixretix.corelib.utils.window;

import android.os.Looper;
import android.widget.Toast;

import com.ixretix.corelib.utils.Utils;

/**
 * Toasts from any thread (shown on the main thread).
 */
public class ToastUtils {

    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int duration) {
        // Comparing loopers tells whether the caller is on the main thread; Toast.makeText on a
        // thread without a Looper throws, hence the post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.appContext, text, duration).show();
        } else {
            Utils.mainHandler.post(() -> Toast.makeText(Utils.appContext, text, duration).show());
        }
    }
}
