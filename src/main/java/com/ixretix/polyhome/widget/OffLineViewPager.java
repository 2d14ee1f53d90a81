/*
 * Makes swipe paging switchable: while the flag is false, both touch hooks return false before
 * ViewPager sees the event, so the pager neither intercepts touches from its pages nor drags
 * between them.
 */
package com.ixretix.polyhome.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off, so that only setCurrentItem changes the page.
 */
public class OffLineViewPager extends ViewPager {

    /**
     * True by default, so the pager behaves like a plain ViewPager until setScanScroll(false).
     */
    private boolean mScanScroll = true;

    public OffLineViewPager(Context context) {
        super(context);
    }

    public OffLineViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        mScanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: when off, ViewPager never starts drag tracking and the touches stay with
        // the child pages.
        return mScanScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScanScroll && super.onTouchEvent(ev);
    }
}
