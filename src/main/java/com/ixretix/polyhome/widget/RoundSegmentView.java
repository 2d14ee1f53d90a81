/*
 * Draws a pill-shaped segmented control with one centered text label per segment, a translucent
 * fill behind the selected one and divider lines between segments. Its height is the screen width
 * times a ratio that may be read from XML, and its corner radius is half that height. addText
 * replaces the labels and passes the current index through check, which clamps it. A touch-down
 * selects a segment by x position, reports the index and label to the listener and redraws.
 * Drawing and hit-testing share getPerWidth, the inset outline width split evenly, and only the
 * selected index is kept across instance-state save and restore.
 */
package com.ixretix.polyhome.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.polyhome.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 圆角 Segment
 */
public class RoundSegmentView extends View {

    private int mStrokeWidth;
    private List<String> mTexts;
    private TextPaint mTextPaint;
    private Paint mStrokePaint;
    private Paint mSelectedPaint;
    private GradientDrawable mSelectedDrawable;

    private int mCurrentSelect;
    private float[] mCorners;
    private RectF mRoundRectF;
    private int mRoundRadius;
    private int mStrokeColor;
    private int mSelectedColor;
    private ISimpleSegment iSimpleSegment;
    /**
     * Fraction of the screen width used as the view's height; the XML attribute replaces this
     * default when present.
     */
    private float mRatio = 0.1066f;

    public RoundSegmentView(Context context) {
        super(context);
        init(null);
    }

    public RoundSegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RoundSegmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RoundSegmentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private boolean mNotFirst;

    private void init(AttributeSet attrs) {
        // The flag makes the body run once per instance, whichever constructor calls it.
        if (!mNotFirst) {
            mNotFirst = true;
            mTexts = new ArrayList<>();

            if (attrs != null) {
                // Reads the float at index 0 of the styleable array and falls back to 0.1066 when
                // it is unset; the TypedArray is recycled right after.
                TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ratio);
                mRatio = ta.getFloat(0, 0.1066f);
                ta.recycle();
            }

            mStrokeWidth = RuleUtils.dp2Px(1f);
            mStrokeColor = ResourceUtils.getColorResource(R.color.color_37a991);
            mSelectedColor = Color.parseColor("#3336A990");

            mTextPaint = new TextPaint();
            mTextPaint.setTextSize(RuleUtils.sp2Px(16));
            mTextPaint.setColor(mStrokeColor);
            mTextPaint.setAntiAlias(true);

            mStrokePaint = new Paint();
            mStrokePaint.setAntiAlias(true);
            mStrokePaint.setStrokeWidth(mStrokeWidth);
            mStrokePaint.setStyle(Paint.Style.STROKE);
            mStrokePaint.setColor(mStrokeColor);

            mSelectedPaint = new Paint();
            mSelectedPaint.setAntiAlias(true);
            mSelectedPaint.setStyle(Paint.Style.FILL);
            mSelectedPaint.setColor(mSelectedColor);

            mSelectedDrawable = new GradientDrawable();
            mSelectedDrawable.setShape(GradientDrawable.RECTANGLE);
            mSelectedDrawable.setColor(mSelectedColor);


        }
    }

    /**
     * Keeps mCurrentSelect, clamped through check() so it cannot exceed a shorter list.
     */
    public void addText(String... texts) {
        mTexts.clear();
        mTexts.addAll(Arrays.asList(texts));
        check(mCurrentSelect);
    }

    public void check(int index) {
        // clamp to the last segment
        mCurrentSelect = index >= mTexts.size() ? Math.max(mTexts.size() - 1, 0) : index;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no labels the down is not consumed, so the rest of the gesture doesn't come here.
        if (mTexts.size() == 0)
            return false;

        float perWidth = getPerWidth();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Selects the first segment whose right edge lies past x. With perWidth 120, x =
                // 250 fails 250 < 120 and 250 < 240 and passes 250 < 360, selecting index 2. A
                // touch past the last edge changes nothing.
                for (int i = 1; i <= mTexts.size(); i++) {
                    if (event.getX() < i * perWidth) {
                        mCurrentSelect = i - 1;

                        if (iSimpleSegment != null)
                            iSimpleSegment.onSegmentSelected(mCurrentSelect, mTexts.get(mCurrentSelect));

                        invalidate();
                        break;
                    }
                }

                break;
        }

        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // On a 1080px wide screen with the default ratio, h = (int)(115.128) = 115 and the radius
        // is 57. Width still follows the parent's spec.
        int h = (int) (RuleUtils.getScreenWidth() * mRatio);
        mRoundRadius = h / 2;

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mRoundRectF == null)
            mRoundRectF = new RectF();

        int dp05 = RuleUtils.dp2Px(0.5f);

        // The 0.5dp inset on each side keeps most of the centered stroke inside the view;
        // getPerWidth splits this width.
        mRoundRectF.set(dp05, dp05, getWidth() - dp05, getHeight() - dp05);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no labels nothing is drawn, not even the outline.
        if (mTexts.size() == 0)
            return;

        // The fill goes first, and the outline, labels and dividers are drawn over it.
        drawSelected(canvas);

        canvas.drawRoundRect(mRoundRectF, mRoundRadius, mRoundRadius, mStrokePaint);

        drawText(canvas);

        drawLine(canvas);
    }

    private void drawSelected(Canvas canvas) {
        float perWidth = getPerWidth();

        if (mCurrentSelect == 0) {

            mSelectedDrawable.setBounds(0, 0, (int) perWidth, getHeight());
            // Radii run clockwise from top-left, so the left corners round. A single segment
            // also lands here and rounds the right corners too.
            float r = mTexts.size() == 1 ? mRoundRadius : 0;
            setCorners(mRoundRadius, mRoundRadius, r, r, r, r, mRoundRadius, mRoundRadius);
            mSelectedDrawable.setCornerRadii(mCorners);

        } else if (mCurrentSelect == mTexts.size() - 1 && mTexts.size() > 1) {
            // The last of several segments rounds only its right corners.
            float left = mCurrentSelect * perWidth;
            mSelectedDrawable.setBounds((int) left, 0, (int) (left + perWidth), getHeight());
            setCorners(0, 0, mRoundRadius, mRoundRadius, mRoundRadius, mRoundRadius, 0, 0);
            mSelectedDrawable.setCornerRadii(mCorners);

        } else {

            // Inner segments get square corners, so the fill meets the dividers.
            float left = mCurrentSelect * perWidth;
            mSelectedDrawable.setBounds((int) left, 0, (int) (left + perWidth), getHeight());
            setCorners(0, 0, 0, 0, 0, 0, 0, 0);
            mSelectedDrawable.setCornerRadii(mCorners);

        }

        mSelectedDrawable.draw(canvas);
    }

    private void setCorners(float... values) {
        // Stores the varargs array itself, which setCornerRadii reads right after.
        mCorners = values;
    }

    private void drawLine(Canvas canvas) {
        if (mTexts.size() == 0)
            return;

        float perWidth = getPerWidth();
        // n labels give n - 1 full-height dividers at the inner boundaries.
        for (int i = 1; i < mTexts.size(); i++) {

            canvas.drawLine(perWidth * i, 0, perWidth * i, getHeight(), mStrokePaint);
        }
    }

    private float getPerWidth() {
        // Returns zero for no labels to avoid dividing by zero. It is based on the inset outline,
        // which onLayout must have set.
        return mTexts.size() == 0 ? 0 : 1f * mRoundRectF.width() / mTexts.size();
    }

    private void drawText(Canvas canvas) {

        if (mTexts.size() == 0)
            return;


        float perWidth = getPerWidth();
        for (int i = 0; i < mTexts.size(); i++) {

            // Centers the label in its segment: with perWidth 100 and a 40px wide label, segment 1
            // starts at 50 - 20 + 100 = 130. Labels are drawn at full width, so a wide one can
            // extend past the dividers.
            float x = (perWidth * 1) / 2f - getTextWidth(mTexts.get(i)) / 2f + (i * perWidth);
            // Ascent is negative and descent positive, so subtracting half their sum moves the
            // baseline down to center the glyphs. With height 115, ascent -15 and descent 4, y =
            // 57 + 5.5 = 62.5.
            float y = getMeasuredHeight() / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;

            canvas.drawText(mTexts.get(i), x, y, mTextPaint);
        }

    }

    private float getTextWidth(String text) {

        return mTextPaint.measureText(text);
    }

    public String getCurrentText() {
        // Returns an empty string when there are no labels; otherwise the label at the stored
        // index.
        return mTexts.size() == 0 ? "" : mTexts.get(mCurrentSelect);
    }

    public int getCurrentIndex() {
        return mCurrentSelect;
    }

    public void setOnSegmentSelectedListener(ISimpleSegment iSimpleSegment) {
        this.iSimpleSegment = iSimpleSegment;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        SaveState ss = new SaveState(parcelable);
        // Only the index is saved; the labels must be set again.
        ss.mCurrentSelect = mCurrentSelect;
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SaveState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SaveState ss = (SaveState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Assigned without passing through check; a later addText clamps it.
        mCurrentSelect = ss.mCurrentSelect;
        postInvalidate();
    }

    /**
     * Parcelable holder for the superclass state plus the selected index.
     */
    private static class SaveState extends BaseSavedState {

        int mCurrentSelect;

        public SaveState(Parcel source) {
            super(source);
            // Reads in the order that writeToParcel writes: superclass data first, then the index.
            mCurrentSelect = source.readInt();
        }

        public SaveState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(mCurrentSelect);
        }

        /**
         * Parcel rebuilds this state through this static CREATOR.
         */
        public static final Creator<SaveState> CREATOR = new Creator<SaveState>() {
            @Override
            public SaveState createFromParcel(Parcel in) {
                return new SaveState(in);
            }

            @Override
            public SaveState[] newArray(int size) {
                return new SaveState[size];
            }
        };
    }

    public interface ISimpleSegment {
        /**
         * Gets the index and label of the segment picked by a touch-down; check does not call it.
         */
        void onSegmentSelected(int index, String s);
    }

}
