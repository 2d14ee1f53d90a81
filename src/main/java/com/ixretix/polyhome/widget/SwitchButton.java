/*
 * Draws itself entirely from one progress value, 0 for off and 1 for on. The track colour is
 * blended between the two colours and the knob's x position is interpolated along the track.
 * setChecked drives the value, jumping straight to the end when the view has no window and
 * otherwise animating it over 200ms. Each step redraws the view and is passed to the optional
 * listener.
 */
package com.ixretix.polyhome.widget;

import android.animation.ValueAnimator;
import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CompoundButton;

/**
 * On/off switch: a rounded track, grey when off and green when on, with a white knob that
 * slides across when it is tapped or set. The slide is reported step by step (0 off .. 1 on).
 */
public class SwitchButton extends CompoundButton {

    private static final long SLIDE_DURATION = 200;
    private static final int COLOR_OFF = Color.rgb(0xDD, 0xE4, 0xEB);
    private static final int COLOR_ON = Color.rgb(0x2E, 0xB8, 0x8A);

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    private final ArgbEvaluator mArgb = new ArgbEvaluator();
    /**
     * Slide position from 0 to 1; between calls it keeps the last value the animator reached.
     */
    private float mProgress;
    private ValueAnimator mAnimator;
    private ISwitchUpdate mSwitchUpdate;

    public interface ISwitchUpdate {
        void onSwitchProgress(float percent);
    }

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setClickable(true);
        setFocusable(true);
        mProgress = isChecked() ? 1f : 0f;
    }

    public void setOnSwitchUpdateListener(ISwitchUpdate listener) {
        mSwitchUpdate = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Read before super.setChecked changes isChecked; setting the state it already has skips
        // both the animation and the listener.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // The CompoundButton constructor sets the state before this class's fields exist.
        if (mPaint == null || !changed) {
            return;
        }
        float target = checked ? 1f : 0f;
        // Cancelling a running slide lets the new one start from where the knob is now, for
        // example from 0.4 back to 0 after a quick second tap.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // A view with no window jumps straight to the end position, and the listener receives only
        // the final value.
        if (getWindowToken() == null) {
            setProgress(target);
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        mAnimator.setDuration(SLIDE_DURATION);
        // Each animated frame goes through setProgress, so the view redraws and the listener sees
        // every intermediate value.
        mAnimator.addUpdateListener(animation -> setProgress((Float) animation.getAnimatedValue()));
        mAnimator.start();
    }

    private void setProgress(float progress) {
        mProgress = progress;
        invalidate();
        if (mSwitchUpdate != null) {
            mSwitchUpdate.onSwitchProgress(progress);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 51x31dp plus padding; resolveSize gives way to an EXACTLY spec and caps the
        // size under an AT_MOST spec.
        setMeasuredDimension(resolveSize(dp(51) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(dp(31) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // A track of 51:31, as large as fits, in the middle of the view.
        float trackHeight = Math.min(height, width * 31f / 51f);
        float trackWidth = trackHeight * 51f / 31f;
        // For a 102x40 content area: trackHeight = min(40, 62) = 40, trackWidth is about 65.8, and
        // about 18px is left on each side.
        float left = getPaddingLeft() + (width - trackWidth) / 2;
        float top = getPaddingTop() + (height - trackHeight) / 2;
        mTrack.set(left, top, left + trackWidth, top + trackHeight);
        float radius = trackHeight / 2;
        mPaint.setColor((Integer) mArgb.evaluate(mProgress, COLOR_OFF, COLOR_ON));
        if (!isEnabled()) {
            // Half alpha dims only the track, because setColor later resets the alpha to the
            // opaque white of the knob.
            mPaint.setAlpha(0x80);
        }
        canvas.drawRoundRect(mTrack, radius, radius, mPaint);
        // The knob sits 2dp inside the track's edge.
        float knobRadius = radius - dp(2);
        // The knob centre runs from left+radius at 0 to right-radius at 1; a 65.8-wide track with
        // radius 20 at progress 0.5 puts it 12.9px right of its off position.
        float cx = left + radius + (trackWidth - 2 * radius) * mProgress;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, knobRadius, mPaint);
    }
}
