/*
 * Resolves colour and drawable ids against the application context through ContextCompat, and sets
 * a view's background from either a drawable id or a drawable object.
 */
package com.ixretix.corelib.utils.common;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.ixretix.corelib.utils.Utils;

/**
 * Colours and drawables of the app's resources (Utils.appContext).
 */
public class ResourceUtils {

    public static int getColorResource(int colorId) {
        return ContextCompat.getColor(Utils.appContext, colorId);
    }

    public static Drawable getDrawableRes(int drawableId) {
        return ContextCompat.getDrawable(Utils.appContext, drawableId);
    }

    public static void setBackgroundDrawable(View view, int drawableId) {
        // The id form loads the drawable and hands it to the overload below, so both paths end in
        // View.setBackground.
        setBackgroundDrawable(view, getDrawableRes(drawableId));
    }

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
