/*
 * Draws a pill-shaped segmented control with one decoded bitmap per segment, a translucent fill
 * behind the selected segment, and divider lines between segments. addIconRes keeps the resource
 * ids and decodes the bitmaps. The detach callback recycles them and the attach callback decodes
 * them again, and onDraw draws nothing unless every bitmap is usable. Layout computes the inset
 * outline rectangle that getPerWidth splits evenly, and both drawing and touch hit-testing use
 * that width. A touch-down picks the segment under the finger, stores it in mCurrentSelect,
 * notifies the listener and redraws; only that index survives instance-state save and restore.
 */
package com.ixretix.polyhome.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.polyhome.R;

import java.util.ArrayList;
import java.util.List;

public class RoundImgSegmentView extends View {

    private int mStrokeWidth;
    private Paint mStrokePaint;
    private Paint mSelectedPaint;
    private GradientDrawable mSelectedDrawable;
    private List<Bitmap> mImageList;
    /**
     * Index of the highlighted segment. setCheck or a restore can set it out of range; onDraw
     * clamps values past the end, and a negative value draws no highlight.
     */
    private int mCurrentSelect;
    /**
     * The eight corner radii handed to the selected drawable, reassigned by setCorners on every
     * draw.
     */
    private float[] mCorners;
    private RectF mRoundRectF;
    /**
     * Half the measured height, so the outline and the edge highlights end in semicircles.
     */
    private int mRoundRadius;
    private int mStrokeColor;
    private int mSelectedColor;
    private RectF mBitmapRectF;
    /**
     * Copy of the ids last passed to addIconRes, kept so the bitmaps can be decoded again after
     * detach has recycled them.
     */
    private Integer[] mIconRes;
    private IImageSimpleSegment iSimpleSegment;

    public RoundImgSegmentView(Context context) {
        super(context);
        init(null);
    }

    public RoundImgSegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RoundImgSegmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RoundImgSegmentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private boolean mNotFirst ;
    /**
     * The flag makes the body run only once per instance, whichever constructor calls it; attrs is
     * not read.
     */
    private void init(AttributeSet attrs) {

        if(!mNotFirst){
            mNotFirst = true ;

            mImageList = new ArrayList<>();
            mStrokeWidth = RuleUtils.dp2Px(1.5f);

            mStrokeColor = ResourceUtils.getColorResource(R.color.color_37a991);
            mSelectedColor = Color.parseColor("#3336A990");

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

    public void addIconRes(Integer... texts) {

        mImageList.clear();
        // Cloned so later changes to the caller's array don't alter what onAttachedToWindow
        // decodes again.
        mIconRes = texts.clone();

        for (Integer resId : texts) {
            // decodeResource returns null for a resource it cannot decode. That null stays in the
            // list and makes isAllBitmapValid fail, so onDraw draws nothing.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
            mImageList.add(bitmap);
        }

        invalidate();
    }

    /**
     * True only when the list is non-empty and no entry is null or recycled; onDraw uses it to
     * avoid drawing recycled bitmaps.
     */
    private boolean isAllBitmapValid() {

        if (mImageList.size() == 0)
            return false;

        for (Bitmap b : mImageList) {
            if (b == null || b.isRecycled())
                return false;
        }

        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Decodes again only when ids were given and some bitmap is recycled or missing, as after
        // a detach and reattach.
        if (mIconRes != null && !isAllBitmapValid())
            addIconRes(mIconRes);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Recycled bitmaps make isAllBitmapValid fail, so onAttachedToWindow decodes the images
        // again from the stored resource ids.
        super.onDetachedFromWindow();

        for (Bitmap b : mImageList) {
            if (b != null && !b.isRecycled())
                b.recycle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false with no images leaves the gesture unconsumed, so its later events don't
        // reach this view.
        if (mImageList.size() == 0)
            return false;

        float perWidth = getPerWidth();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Picks the first segment whose right edge lies past the touch x. With a 300px
                // wide outline and 3 images, perWidth is 100; x = 150 fails 150 < 100 and passes
                // 150 < 200, so index 1 is selected. An x at or past the last edge selects
                // nothing.
                for (int i = 1; i <= mImageList.size(); i++) {

                    if (event.getX() < i * perWidth) {

                        mCurrentSelect = i - 1;

                        // Fires on every hit, including a touch on the segment that is already
                        // selected.
                        if (iSimpleSegment != null)
                            iSimpleSegment.onSegmenSelected(mCurrentSelect);

                        invalidate();
                        break;

                    }
                }

                break;

        }

        // Consuming the down keeps later events of the gesture coming here, though only
        // ACTION_DOWN changes the selection.
        return true ;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // height is a fixed fraction of the screen width
        int h = (int) (RuleUtils.getScreenWidth() * 0.1333f);
        // On a 1080px wide screen, h = (int)(1080 * 0.1333) = 143 and the radius is 71.
        mRoundRadius = h / 2;
        // Width follows the parent's spec, while the height is forced exact whatever the layout
        // asks for.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (mRoundRectF == null)
            mRoundRectF = new RectF();


        int dp05 = RuleUtils.dp2Px(0.5f);
        // Insets the outline by 0.5dp on every side so that most of the stroke, which is centered
        // on this edge, stays inside the view; getPerWidth divides this width.
        mRoundRectF.set(dp05, dp05, getWidth() - dp05, getHeight() - dp05);

        if (mBitmapRectF == null)
            mBitmapRectF = new RectF();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mImageList.size() == 0 || !isAllBitmapValid())
            return;

        // Clamping here keeps drawSelected within the list; for example, setCheck(5) with 3 images
        // becomes 2.
        if (mCurrentSelect >= 0) {

            if (mCurrentSelect >= mImageList.size())
                mCurrentSelect = mImageList.size() - 1;

            // The fill is drawn first so that the outline, images and dividers drawn after it stay
            // on top.
            drawSelected(canvas);

        }

        canvas.drawRoundRect(mRoundRectF, mRoundRadius, mRoundRadius, mStrokePaint);

        drawImage(canvas);

        drawLine(canvas);

    }

    private void drawImage(Canvas canvas) {

        float perWidth = getPerWidth();

        for (int i = 0; i < mImageList.size(); i++) {

            Bitmap b = mImageList.get(i);

            // Centers each bitmap in its segment at its own pixel size, without scaling. With
            // perWidth 100, segment 1 centers at 150, and a 48px wide bitmap starts at 126.
            float centerX = i * perWidth + perWidth / 2f;
            float centerY = getHeight() / 2;

            float bitmapLeft = (centerX) - b.getWidth() / 2;
            float bitmapTop = centerY - b.getHeight() / 2;

            mBitmapRectF.set(bitmapLeft, bitmapTop, bitmapLeft + b.getWidth(), bitmapTop + b.getHeight());

            canvas.drawBitmap(b, null, mBitmapRectF, null);
        }

    }

    private void drawSelected(Canvas canvas) {

        float perWidth = getPerWidth();

        // Radii are x,y pairs running clockwise from top-left, so the first segment rounds its
        // left corners. A lone image also takes this branch and keeps square right corners.
        if (mCurrentSelect == 0) {

            mSelectedDrawable.setBounds(0, 0, (int) perWidth, getHeight());
            setCorners(mRoundRadius, mRoundRadius, 0, 0, 0, 0, mRoundRadius, mRoundRadius);
            mSelectedDrawable.setCornerRadii(mCorners);

        } else if (mCurrentSelect == mImageList.size() - 1 && mImageList.size() > 1) {

            // The last of several segments rounds only its right corners.
            float left = mCurrentSelect * perWidth;

            mSelectedDrawable.setBounds((int) left, 0, (int) (left + perWidth), getHeight());
            setCorners(0, 0, mRoundRadius, mRoundRadius, mRoundRadius, mRoundRadius, 0, 0);
            mSelectedDrawable.setCornerRadii(mCorners);

        } else {

            // Middle segments get a plain rectangle whose edges meet the divider lines.
            float left = mCurrentSelect * perWidth;

            mSelectedDrawable.setBounds((int) left, 0, (int) (left + perWidth), getHeight());
            setCorners(0, 0, 0, 0, 0, 0, 0, 0);
            mSelectedDrawable.setCornerRadii(mCorners);

        }

        mSelectedDrawable.draw(canvas);

    }

    /**
     * Does no range check and does not call the listener; onDraw clamps indexes past the end.
     */
    public void setCheck(int index) {

        mCurrentSelect = index;
        invalidate();

    }

    private void setCorners(float... values) {
        // Keeps the varargs array itself, which setCornerRadii receives right after each call.
        mCorners = values;
    }

    private void drawLine(Canvas canvas) {

        if (mImageList.size() == 0)
            return;

        float perWidth = getPerWidth();
        // n segments get n - 1 full-height dividers at the inner boundaries.
        for (int i = 1; i < mImageList.size(); i++) {

            canvas.drawLine(perWidth * i, 0, perWidth * i, getHeight(), mStrokePaint);
        }

    }

    private float getPerWidth() {

        // Returns zero for an empty list to avoid dividing by zero. It uses the inset outline
        // width rather than getWidth, and mRoundRectF is set in onLayout.
        return mImageList.size() == 0 ? 0 : 1f * mRoundRectF.width() / mImageList.size();

    }

    public int getCurrentIndex() {
        // Returns the stored value, which may be out of range until onDraw clamps it.
        return mCurrentSelect;
    }

    public void setOnSegmentSelectedListener(IImageSimpleSegment iSimpleSegment) {
        this.iSimpleSegment = iSimpleSegment;
    }

    @Override
    protected Parcelable onSaveInstanceState() {

        Parcelable parcelable = super.onSaveInstanceState();
        SaveState ss = new SaveState(parcelable);
        // Only the selection is saved; the icon ids are not.
        ss.mCurrentSelect = mCurrentSelect;
        return ss;

    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {

        // A state from another source goes to the superclass unchanged.
        if (!(state instanceof SaveState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SaveState ss = (SaveState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        mCurrentSelect = ss.mCurrentSelect;
        // Redraws so the restored selection shows.
        postInvalidate();

    }

    /**
     * Parcelable holder for the superclass state plus the selected index.
     */
    private static class SaveState extends BaseSavedState {

        int mCurrentSelect;

        public SaveState(Parcel source) {

            super(source);
            // Reads in the same order that writeToParcel writes: superclass data first, then the
            // index.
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

    /**
     * Receives the index picked by a touch-down; setCheck does not call it.
     */
    public interface IImageSimpleSegment {

        void onSegmenSelected(int index);
    }
}
