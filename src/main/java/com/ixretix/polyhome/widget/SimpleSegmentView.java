/*
 * Draws a row of equal-width text segments inside a rounded outline and lets the user pick one by
 * touch. addText replaces the labels, onLayout sets the outline rectangle, and getPerWidth divides
 * its width by the label count, a value that both drawing and touch handling use. onDraw
 * highlights the selected segment, then draws the outline, the labels and the dividers, and it
 * draws nothing while there are no labels. A touch down selects the segment under the finger and
 * reports its index and label to the listener, and the index also survives saved instance state.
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

public class SimpleSegmentView extends View {
  private Paint mStrokePaint;
  private Paint mSelectedPaint;
  /**
   * Segment labels in display order; their count sets the number of segments.
   */
  private List<String> mTexts = new ArrayList<>();
  private RectF mRoundRectF;
  private int mRoundRadius;
  private int mStrokeWidth;
  /**
   * Index of the highlighted segment; 0 by default, even when there are no labels.
   */
  private int mCurrentSelect;
  private TextPaint mTextPaint;
  private int mStrokeColor;
  private int mSelectedColor;
  private GradientDrawable mSelectedDrawable;
  private float[] mCorners;
  private boolean mNotFirst;
  private float mRatio;

  public SimpleSegmentView(Context context) {
    super(context);
    init(null);
  }

  public SimpleSegmentView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public SimpleSegmentView(Context context,
                           AttributeSet attrs,
                           int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs);
  }

  @TargetApi(21)
  public SimpleSegmentView(Context context,
                           AttributeSet attrs,
                           int defStyleAttr,
                           int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(attrs);
  }

  public void addText(String... texts) {
    // Replaces rather than appends labels; the selection index is left as it was.
    mTexts.clear();
    mTexts.addAll(Arrays.asList(texts));
    // A redraw is enough because the measured size does not depend on the labels.
    invalidate();
  }

  private void init(AttributeSet attrs) {
    if (mNotFirst) {
      return;
    }
    mNotFirst = true;
    mStrokeWidth = RuleUtils.dp2Px(1);
    mRoundRadius = RuleUtils.dp2Px(5);
    mRatio = 0.1066f;
    if (attrs != null) {
      // Index 0 of the ratio styleable is the height as a fraction of the screen width.
      TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ratio);
      mRatio = ta.getFloat(0, 0.1066f);
      ta.recycle();
    }
    mStrokeColor = ResourceUtils.getColorResource(R.color.color_37a991);
    mSelectedColor = Color.parseColor("#3336A990");
    mTextPaint = new TextPaint();
    // Labels share the stroke color and use a 16 sp text size.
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

  public void check(int i) {
    // Clamps too-large indexes to the last label: with 3 labels check(5) selects 2, and with no
    // labels it selects 0. The listener is not notified.
    mCurrentSelect = i >= mTexts.size() ? Math.max(0, mTexts.size() - 1) : i;
    invalidate();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Returns false with no labels so the touch is not consumed.
    if (mTexts.size() == 0) {
      return false;
    }
    float perWidth = getPerWidth();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // Picks the first segment whose right edge lies past the touch x: a width of 300 with 3
        // labels gives perWidth 100, so x = 150 fails i = 1 and matches i = 2, selecting index 1.
        // An x at or beyond the full width matches none and leaves the selection unchanged.
        for (int i = 1; i <= mTexts.size(); i++) {
          if (event.getX() < (i * perWidth)) {
            mCurrentSelect = i - 1;
            // Fires on every down inside a segment, even when that segment is already selected.
            if (iSimpleSegment != null) {
              iSimpleSegment.onSegmentSelected(mCurrentSelect, mTexts.get(mCurrentSelect));
            }
            invalidate();
            break;
          }
        }
        break;
    }
    // Returns true so the view receives the rest of the gesture, even though only ACTION_DOWN is
    // handled.
    return true;

  }

  public void setText(int i, String text) {
    // Out-of-range indexes are ignored; the label count never changes here.
    if (mTexts.size() == 0 || mTexts.size() <= i) {
      return;
    }
    mTexts.set(i, text);
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Height is forced to the screen width times mRatio, e.g. 1080 * 0.1066 = 115.13, truncated to
    // 115 px; the width follows the parent's spec.
    int height = (int) (RuleUtils.getScreenWidth() * mRatio);
    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
  }

  @Override
  protected void onLayout(boolean changed,
                          int left,
                          int top,
                          int right,
                          int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (mRoundRectF == null) {
      mRoundRectF = new RectF();
    }
    // Full view bounds; getPerWidth reads this rectangle, so drawing and touch handling rely on
    // layout having run.
    mRoundRectF.set(0, 0, getWidth(), getHeight());
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (mTexts.size() == 0) {
      return;
    }
    drawSelected(canvas);
    canvas.drawRoundRect(mRoundRectF, mRoundRadius, mRoundRadius, mStrokePaint);
    drawText(canvas);
    drawLine(canvas);
  }

  private void drawSelected(Canvas canvas) {
    float perWidth = getPerWidth();
    // The first segment rounds only its left corners, the last rounds only its right corners, and
    // middle segments are square, following the outline's rounded ends. With a single label, index
    // 0 takes this first branch.
    if (mCurrentSelect == 0) {
      mSelectedDrawable.setBounds(0, 0, (int) perWidth, getHeight());
      setCorners(mRoundRadius, mRoundRadius, 0, 0, 0, 0, mRoundRadius, mRoundRadius);
      mSelectedDrawable.setCornerRadii(mCorners);
    } else if (mCurrentSelect == mTexts.size() - 1 && mTexts.size() > 1) {
      float left = mCurrentSelect * perWidth;
      mSelectedDrawable
              .setBounds((int) left, 0, (int) (left + perWidth), getHeight());
      setCorners(0, 0, mRoundRadius, mRoundRadius, mRoundRadius, mRoundRadius, 0, 0);
      mSelectedDrawable.setCornerRadii(mCorners);
    } else {
      float left = mCurrentSelect * perWidth;
      mSelectedDrawable
              .setBounds((int) left, 0, (int) (left + perWidth), getHeight());
      setCorners(0, 0, 0, 0, 0, 0, 0, 0);
      mSelectedDrawable.setCornerRadii(mCorners);
    }
    mSelectedDrawable.draw(canvas);
  }

  private void setCorners(float... values) {
    mCorners = values;
  }

  private void drawLine(Canvas canvas) {
    if (mTexts.size() == 0) {
      return;
    }
    float perWidth = getPerWidth();
    // Dividers sit only between segments: 3 labels over 300 px give lines at x = 100 and x = 200.
    for (int i = 1; i < mTexts.size(); i++) {
      canvas.drawLine(perWidth * i, 0, perWidth * i, getHeight(), mStrokePaint);
    }
  }

  private float getPerWidth() {
    // Returns 0 with no labels, avoiding a division by zero.
    return mTexts.size() == 0 ? 0 : mRoundRectF.width() * 1.0f / mTexts.size();
  }

  private void drawText(Canvas canvas) {
    if (mTexts.size() == 0) {
      return;
    }
    float perWidth = getPerWidth();

    for (int i = 0; i < mTexts.size(); i++) {
      // Centers each label in its own segment: half the segment width minus half the text width,
      // shifted right by i segment widths.
      float x = 1.0f * perWidth / 2 - getTextWidth(mTexts.get(i)) / 2
              + (i * perWidth);
      // Every label shares one baseline; subtracting half of ascent plus descent (ascent is
      // negative) centers the glyphs vertically.
      float y = getMeasuredHeight() / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
      canvas.drawText(mTexts.get(i), x, y, mTextPaint);
    }
  }


  public String getCurrentText() {
    // Empty string with no labels; otherwise the label at the selected index.
    return (mTexts.size() == 0) ? "" : mTexts.get(mCurrentSelect);
  }

  public int getCurrentIndex() {
    return mCurrentSelect;
  }

  private float getTextWidth(String text) {
    return mTextPaint.measureText(text);
  }

  /**
   * Parcel layout is superclass state, then the selection int; the Parcel constructor must read
   * them in the same order.
   */
  private static class SaveState extends BaseSavedState {
    int mCurrentSelect;

    public SaveState(Parcel source) {
      super(source);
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

    public static final Parcelable.Creator<SaveState> CREATOR = new Parcelable
            .Creator<SaveState>() {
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

  @Override
  protected Parcelable onSaveInstanceState() {
    Parcelable parcelable = super.onSaveInstanceState();
    SaveState ss = new SaveState(parcelable);
    ss.mCurrentSelect = this.mCurrentSelect;
    return ss;
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    // States from elsewhere pass through to the superclass unchanged.
    if (!(state instanceof SaveState)) {
      super.onRestoreInstanceState(state);
    } else {
      SaveState ss = (SaveState) state;
      super.onRestoreInstanceState(ss.getSuperState());
      this.mCurrentSelect = ss.mCurrentSelect;
      // Redraws so the highlight moves to the restored index.
      postInvalidate();
    }
  }

  /**
   * Selection listener; while it is null, touches still select but notify no one.
   */
  private ISimpleSegment iSimpleSegment;

  public void setOnSegmentSelectedListener(ISimpleSegment iSimpleSegment) {
    this.iSimpleSegment = iSimpleSegment;
  }

  /**
   * Receives the selected index and its label on each touch-down selection.
   */
  public interface ISimpleSegment {
    void onSegmentSelected(int index, String title);
  }
}
