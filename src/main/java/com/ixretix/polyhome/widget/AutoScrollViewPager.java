/*
 * Drives paging with one Runnable on the view's queue: schedule drops any pending copy before
 * posting again, so attaching, a new adapter, each tick and each finger lift restart a single wait
 * instead of stacking timers.
 */
package com.ixretix.polyhome.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that turns to the next page every few seconds while it is shown and has more than
 * one page, going back to the first after the last. A touch holds it until the finger lifts.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final long INTERVAL = 4000;

    private boolean mTouching;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (!mTouching && adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                // From the last page it jumps to 0 without animation; with 3 pages on item 2, next
                // is 3, so item 0 is set with smoothScroll false.
                setCurrentItem(next >= adapter.getCount() ? 0 : next, next < adapter.getCount());
            }
            // Reschedules even when the turn was skipped, so it keeps checking while touched or
            // with one page.
            schedule();
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        schedule();
    }

    private void schedule() {
        removeCallbacks(mNext);
        // Detached views don't post; onAttachedToWindow schedules again.
        if (isAttachedToWindow()) {
            postDelayed(mNext, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Tracked before super handles the event, so a child consuming the touch still pauses
        // paging.
        if (action == MotionEvent.ACTION_DOWN) {
            mTouching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouching = false;
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }
}
