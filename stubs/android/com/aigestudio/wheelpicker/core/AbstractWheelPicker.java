/*
 * Stand-in for the "WheelPicker" library's AbstractWheelPicker (no registry serves it): a wheel
 * of text items that is dragged or flung up and down, settles with one item in the middle, and
 * reports that item to its listener. Subclasses draw the items.
 */
package com.aigestudio.wheelpicker.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheelPicker extends View {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    public interface OnWheelChangeListener {
        /** The wheel moved by this much since the last call while the finger drags it. */
        void onWheelScrolling(float deltaX, float deltaY);

        /** The wheel came to rest with this item in the middle. */
        void onWheelSelected(int index, String data);

        void onWheelScrollStateChanged(int state);
    }

    protected List<String> data = new ArrayList<>();
    protected int itemCount = 5;
    protected int itemSpace;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    protected int textColor = Color.GRAY;
    protected int currentTextColor = Color.BLACK;

    /** Distance scrolled from item 0 in the middle (px, grows downwards through the list). */
    protected float scrollY;
    private int mState = SCROLL_STATE_IDLE;
    private OnWheelChangeListener mListener;
    private final OverScroller mScroller;
    private VelocityTracker mVelocity;
    private float mLastY;
    private final int mMinFling;
    private final int mMaxFling;

    public AbstractWheelPicker(Context context) {
        this(context, null);
    }

    public AbstractWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFling = configuration.getScaledMinimumFlingVelocity();
        mMaxFling = configuration.getScaledMaximumFlingVelocity();
        itemSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        mListener = listener;
    }

    public void setData(List<String> list) {
        data = list == null ? new ArrayList<String>() : list;
        int index = Math.max(0, Math.min(getCurrentIndex(), data.size() - 1));
        mScroller.forceFinished(true);
        scrollY = index * getItemHeight();
        requestLayout();
        invalidate();
    }

    /**
     * Puts this item in the middle, without telling the listener.
     */
    public void setItemIndex(int index) {
        mScroller.forceFinished(true);
        int last = Math.max(0, data.size() - 1);
        index = Math.max(0, Math.min(index, last));
        scrollY = index * getItemHeight();
        invalidate();
    }

    /** Number of items shown at once. */
    public void setItemCount(int count) {
        itemCount = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    /** Space between two items (px). */
    public void setItemSpace(int space) {
        int index = getCurrentIndex();
        itemSpace = space;
        scrollY = index * getItemHeight();
        requestLayout();
        invalidate();
    }

    /** Text size (px). */
    public void setTextSize(int size) {
        int index = getCurrentIndex();
        textPaint.setTextSize(size);
        scrollY = index * getItemHeight();
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setCurrentTextColor(int color) {
        currentTextColor = color;
        invalidate();
    }

    protected float getItemHeight() {
        return textPaint.getTextSize() + itemSpace;
    }

    /** Item nearest to the middle. */
    public int getCurrentIndex() {
        if (data.isEmpty()) {
            return 0;
        }
        int index = Math.round(scrollY / getItemHeight());
        return Math.max(0, Math.min(index, data.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        for (String item : data) {
            maxWidth = Math.max(maxWidth, textPaint.measureText(item));
        }
        int width = (int) maxWidth + getPaddingLeft() + getPaddingRight() + itemSpace;
        int height = (int) (getItemHeight() * itemCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!data.isEmpty()) {
            drawItems(canvas);
        }
    }

    /**
     * Draws the items round the middle; item i lies (i * itemHeight - scrollY) px below it.
     */
    protected abstract void drawItems(Canvas canvas);

    private void setState(int state) {
        if (mState != state) {
            mState = state;
            if (mListener != null) {
                mListener.onWheelScrollStateChanged(state);
            }
        }
    }

    private float maxScroll() {
        return Math.max(0, data.size() - 1) * getItemHeight();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        if (mVelocity == null) {
            mVelocity = VelocityTracker.obtain();
        }
        mVelocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                setState(SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mLastY;
                mLastY = event.getY();
                // Dragging down brings earlier items to the middle.
                scrollY = Math.max(-getItemHeight() / 2, Math.min(maxScroll() + getItemHeight() / 2, scrollY - dy));
                if (mListener != null) {
                    mListener.onWheelScrolling(0, dy);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                mVelocity.computeCurrentVelocity(1000, mMaxFling);
                float velocity = mVelocity.getYVelocity();
                mVelocity.recycle();
                mVelocity = null;
                if (Math.abs(velocity) > mMinFling) {
                    mScroller.fling(0, (int) scrollY, 0, (int) -velocity, 0, 0, 0, (int) maxScroll());
                    // End exactly on an item.
                    mScroller.setFinalY(snap(mScroller.getFinalY()));
                } else {
                    mScroller.startScroll(0, (int) scrollY, 0, snap(scrollY) - (int) scrollY, 200);
                }
                setState(SCROLL_STATE_SCROLLING);
                postInvalidateOnAnimation();
                return true;
        }
        return true;
    }

    private int snap(float y) {
        int index = Math.max(0, Math.min(Math.round(y / getItemHeight()), data.size() - 1));
        return Math.round(index * getItemHeight());
    }

    @Override
    public void computeScroll() {
        if (mState != SCROLL_STATE_SCROLLING) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            scrollY = mScroller.getCurrY();
            postInvalidateOnAnimation();
            return;
        }
        scrollY = snap(scrollY);
        setState(SCROLL_STATE_IDLE);
        int index = getCurrentIndex();
        if (mListener != null) {
            mListener.onWheelSelected(index, data.get(index));
        }
        invalidate();
    }
}
