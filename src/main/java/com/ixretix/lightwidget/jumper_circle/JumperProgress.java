/*
 * Draws a grey track arc, a coloured arc over SWEEP_ANGLE * mPercent, and a knob at the end of
 * that arc, all inside mArcRect set in onSizeChanged. mPercent changes only through updatePercent,
 * which redraws and calls the change listener. onTouchEvent feeds it the touch angle via
 * percentAt, and setPercent feeds it animator frames. The done listener fires on finger up or
 * cancel after a drag, or when a setPercent animation ends uncancelled; a touch down cancels a
 * running animation, so that animation reports no end.
 */
package com.ixretix.lightwidget.jumper_circle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ixretix.lightwidget.jumper_circle.interfaces.IJumperProgress;

/**
 * Circular dial: a 270 degree arc open at the bottom, filled from its lower left end up to the
 * current percent, with a knob the user drags round the arc. Drags and setPercent (which moves
 * the knob there in a short animation) report each step to the change listener and the end to
 * the done listener.
 */
public class JumperProgress extends View {

    /**
     * Canvas angles run clockwise from 3 o'clock because y grows downward. 135 is the lower left,
     * and 135 + 270 = 405, which is the lower right at 45.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    /**
     * Milliseconds for a setPercent jump, whatever its distance.
     */
    private static final long JUMP_DURATION = 300;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mKnobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private float mStrokeWidth;
    private float mKnobRadius;
    private float mPercent;
    /**
     * True only between a DOWN and the next UP or CANCEL; a MOVE outside that span changes
     * nothing.
     */
    private boolean mDragging;
    private ValueAnimator mAnimator;
    private IJumperProgress mChangeListener;
    private IProgressDone mDoneListener;

    public JumperProgress(Context context) {
        super(context);
        init();
    }

    public JumperProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JumperProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mStrokeWidth = dp(8);
        mKnobRadius = dp(12);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mTrackPaint.setStrokeWidth(mStrokeWidth);
        mTrackPaint.setColor(Color.rgb(0xDD, 0xE4, 0xEB));
        // set copies style, cap and width from the track paint, so only the colour differs.
        mProgressPaint.set(mTrackPaint);
        mProgressPaint.setColor(Color.rgb(0x2E, 0xB8, 0x8A));
        mKnobPaint.setColor(Color.WHITE);
        mKnobPaint.setShadowLayer(dp(2), 0, dp(1), Color.argb(0x60, 0, 0, 0));
        // Shadow layers on shapes such as the knob circle are not drawn by hardware-accelerated
        // canvases on many Android versions, so the view draws in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnProgressChangeListener(IJumperProgress listener) {
        mChangeListener = listener;
    }

    public void setOnProgressDoneListener(IProgressDone listener) {
        mDoneListener = listener;
    }

    /**
     * Moves the knob to percent (clamped to 0..1) in a short animation, reporting each step and
     * then the end.
     */
    public void setPercent(float percent) {
        final float target = Math.max(0f, Math.min(1f, percent));
        // Cancelling ends the old animation through onAnimationCancel and then onAnimationEnd; its
        // mCancelled flag stops it from snapping to its own target or reporting done.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // The animation starts from the current value, so a jump from 0.2 to 0.8 reports each
        // frame in between.
        mAnimator = ValueAnimator.ofFloat(mPercent, target);
        mAnimator.setDuration(JUMP_DURATION);
        mAnimator.addUpdateListener(animation -> updatePercent((Float) animation.getAnimatedValue()));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // Each setPercent call builds a new listener, so this flag belongs to one animation
            // only.
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled) {
                    // Sets the exact target once more before reporting done.
                    updatePercent(target);
                    notifyDone();
                }
            }
        });
        mAnimator.start();
    }

    private void updatePercent(float percent) {
        mPercent = percent;
        invalidate();
        if (mChangeListener != null) {
            mChangeListener.onProgressUpdate(percent);
        }
    }

    private void notifyDone() {
        if (mDoneListener != null) {
            mDoneListener.onProgressDone();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // inset keeps the thicker of the stroke and the knob, plus a 2 dp gap, inside the view.
        // Example: 8 dp stroke and 12 dp knob radius give 24/2 + 2 = 14 dp, so a 200 dp square
        // with no padding gets radius 100 - 14 = 86 dp.
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float inset = Math.max(mStrokeWidth, mKnobRadius * 2) / 2 + dp(2);
        // The centre uses each full inner side, so in a non-square view the circle sits in the
        // middle of the longer side.
        float cx = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) / 2f;
        // Clamped at 0, so a view smaller than twice the inset draws everything at a single point.
        float radius = Math.max(0, size / 2 - inset);
        mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(mArcRect, START_ANGLE, SWEEP_ANGLE, false, mTrackPaint);
        // A zero sweep is skipped; at 0 the knob alone marks the start of the arc.
        if (mPercent > 0) {
            canvas.drawArc(mArcRect, START_ANGLE, SWEEP_ANGLE * mPercent, false, mProgressPaint);
        }
        // Example: percent 0.5 gives 135 + 135 = 270 degrees, so cos is 0 and sin is -1, which
        // puts the knob straight above the centre.
        double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * mPercent);
        float radius = mArcRect.width() / 2;
        float x = (float) (mArcRect.centerX() + radius * Math.cos(angle));
        float y = (float) (mArcRect.centerY() + radius * Math.sin(angle));
        canvas.drawCircle(x, y, mKnobRadius, mKnobPaint);
    }

    /**
     * Percent of the arc at the touch point. Points in the open part at the bottom go to the
     * nearer end of the arc.
     */
    private float percentAt(float x, float y) {
        // atan2 gives -180..180 in screen coordinates; fromStart turns that into 0..360 clockwise
        // from the arc start. Example: a touch straight above gives -90, then -225, then 135, and
        // 135/270 = 0.5.
        double angle = Math.toDegrees(Math.atan2(y - mArcRect.centerY(), x - mArcRect.centerX()));
        double fromStart = ((angle - START_ANGLE) % 360 + 360) % 360;
        if (fromStart <= SWEEP_ANGLE) {
            return (float) (fromStart / SWEEP_ANGLE);
        }
        // The open part spans 270..360 from the start, and its middle at 315 is straight down.
        // Touches from 270 up to 315 lie nearer the end and give 1; the rest give 0.
        return fromStart < SWEEP_ANGLE + (360 - SWEEP_ANGLE) / 2 ? 1f : 0f;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled dial pass touches on.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any running setPercent animation; that animation then reports no
                // done, and done comes when the finger lifts.
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                mDragging = true;
                // Keeps a scrolling parent from taking over the drag; the UP and CANCEL branch
                // gives this back.
                getParent().requestDisallowInterceptTouchEvent(true);
                updatePercent(percentAt(event.getX(), event.getY()));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    updatePercent(percentAt(event.getX(), event.getY()));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    notifyDone();
                }
                return true;
        }
        // Other actions, such as extra pointers, fall to View's default handling.
        return super.onTouchEvent(event);
    }

    /**
     * The user let go of the dial, or a setPercent animation ended.
     */
    public interface IProgressDone {
        void onProgressDone();
    }
}
