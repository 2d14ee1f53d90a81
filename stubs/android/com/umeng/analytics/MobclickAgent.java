// Stand-in for the Umeng analytics SDK (not served by any registry). Analytics: it records nothing
// and sends nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void setDebugMode(boolean debug) {
    }

    public static void onKillProcess(Context context) {
    }
}
