/*
 * Forwards every onScrollChanged to the IScrollChange, then runs notifyBottom. notifyBottom calls
 * onBottom only when ScrollUtils.isReachBottom gives a different answer from the one kept in
 * mLastBottom. onLayout runs the same check. setOnScrollListener clears that memory and reports at
 * once if the view already has a width; otherwise the first layout reports.
 */
package com.ixretix.lightwidget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.ixretix.lightwidget.abstracts.IScrollChange;
import com.ixretix.lightwidget.utils.ScrollUtils;

/**
 * ScrollView that reports its scroll steps and whether it shows the bottom of its content.
 */
public class ListenerScrollView extends ScrollView {

    private IScrollChange mListener;
    /**
     * null means no state has been reported to the current listener yet.
     */
    private Boolean mLastBottom;

    public ListenerScrollView(Context context) {
        super(context);
    }

    public ListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(IScrollChange listener) {
        mListener = listener;
        mLastBottom = null;
        // A width of 0 means the view is not laid out yet, so the check waits for onLayout.
        if (getWidth() > 0) {
            notifyBottom();
        }
    }

    public boolean isBottom() {
        return ScrollUtils.isReachBottom(this);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Offsets are reported before the bottom check, so the listener sees the scroll step first
        // and then any bottom change.
        if (mListener != null) {
            mListener.onScrollChange(l, t, oldl, oldt);
        }
        notifyBottom();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The content can grow or shrink without a scroll, so the bottom state is checked again.
        notifyBottom();
    }

    private void notifyBottom() {
        if (mListener == null) {
            return;
        }
        boolean bottom = isBottom();
        // Example: scrolling down onto the bottom reports true once, and further scroll steps at
        // the bottom report nothing more until the answer flips.
        if (mLastBottom == null || mLastBottom != bottom) {
            mLastBottom = bottom;
            mListener.onBottom(bottom);
        }
    }
}
