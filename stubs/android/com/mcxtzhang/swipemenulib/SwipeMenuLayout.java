/*
 * Stand-in for the "SwipeMenuLayout" library (no registry serves it): a list row whose first
 * child is the content and whose other children are menu buttons hidden to its right. Swiping
 * the row left reveals them; swiping right or a tap on the content closes them.
 */
package com.mcxtzhang.swipemenulib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeMenuLayout extends ViewGroup {

    /** The row that has its menu open; with iOS behaviour a touch on any row closes it first. */
    private static SwipeMenuLayout sOpenRow;

    private final int mTouchSlop;
    private boolean mIos = true;
    private int mMenuWidth;
    private float mDownX, mDownY, mLastX;
    private boolean mDragging;
    private boolean mBlocked;
    private ValueAnimator mAnimator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    /**
     * This stub reads none of the XML attributes, unlike the library, which takes ios, leftSwipe
     * and swipeEnable from attrs. Here iOS mode starts on, and the menu always opens by a left
     * swipe.
     */
    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * iOS behaviour: while a row's menu is open, a touch on any row only closes that menu.
     */
    public void setIos(boolean ios) {
        mIos = ios;
    }

    /** Closes the menu at once, without animation. */
    public void quickClose() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        scrollTo(0, 0);
        if (sOpenRow == this) {
            sOpenRow = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        mMenuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = menu.getLayoutParams();
            int widthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            menu.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            mMenuWidth += menu.getMeasuredWidth();
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    private boolean onOpenContent(float x) {
        return getScrollX() > 0 && x < getWidth() - getScrollX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                mBlocked = false;
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                if (mIos && sOpenRow != null && sOpenRow != this) {
                    // The touch only closes the other row's menu.
                    sOpenRow.smoothTo(0);
                    mBlocked = true;
                    return true;
                }
                // A touch on the content of an open row closes the menu instead of reaching it.
                return onOpenContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                return startDragIfSwiped(ev);
        }
        return false;
    }

    private boolean startDragIfSwiped(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        if (!mDragging && !mBlocked && mMenuWidth > 0 && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
            mDragging = true;
            mLastX = ev.getX();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfSwiped(ev)) {
                    int x = (int) Math.max(0, Math.min(mMenuWidth, getScrollX() + (mLastX - ev.getX())));
                    scrollTo(x, 0);
                    mLastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // Only the distance decides here: past half the menu width the menu opens,
                    // otherwise it closes. The library also opens or closes on a fast fling,
                    // whatever the distance.
                    smoothTo(getScrollX() > mMenuWidth / 2 ? mMenuWidth : 0);
                } else if (!mBlocked && onOpenContent(ev.getX())) {
                    smoothTo(0);
                }
                mDragging = false;
                mBlocked = false;
                return true;
        }
        return true;
    }

    private void smoothTo(int x) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        sOpenRow = x > 0 ? this : (sOpenRow == this ? null : sOpenRow);
        mAnimator = ValueAnimator.ofInt(getScrollX(), x);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(animation -> scrollTo((Integer) animation.getAnimatedValue(), 0));
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (sOpenRow == this) {
            sOpenRow = null;
        }
        super.onDetachedFromWindow();
    }
}
