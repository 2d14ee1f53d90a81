// Stand-in for the LeCheng (Dahua) OpenSDK play-window listener; the real SDK is not served by any
// registry. Only the callback the app overrides is here.
package com.lechange.opensdk.listener;

public abstract class LCOpenSDK_EventListener {

    /**
     * Called on the main thread once the stream of the given window index has begun to play.
     */
    public void onPlayBegan(int index) {
    }
}
