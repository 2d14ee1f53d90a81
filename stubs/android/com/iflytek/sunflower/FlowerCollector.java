// Stand-in for the iflytek usage-statistics collector; no registry serves it. Analytics: it records
// nothing and sends nothing.
package com.iflytek.sunflower;

import android.content.Context;

public class FlowerCollector {

    public static void onEvent(Context context, String eventId) {
    }
}
