/*
 * Loads paths or resources through the single Picasso bound to the application context, so every
 * screen shares one loader and its cache.
 */
package com.ixretix.lib2.utils;

import com.ixretix.corelib.utils.Utils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Image loading with the app's Picasso.
 */
public class PicassoHelper {

    public static Picasso getDefault() {
        return Picasso.with(Utils.appContext);
    }

    public static RequestCreator load(String path) {
        return getDefault().load(path);
    }

    public static RequestCreator load(int resourceId) {
        return getDefault().load(resourceId);
    }
}
