/*
 * Lays out two full-size frames in a FrameLayout: a menu frame, measured to the view width minus
 * the behind offset and pinned to the LEFT or RIGHT edge, and a content frame above it that moves
 * only by translationX. Every change of position goes through setOffset, which clamps mOffset,
 * translates the content, shows the menu only while the offset is positive and triggers the fade
 * and shadow drawn in dispatchDraw. toggle() and the end of a drag both go through showMenu or
 * showContent, which set mOpen first and then animate the offset. onInterceptTouchEvent takes a
 * gesture from the children once it becomes a horizontal swipe, and onTouchEvent drags and settles
 * it.
 */
package com.ixretix.slidingmenulib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Side menu. The activity's view (the whole window or only its content, see attachToActivity)
 * lies above the menu and slides aside to show it; the part of the screen the content keeps
 * while the menu shows is the behind offset. The menu opens by a swipe (where the touch mode
 * allows it) or by toggle(); a tap on the uncovered content or a swipe back closes it.
 */
public class SlidingMenu extends FrameLayout {

    /**
     * Mode values for setMode; every branch tests only for RIGHT, so any other value behaves as
     * LEFT.
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    /**
     * Touch modes only decide where a swipe may open a closed menu (canStartSwipe); an open menu
     * can always be swiped, and any value other than FULLSCREEN or MARGIN, such as NONE, blocks
     * opening by swipe.
     */
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    /**
     * Slide styles for attachToActivity; any value other than SLIDING_WINDOW takes the
     * content-view path.
     */
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    /**
     * Milliseconds for every open or close animation, however much distance is left to slide.
     */
    private static final long ANIM_DURATION = 250;

    /**
     * mBehind is added first so it draws below mAbove; only mAbove, which holds the activity's
     * view, is ever translated.
     */
    private final FrameLayout mBehind;
    private final FrameLayout mAbove;
    private int mMode = LEFT;
    private int mTouchModeAbove = TOUCHMODE_MARGIN;
    private int mMarginThreshold;
    /**
     * Defaults to 0, so the menu takes the full width and the content slides fully off screen.
     */
    private int mBehindOffset;
    /**
     * Defaults to 0, which draws no fade at all.
     */
    private float mFadeDegree;
    private Drawable mShadow;
    private int mShadowWidth;
    private final Paint mFadePaint = new Paint();
    private OnOpenedListener mOnOpenedListener;

    /** How far the content has slid aside, 0 (closed) to the menu width (open). */
    private float mOffset;
    /**
     * Target state, set before the animation starts, so it can be true while mOffset is still
     * growing.
     */
    private boolean mOpen;
    /**
     * A new animation or a drag cancels the running one; the flag in its listener keeps the
     * cancelled run from snapping to its own target.
     */
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    private final int mMinFling;
    /**
     * Down point and the offset at that moment; both are rebased when a drag starts.
     */
    private float mDownX, mDownY, mStartOffset;
    private boolean mDragging;
    /**
     * Set when the down lands on the uncovered content of an open menu, so that a tap there closes
     * it.
     */
    private boolean mTouchOnContent;
    /**
     * Obtained lazily on the first touch event and recycled at the end of each gesture.
     */
    private VelocityTracker mVelocity;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBehind = new FrameLayout(context);
        mAbove = new FrameLayout(context);
        addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The menu stays invisible until setOffset sees a positive offset, so while closed it
        // neither draws nor takes touches.
        mBehind.setVisibility(INVISIBLE);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        // Fling threshold in pixels per second, four times the platform minimum, so only a clear
        // flick overrides the halfway rule in onTouchEvent.
        mMinFling = configuration.getScaledMinimumFlingVelocity() * 4;
        // Default edge width of 48dp, e.g. 144 px at density 3.
        mMarginThreshold = (int) (48 * getResources().getDisplayMetrics().density);
        mFadePaint.setColor(Color.BLACK);
        setWillNotDraw(false);
    }

    public interface OnOpenedListener {
        void onOpened();
    }

    /**
     * LEFT: the menu is on the left and the content slides right; RIGHT: the other way.
     */
    public void setMode(int mode) {
        mMode = mode;
        // Layout moves the menu frame to the other edge; onLayout then calls setOffset, which
        // flips the sign of the content translation.
        requestLayout();
    }

    public void setTouchModeAbove(int touchMode) {
        mTouchModeAbove = touchMode;
    }

    /**
     * Width of the screen edge (px) where a swipe may start in TOUCHMODE_MARGIN.
     */
    public void setTouchmodeMarginThreshold(int threshold) {
        mMarginThreshold = threshold;
    }

    /**
     * Width (px) of the content still shown beside the open menu.
     */
    public void setBehindOffset(int offset) {
        // Changes the menu width, so measure and layout run again and onLayout re-clamps the
        // offset to the new width.
        mBehindOffset = offset;
        requestLayout();
    }

    /**
     * How dark (0..1) the menu is while closed; it brightens as it opens.
     */
    public void setFadeDegree(float degree) {
        mFadeDegree = degree;
    }

    public void setShadowDrawable(int resId) {
        mShadow = getResources().getDrawable(resId, getContext().getTheme());
        invalidate();
    }

    public void setShadowWidthRes(int resId) {
        mShadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        mOnOpenedListener = listener;
    }

    public void setMenu(int layoutRes) {
        mBehind.removeAllViews();
        // Inflated straight into mBehind, replacing any previous menu.
        LayoutInflater.from(getContext()).inflate(layoutRes, mBehind, true);
    }

    /**
     * Puts this menu into the activity: SLIDING_WINDOW slides the whole window view (title
     * included), SLIDING_CONTENT only the content view.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        // ViewGroup.addView also refuses a child that has a parent; failing here gives a clearer
        // message before anything is moved.
        if (getParent() != null) {
            throw new IllegalStateException("SlidingMenu is already attached");
        }
        View content;
        ViewGroup parent;
        if (slideStyle == SLIDING_WINDOW) {
            parent = (ViewGroup) activity.getWindow().getDecorView();
            // The decor view's first child is taken as the whole window layout, title area
            // included.
            content = parent.getChildAt(0);
        } else {
            parent = (ViewGroup) activity.findViewById(android.R.id.content);
            content = parent.getChildAt(0);
        }
        // With nothing to wrap, the menu is still added, with the parent's default layout params
        // and an empty content frame.
        if (content == null) {
            parent.addView(this);
            return;
        }
        if (content.getBackground() == null) {
            // The content must hide the menu below it.
            TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            int background = a.getResourceId(0, 0);
            a.recycle();
            // The theme's window background is used when it resolves to a resource id; otherwise
            // plain white.
            if (background != 0) {
                content.setBackgroundResource(background);
            } else {
                content.setBackgroundColor(Color.WHITE);
            }
        }
        // A view can have only one parent, so the content is removed before it goes into mAbove,
        // and the menu takes its place in the parent.
        parent.removeView(content);
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAbove.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isMenuShowing() {
        return mOpen;
    }

    public void toggle() {
        // Decides by mOpen, the target state, so a toggle during an animation reverses it from the
        // current offset.
        if (mOpen) {
            showContent();
        } else {
            showMenu();
        }
    }

    private void showMenu() {
        mOpen = true;
        animateTo(getMenuWidth());
    }

    private void showContent() {
        mOpen = false;
        animateTo(0);
    }

    private int getMenuWidth() {
        // Largest value mOffset may take, never negative: width 1080 and behind offset 200 give
        // 880.
        return Math.max(0, getWidth() - mBehindOffset);
    }

    private void animateTo(final float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Captured now so the listener reports an open for this run even if mOpen changes before
        // it ends.
        final boolean opening = mOpen;
        // Starts from the current offset, so an interrupted animation or drag continues without a
        // jump.
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.addUpdateListener(animation -> setOffset((Float) animation.getAnimatedValue()));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // A cancelled ValueAnimator still gets onAnimationEnd; this flag stops it from
            // snapping to this target or reporting an open that never finished.
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled) {
                    setOffset(target);
                    if (opening && mOnOpenedListener != null) {
                        mOnOpenedListener.onOpened();
                    }
                }
            }
        });
        mAnimator.start();
    }

    private void setOffset(float offset) {
        // Clamped to 0..menu width, so a drag past either end stops at the edge.
        mOffset = Math.max(0, Math.min(getMenuWidth(), offset));
        // In RIGHT mode the content moves left, so the translation is negative.
        mAbove.setTranslationX(mMode == RIGHT ? -mOffset : mOffset);
        mBehind.setVisibility(mOffset > 0 ? VISIBLE : INVISIBLE);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super measured both children at full size; the menu is measured again at menuWidth so it
        // ends where the visible strip of content begins.
        int menuWidth = Math.max(0, getMeasuredWidth() - mBehindOffset);
        mBehind.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        // In RIGHT mode the menu frame is flush with the right edge: width 1080 and menu 880 place
        // it at 200..1080.
        int menuLeft = mMode == RIGHT ? width - mBehind.getMeasuredWidth() : 0;
        mBehind.layout(menuLeft, 0, menuLeft + mBehind.getMeasuredWidth(), bottom - top);
        // Keep an open menu open over a size change.
        setOffset(mOpen ? getMenuWidth() : mOffset);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // A closed menu needs no fade or shadow.
        if (mOffset <= 0) {
            return;
        }
        int height = getHeight();
        // x of the border between menu and content: the content's left edge in LEFT mode, its
        // right edge in RIGHT mode.
        int edge = (int) (mMode == RIGHT ? getWidth() - mOffset : mOffset);
        // Fade falls linearly as the menu opens: degree 0.5 at half open gives 255 * 0.5 * 0.5 =
        // 63 after truncation, and fully open gives 0; max(1) guards a zero menu width.
        float openFraction = mOffset / Math.max(1, getMenuWidth());
        int fadeAlpha = (int) (255 * mFadeDegree * (1 - openFraction));
        if (fadeAlpha > 0) {
            mFadePaint.setAlpha(fadeAlpha);
            if (mMode == RIGHT) {
                canvas.drawRect(edge, 0, getWidth(), height, mFadePaint);
            } else {
                canvas.drawRect(0, 0, edge, height, mFadePaint);
            }
        }
        // Drawn after the children, as a strip of shadow width on the menu's side of the border,
        // so it lies over the menu next to the content.
        if (mShadow != null && mShadowWidth > 0) {
            if (mMode == RIGHT) {
                mShadow.setBounds(edge, 0, edge + mShadowWidth, height);
            } else {
                mShadow.setBounds(edge - mShadowWidth, 0, edge, height);
            }
            mShadow.draw(canvas);
        }
    }

    private boolean isOnContent(float x) {
        // In LEFT mode content starts at the offset, in RIGHT mode it ends at width minus offset;
        // the border itself counts as content.
        return mMode == RIGHT ? x <= getWidth() - mOffset : x >= mOffset;
    }

    private boolean canStartSwipe(float downX) {
        if (mOpen) {
            return true;
        }
        switch (mTouchModeAbove) {
            case TOUCHMODE_FULLSCREEN:
                return true;
            case TOUCHMODE_MARGIN:
                // A closed menu opens only from a swipe starting within the threshold of its own
                // edge, e.g. x <= 144 for LEFT with the 48dp default at density 3.
                return mMode == RIGHT ? downX >= getWidth() - mMarginThreshold : downX <= mMarginThreshold;
            default:
                return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mStartOffset = mOffset;
                mDragging = false;
                // While the menu shows, touches on the uncovered content belong to the menu.
                mTouchOnContent = mOpen && isOnContent(mDownX);
                // Returning true takes the whole gesture from the content's children, so a tap on
                // the uncovered content never reaches them.
                return mTouchOnContent;
            case MotionEvent.ACTION_MOVE:
                // A horizontal swipe takes the gesture from the children once it passes the slop.
                if (startDragIfSwiped(ev)) {
                    return true;
                }
                break;
        }
        return false;
    }

    private boolean startDragIfSwiped(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // Needs more horizontal travel than the slop and than vertical travel, and is judged
        // against the original down x, not the current one.
        if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && canStartSwipe(mDownX)) {
            mDragging = true;
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            // Offset and x are rebased here so the slop distance already travelled does not make
            // the content jump.
            mStartOffset = mOffset;
            mDownX = ev.getX();
            // Keeps enclosing scroll containers from taking the rest of the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocity == null) {
            mVelocity = VelocityTracker.obtain();
        }
        mVelocity.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture only if it can end in a closing tap or a swipe; otherwise the
                // touch is left to the parent.
                return mTouchOnContent || canStartSwipe(ev.getX());
            case MotionEvent.ACTION_MOVE:
                // Moves arrive here when no child took the down, so the swipe check runs on this
                // path as well.
                if (startDragIfSwiped(ev)) {
                    float dx = ev.getX() - mDownX;
                    // Content follows the finger from the rebased start: start 0 and dx 300 in
                    // LEFT mode give offset 300; in RIGHT mode a dx of -300 gives the same.
                    setOffset(mStartOffset + (mMode == RIGHT ? -dx : dx));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mVelocity.computeCurrentVelocity(1000);
                    // Units of px per second, signed so that positive always means opening.
                    float velocity = mVelocity.getXVelocity() * (mMode == RIGHT ? -1 : 1);
                    // A fast fling decides by direction; a slow release opens only past half the
                    // menu width, e.g. 500 of 880 opens and 400 closes.
                    boolean open = Math.abs(velocity) > mMinFling ? velocity > 0 : mOffset > getMenuWidth() / 2f;
                    if (open) {
                        showMenu();
                    } else {
                        showContent();
                    }
                } else if (mTouchOnContent && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    showContent();
                }
                mDragging = false;
                mTouchOnContent = false;
                // Returned to the pool after each gesture; the next touch obtains a fresh tracker.
                mVelocity.recycle();
                mVelocity = null;
                return true;
        }
        return true;
    }
}
