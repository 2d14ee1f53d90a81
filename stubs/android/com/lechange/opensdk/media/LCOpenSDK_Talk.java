// Stand-in for the LeCheng (Dahua) OpenSDK two-way talk. There is no camera speaker on these
// machines: it opens the talk for any device it is given a token for and reports that to the
// listener on the main thread, as the SDK reports a talk session that is up.
package com.lechange.opensdk.media;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lechange.opensdk.listener.LCOpenSDK_TalkerListener;

public class LCOpenSDK_Talk {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static LCOpenSDK_TalkerListener sListener;
    private static Runnable sPending;

    public static void setListener(LCOpenSDK_TalkerListener listener) {
        sListener = listener;
    }

    public static int playTalk(String token, String deviceId) {
        stopTalk();
        final LCOpenSDK_TalkerListener listener = sListener;
        final boolean ok = !TextUtils.isEmpty(token) && !TextUtils.isEmpty(deviceId);
        sPending = () -> {
            sPending = null;
            if (listener == null) return;
            if (ok) {
                listener.onTalkResult("4", 0);
                listener.onTalkPlayReady();
            } else {
                listener.onTalkResult("-1000", 0);
            }
        };
        sMainHandler.post(sPending);
        return ok ? 0 : -1;
    }

    public static int stopTalk() {
        if (sPending != null) {
            sMainHandler.removeCallbacks(sPending);
            sPending = null;
        }
        return 0;
    }
}
