/*
 * Keeps the pull distance in mPos: onLayout hangs the header just above the content and shifts
 * both down by mPos, and movePos then moves them by offsetting instead of laying them out again.
 * dispatchTouchEvent passes each gesture to the children until canStartPull accepts it. From then
 * on it cancels the children's touch and drives mPos itself. On release, onRelease either begins a
 * refresh that holds the header open at its height or springs the header back. refreshComplete
 * closes it, possibly after the minimum loading time. Subclasses follow the progress through four
 * no-op UI hooks.
 */
package com.ixretix.ptr_lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull to refresh container. Its content is the child that is not the header; a downward drag
 * at the top of the content pulls the header out. Released past the header's height, it stays
 * open and the handler's onRefreshBegin runs until {@link #refreshComplete()} closes it;
 * released earlier, it springs back.
 */
public class PtrFrameLayout extends ViewGroup {

    /** Finger travel per pixel the header moves. */
    private static final float RESISTANCE = 1.7f;
    /**
     * Length in ms of every header animation: spring-back, opening for a refresh, and closing.
     */
    private static final long SCROLL_DURATION = 200;

    private View mHeader;
    private View mContent;
    private PtrDefaultHandler mHandler;
    /**
     * How far header and content are pushed down, in px and never negative; 0 means at rest.
     */
    private float mPos;
    private boolean mRefreshing;
    /**
     * True from the move that starts a pull until up or cancel; while it is set, moves change mPos
     * and do not reach the children.
     */
    private boolean mPulling;
    /**
     * The down position serves the slop tests; mLastY gives the delta of each move.
     */
    private float mDownX, mDownY, mLastY;
    private final int mTouchSlop;
    /**
     * The only running header animation; each scrollTo cancels the previous one.
     */
    private ValueAnimator mScroll;
    /**
     * 0 by default, so a refresh may close right away.
     */
    private int mLoadingMinTime;
    /**
     * uptimeMillis taken at beginRefresh, used for the minimum loading time.
     */
    private long mRefreshStart;
    /**
     * A single instance, so removeCallbacks can drop a close that was posted earlier.
     */
    private final Runnable mCompleteRunnable = this::performRefreshComplete;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPtrHandler(PtrDefaultHandler handler) {
        mHandler = handler;
    }

    /**
     * The header stays open at least this long (ms) after a refresh begins.
     */
    public void setLoadingMinTime(int time) {
        mLoadingMinTime = time;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    protected void setHeaderView(View header) {
        // A different previous header is removed; mHeader is set before addView, so onViewAdded
        // does not take the header for the content.
        if (mHeader != null && mHeader != header) {
            removeView(mHeader);
        }
        mHeader = header;
        // A header that already has a parent, such as an inflated child, is not added again.
        if (header.getParent() == null) {
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The first added child that is not the header becomes the content; later children are
        // neither measured nor laid out here.
        if (mContent == null && child != mHeader) {
            mContent = child;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Two children from the layout and no header of its own: header, then content.
        if (mHeader == null && getChildCount() > 1) {
            // onViewAdded already made child 0 the content while mHeader was null, so both fields
            // are reassigned here.
            mHeader = getChildAt(0);
            mContent = getChildAt(1);
        }
    }

    protected int getHeaderHeight() {
        // Returns 0 before the first measure, which disables the refresh line in onRelease and
        // movePos.
        return mHeader == null ? 0 : mHeader.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets the frame's own size from the specs; the two children are then
        // measured by hand.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (mHeader != null) {
            // The header takes its natural height, and the content exactly fills the padded area.
            mHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        if (mContent != null) {
            mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        // The content top is offset by the current pull and the header's bottom edge meets it; at
        // mPos 0 the header lies above the padded top.
        int top = getPaddingTop() + (int) mPos;
        if (mHeader != null) {
            mHeader.layout(left, top - mHeader.getMeasuredHeight(), left + mHeader.getMeasuredWidth(), top);
        }
        if (mContent != null) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!isEnabled() || mContent == null || mHeader == null) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            // Children still get the down event so taps and scrolls work, and returning true keeps
            // the rest of the gesture coming here even if no child wants it.
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = mLastY = event.getY();
                mPulling = false;
                super.dispatchTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                // dy is measured from the previous move, so the pull follows the finger step by
                // step.
                float dy = event.getY() - mLastY;
                mLastY = event.getY();
                if (!mPulling) {
                    if (!canStartPull(event)) {
                        return super.dispatchTouchEvent(event);
                    }
                    mPulling = true;
                    // A spring-back in progress stops, so the finger takes over from the current
                    // mPos.
                    if (mScroll != null) {
                        mScroll.cancel();
                    }
                    // Children get a cancel copy so they drop a pressed state or scroll they
                    // began; after that they see nothing more of this gesture.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                // With RESISTANCE, a 34px finger move shifts the header 20px; upward moves shrink
                // mPos, which movePos clamps at 0.
                movePos(mPos + dy / RESISTANCE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The end of a pull goes to onRelease and not to the children, which have already
                // had a cancel.
                if (mPulling) {
                    mPulling = false;
                    onRelease();
                    return true;
                }
                return super.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean canStartPull(MotionEvent event) {
        // No pull can start during a refresh; the gesture stays with the content.
        if (mRefreshing) {
            return false;
        }
        float dx = event.getX() - mDownX;
        float dy = event.getY() - mDownY;
        if (mPos > 0) {
            // Caught while springing back: the header can be taken up again.
            return Math.abs(dy) > mTouchSlop;
        }
        // A new pull needs a mostly downward drag beyond the slop, such as dy 20 and dx 5 with a
        // slop of 16, and the handler must agree; with no handler there is no pull.
        return dy > mTouchSlop && dy > Math.abs(dx)
                && mHandler != null && mHandler.checkCanDoRefresh(this, mContent, mHeader);
    }

    private void onRelease() {
        int headerHeight = getHeaderHeight();
        // headerHeight > 0 stops an unmeasured header from refreshing at mPos 0; with a 120px
        // header, a release at 130 refreshes and a release at 100 springs back.
        if (headerHeight > 0 && mPos >= headerHeight) {
            beginRefresh(true);
        } else {
            scrollTo(0, null);
        }
    }

    /**
     * Opens the header and refreshes as if the user had pulled. atOnce starts the refresh without
     * waiting for the header to open.
     */
    public void autoRefresh(boolean atOnce) {
        // Ignored while a refresh runs, so a second call does not restart it.
        if (mRefreshing) {
            return;
        }
        beginRefresh(atOnce);
    }

    private void beginRefresh(boolean atOnce) {
        mRefreshing = true;
        mRefreshStart = SystemClock.uptimeMillis();
        // The header's refreshing look is shown before the handler hears of the refresh.
        onUIRefreshBegin();
        if (atOnce) {
            // With atOnce the handler is told before the open animation starts; otherwise only
            // when that animation ends without being cancelled.
            notifyRefreshBegin();
            scrollTo(getHeaderHeight(), null);
        } else {
            scrollTo(getHeaderHeight(), this::notifyRefreshBegin);
        }
    }

    private void notifyRefreshBegin() {
        if (mHandler != null) {
            mHandler.onRefreshBegin(this);
        }
    }

    /**
     * Ends the refresh and closes the header, after the loading min time if it has not passed yet.
     */
    public void refreshComplete() {
        if (!mRefreshing) {
            return;
        }
        // A close posted earlier is dropped, so repeated calls leave at most one pending.
        removeCallbacks(mCompleteRunnable);
        // Time still owed: with a 1000ms minimum and 300ms gone, the close is posted 700ms later;
        // with a minimum of 0 it closes now.
        long left = mLoadingMinTime - (SystemClock.uptimeMillis() - mRefreshStart);
        if (left > 0) {
            postDelayed(mCompleteRunnable, left);
        } else {
            performRefreshComplete();
        }
    }

    private void performRefreshComplete() {
        // Checked again because a posted close can run after the refresh has already ended.
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        onUIRefreshComplete();
        scrollTo(0, null);
    }

    private void scrollTo(int to, final Runnable end) {
        // One animation at a time, starting from the current mPos, so a new target interrupts the
        // old one.
        if (mScroll != null) {
            mScroll.cancel();
        }
        mScroll = ValueAnimator.ofFloat(mPos, to);
        mScroll.setDuration(SCROLL_DURATION);
        mScroll.addUpdateListener(animation -> movePos((Float) animation.getAnimatedValue()));
        if (end != null) {
            mScroll.addListener(new AnimatorListenerAdapter() {
                // Set on cancel, so a superseded animation, which still gets onAnimationEnd, skips
                // the end action.
                private boolean mCancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    mCancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!mCancelled) {
                        end.run();
                    }
                }
            });
        }
        mScroll.start();
    }

    private void movePos(float pos) {
        // Clamped at 0, so the content is never pushed above its rest position.
        pos = Math.max(0, pos);
        // Views move by whole pixels while mPos keeps fractions: going from 10.6 to 11.3 offsets
        // them by 11-10 = 1px.
        int offset = (int) pos - (int) mPos;
        mPos = pos;
        if (offset != 0) {
            if (mHeader != null) {
                mHeader.offsetTopAndBottom(offset);
            }
            if (mContent != null) {
                mContent.offsetTopAndBottom(offset);
            }
            invalidate();
        }
        if (mPulling) {
            // Reported only during a finger pull; the animations do not report the refresh line.
            onUIPositionChange(getHeaderHeight() > 0 && pos >= getHeaderHeight());
        }
        // At rest with no refresh, the header returns to its idle look; this can fire on each
        // movePos that lands at 0.
        if (pos == 0 && !mRefreshing) {
            onUIReset();
        }
    }

    /**
     * Hooks for the header: the pull crossed the refresh line, the refresh began, ended, and the
     * header is back at rest.
     */
    protected void onUIPositionChange(boolean overRefreshLine) {
    }

    protected void onUIRefreshBegin() {
    }

    protected void onUIRefreshComplete() {
    }

    protected void onUIReset() {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pending delayed close and the running animation are dropped, so neither runs after
        // the view leaves its window.
        removeCallbacks(mCompleteRunnable);
        if (mScroll != null) {
            mScroll.cancel();
        }
    }
}
