// Stand-in for the Baidu map SDK start-up (not served by any registry). The app shows no Baidu map,
// so there is nothing to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
