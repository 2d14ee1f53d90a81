/*
 * Vibrates the device for a duration or a pattern through the system Vibrator service.
 */
package com.ixretix.corelib.utils.system;

import android.content.Context;
import android.os.Vibrator;

import com.ixretix.corelib.utils.Utils;

public class VibrateUtil {

    /**
     * 震动milliseconds毫秒
     */
    public static void vibrate(long milliseconds) {
        // Reads the static Utils.appContext, so it must be set before either method runs.
        Vibrator vib = (Vibrator) Utils.appContext.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    /**
     * 根据pattern震动, repeat为pattern中开始重复的下标, -1代表不重复
     */
    public static void vibrate(long[] pattern, int repeat) {
        Vibrator vib = (Vibrator) Utils.appContext.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(pattern, repeat);
    }
}
