/*
 * Converts dp and sp to whole pixels with the display metrics of the application context, and
 * reports the screen's width and height in pixels.
 */
package com.ixretix.corelib.utils.common;

import android.util.DisplayMetrics;

import com.ixretix.corelib.utils.Utils;

/**
 * Screen measures: dp and sp to pixels (rounded), screen size in pixels.
 */
public class RuleUtils {

    public static int dp2Px(float dp) {
        // Adding 0.5 before the int cast rounds positive values to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int sp2Px(float sp) {
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    private static DisplayMetrics metrics() {
        return Utils.appContext.getResources().getDisplayMetrics();
    }
}
