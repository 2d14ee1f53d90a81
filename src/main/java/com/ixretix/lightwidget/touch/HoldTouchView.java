/*
 * Watches press and release while handing every event to ImageView's own handling, so pressed
 * state and clicks keep working. DOWN calls onHoldTouch, and the first UP or CANCEL after it calls
 * onHoldRelease. mHolding pairs the two, so each press reports at most one release.
 */
package com.ixretix.lightwidget.touch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.ixretix.lightwidget.touch.interfaces.ITouch;

/**
 * Image button that reports when it is pressed and when it is released, for controls that act
 * as long as they are held (camera direction, push-to-talk). Clicks still work as usual.
 */
public class HoldTouchView extends ImageView {

    private ITouch mListener;
    private boolean mHolding;

    public HoldTouchView(Context context) {
        super(context);
        // A clickable view consumes DOWN, so the rest of the gesture, including UP, reaches
        // onTouchEvent.
        setClickable(true);
    }

    public HoldTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public HoldTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setOnHoldListener(ITouch listener) {
        mListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The flag is set even with no listener, so pairing stays right if a listener is
                // added mid-press.
                mHolding = true;
                if (mListener != null) {
                    mListener.onHoldTouch(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mHolding) {
                    mHolding = false;
                    if (mListener != null) {
                        mListener.onHoldRelease(this);
                    }
                }
                break;
        }
        // Being clickable, super returns true and keeps the gesture coming to this view.
        return super.onTouchEvent(event);
    }
}
