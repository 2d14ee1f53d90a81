// Stand-in for the LeCheng (Dahua) OpenSDK talk listener; the real SDK is not served by any
// registry. Only the callbacks the app overrides are here.
package com.lechange.opensdk.listener;

public abstract class LCOpenSDK_TalkerListener {

    /**
     * Called on the main thread when the talk channel is open and the microphone is sent.
     */
    public void onTalkPlayReady() {
    }

    /**
     * Called on the main thread with the talk state: "4" open, "-1000" failed to start.
     */
    public void onTalkResult(String code, int index) {
    }
}
