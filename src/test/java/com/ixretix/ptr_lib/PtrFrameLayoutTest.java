/*
 * Drives a PtrClassicFrameLayout with synthetic touch events and checks when its handler's
 * onRefreshBegin fires. setUp gives the layout one full-size content view and a handler that
 * counts refreshes. It then measures and lays the layout out at 360×640 so the header has a
 * height. Each test pulls, then idles the main looper so the release and its callbacks run before
 * asserting.
 */
package com.ixretix.ptr_lib;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The refresh screens (home, devices, rooms, discover...) load only when the header was pulled
 * past its height.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PtrFrameLayoutTest {

    private PtrClassicFrameLayout mPtr;
    private View mContent;
    /**
     * Counts onRefreshBegin calls; each test gets a new instance, so it starts at 0.
     */
    private int mRefreshes;

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        mPtr = new PtrClassicFrameLayout(activity);
        mContent = new View(activity);
        mPtr.addView(mContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mRefreshes++;
            }
        });
        // Measured and laid out before any pull so the header height and the content offsets are
        // known.
        mPtr.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        mPtr.layout(0, 0, 360, 640);
    }

    /** Drags the finger down by distance px in 10 px steps, then lifts it. */
    private void pull(float distance) {
        long time = SystemClock.uptimeMillis();
        // The gesture starts at y 100 and each move is an offset from that point.
        float y = 100;
        mPtr.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, y, 0));
        // Moves go in 10 px steps up to distance, so a distance that is not a multiple of 10
        // leaves the last move short; the up event still lands at the full distance.
        for (float moved = 10; moved <= distance; moved += 10) {
            mPtr.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y + moved, 0));
        }
        mPtr.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, y + distance, 0));
    }

    @Test
    public void pullPastHeaderRefreshesUntilComplete() {
        int header = mPtr.getHeaderHeight();
        assertTrue(header > 0);

        // The factor 1.7 plus 40 px makes the drag long enough to carry the header past its
        // height; for a 100 px header this is a 210 px pull.
        pull(header * 1.7f + 40);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, mRefreshes);
        assertTrue(mPtr.isRefreshing());
        // While refreshing, the content rests just below the header, at exactly its height.
        assertEquals(header, mContent.getTop());

        // refreshComplete ends the refresh, and after the looper runs the content returns to the
        // top.
        mPtr.refreshComplete();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(mPtr.isRefreshing());
        assertEquals(0, mContent.getTop());
    }

    @Test
    public void shortPullSpringsBackWithoutRefresh() {
        // Half of the factored distance without the extra margin: for a 100 px header this is 85
        // px, short of a refresh.
        pull(mPtr.getHeaderHeight() * 1.7f / 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, mRefreshes);
        assertFalse(mPtr.isRefreshing());
        assertEquals(0, mContent.getTop());
    }
}
