/*
 * Extends HeaderGridView by installing its own scroll listener. Both scroll callbacks and onLayout
 * run notifyBottom, which asks ScrollUtils.isReachBottom and calls onBottom only when the answer
 * differs from mLastBottom. setOnScrollListener resets that memory, so the next check always
 * reports.
 */
package com.ixretix.lightwidget.girdview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.ixretix.lightwidget.abstracts.IScrollChange;
import com.ixretix.lightwidget.utils.ScrollUtils;

/**
 * HeaderGridView that tells an IScrollChange when it reaches or leaves its bottom.
 */
public class ScrollListenerHeaderGridView extends HeaderGridView {

    private IScrollChange mListener;
    /**
     * null means "not reported yet" and forces the next notifyBottom to call onBottom.
     */
    private Boolean mLastBottom;

    public ScrollListenerHeaderGridView(Context context) {
        super(context);
    }

    public ScrollListenerHeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListenerHeaderGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only onBottom of the given listener is called here; no scroll offsets are forwarded.
     */
    public void setOnScrollListener(IScrollChange listener) {
        mListener = listener;
        mLastBottom = null;
        super.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                notifyBottom();
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // New data or an added header can move the bottom without any scroll, so layout checks
        // again.
        notifyBottom();
    }

    private void notifyBottom() {
        if (mListener == null) {
            return;
        }
        boolean bottom = ScrollUtils.isReachBottom(this);
        // Example: three checks returning false, false, true produce only two calls,
        // onBottom(false) and then onBottom(true).
        if (mLastBottom == null || mLastBottom != bottom) {
            mLastBottom = bottom;
            mListener.onBottom(bottom);
        }
    }
}
