package com.ixretix.corelib.utils.window;

import android.content.Context;
import android.os.Build;

/**
 * The status bar: its height, and whether content can be drawn under it (KitKat on).
 */
public class StatusbarHelper {

    public static boolean isLessKitkat() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    public static int getStatusBarHeightPx(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
