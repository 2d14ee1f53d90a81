package com.ixretix.polyhome.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * On phones with an on-screen navigation bar, keeps the activity's layout within the part of the
 * window the bar leaves visible.
 */
public class AndroidWorkaround {

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    /**
     * content: the activity's android.R.id.content; its layout may be set later.
     */
    public static void assistActivity(View content) {
        final ViewGroup parent = (ViewGroup) content;
        parent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            View child = parent.getChildAt(0);
            if (child == null) {
                return;
            }
            Rect visible = new Rect();
            child.getWindowVisibleDisplayFrame(visible);
            int height = visible.bottom - visible.top;
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (height > 0 && params.height != height) {
                params.height = height;
                child.requestLayout();
            }
        });
    }
}
