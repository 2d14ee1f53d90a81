package com.ixretix.lightwidget.touch.interfaces;

import android.view.View;

/**
 * Press-and-hold callbacks of {@link com.ixretix.lightwidget.touch.HoldTouchView}.
 */
public interface ITouch {

    /**
     * The finger went down on the view and is held there.
     */
    void onHoldTouch(View v);

    /**
     * The finger left the view (lifted, or the gesture was cancelled).
     */
    void onHoldRelease(View v);
}
