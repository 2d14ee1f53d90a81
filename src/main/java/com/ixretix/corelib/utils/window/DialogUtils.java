package com.ixretix.corelib.utils.window;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The app's dialogs are material dialogs built from here.
 */
public class DialogUtils {

    public static MaterialDialog.Builder getBuilder(Context context) {
        return new MaterialDialog.Builder(context);
    }
}
