/*
 * Draws a pill-shaped label: a filled rounded rectangle, an outline over it, and one line of
 * centered text. init reads colors, sizes, a height ratio and paddings from layout attributes or
 * falls back to defaults, then builds the paints and the fill drawable. onMeasure sizes the view
 * from the text and paddings or from the screen width times the ratio, and sets the corner radius
 * to half the height. onLayout fixes the outline rectangle, and onDraw paints fill, outline and
 * text in that order. A selection index is carried through saved instance state.
 */
package com.ixretix.polyhome.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.polyhome.R;

public class RoundView extends View {

  private RectF mRoundRectF;
  private RectF mBitmapRectF;
  private Paint mSelectedPaint;
  private Paint mStrokePaint;
  private Rect mTextBounds = new Rect();
  /**
   * Half the measured height, set in onMeasure; used as every corner radius so the short ends
   * become semicircles.
   */
  private int mRoundRadius;
  private String mText = "";
  private int mTextSize;
  private int mTextColor;
  private int mBgColor;
  private int mStrokeColor;
  private int mStrokeWidth;
  private int mCurrentSelect;
  private float mRatio;
  private TextPaint mTextPaint;
  private float mPaddingBottom;
  private float mPaddingLeft;
  private float mPaddingRight;
  private float mPaddingTop;
  private GradientDrawable mSelectedDrawable;
  /**
   * Eight corner radii as x/y pairs for top-left, top-right, bottom-right and bottom-left, the
   * layout GradientDrawable.setCornerRadii expects.
   */
  private float[] mCorners;
  private boolean mNotFirst;

  public RoundView(Context context) {
    super(context);
    init(null);
  }

  public RoundView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public RoundView(Context context,
                   AttributeSet attrs,
                   int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs);
  }

  @TargetApi(21)
  public RoundView(Context context,
                   AttributeSet attrs,
                   int defStyleAttr,
                   int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(attrs);
  }

  private void init(AttributeSet attrs) {
    // Returns early once the flag is set, so a second call keeps the paints and attribute values
    // already built.
    if (mNotFirst) {
      return;
    }
    mNotFirst = true;
    mText = "";
    mTextSize = RuleUtils.dp2Px(20);
    mTextColor = ResourceUtils.getColorResource(R.color.color_37a991);
    mBgColor = Color.parseColor("#3336A990");
    mStrokeColor = ResourceUtils.getColorResource(R.color.color_37a991);
    mStrokeWidth = RuleUtils.dp2Px(1.5f);
    mPaddingLeft = mPaddingTop = mPaddingBottom = mPaddingRight = RuleUtils.dp2Px(5);
    mRatio = 0.1333f;
    if (attrs != null) {
      // Attributes are read by position in the RoundView styleable: 0 text, 1 text size, 2 text
      // color, 3 fill color, 4 stroke color, 5 stroke width, 6 height ratio, 7 uniform padding, 8
      // to 11 left, right, top and bottom padding.
      TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RoundView);
      mText = ta.getString(0);
      // A missing text attribute yields null; an empty string keeps measureText and getTextBounds
      // working.
      if (mText == null) {
        mText = "";
      }
      mTextSize = ta.getDimensionPixelOffset(1,
              RuleUtils.dp2Px(20));
      mTextColor = ta.getColor(2,
              ResourceUtils.getColorResource(R.color.color_37a991));
      mBgColor = ta.getColor(3,
              Color.parseColor("#3336A990"));
      mStrokeColor = ta.getColor(4,
              ResourceUtils.getColorResource(R.color.color_37a991));
      mStrokeWidth = ta.getDimensionPixelOffset(5,
              RuleUtils.dp2Px(1.5f));
      mRatio = ta.getFloat(6, 0.1333f);
      // -1 marks the uniform padding as absent, and only then are the per-side paddings read,
      // defaulting to 10 dp horizontally and 4.5 dp vertically. Without any attributes all four
      // stay at 5 dp.
      mPaddingLeft = mPaddingTop = mPaddingBottom = mPaddingRight = ta
              .getFloat(7, -1);
      if (mPaddingLeft == -1) {
        mPaddingLeft = ta.getFloat(8, RuleUtils.dp2Px(10));
      }
      if (mPaddingRight == -1) {
        mPaddingRight = ta.getFloat(9, RuleUtils.dp2Px
                (10));
      }
      if (mPaddingTop == -1) {
        mPaddingTop = ta.getFloat(10, RuleUtils.dp2Px(4.5f));
      }
      if (mPaddingBottom == -1) {
        mPaddingBottom = ta
                .getFloat(11, RuleUtils.dp2Px(4.5f));
      }
      // Returns the TypedArray to the framework; it must not be read after this.
      ta.recycle();
    }
    mTextPaint = new TextPaint();
    mTextPaint.setTextSize(mTextSize);
    mTextPaint.setColor(mTextColor);
    mTextPaint.setAntiAlias(true);

    mStrokePaint = new Paint();
    mStrokePaint.setAntiAlias(true);
    mStrokePaint.setStrokeWidth(mStrokeWidth);
    mStrokePaint.setStyle(Paint.Style.STROKE);
    mStrokePaint.setColor(mStrokeColor);

    mSelectedPaint = new Paint();
    mSelectedPaint.setAntiAlias(true);
    mSelectedPaint.setStyle(Paint.Style.FILL);
    mSelectedPaint.setColor(mBgColor);

    mSelectedDrawable = new GradientDrawable();
    mSelectedDrawable.setShape(GradientDrawable.RECTANGLE);
    mSelectedDrawable.setColor(mBgColor);
  }


  /**
   * Calls requestLayout rather than just invalidate, because the measured width and height can
   * depend on the text.
   */
  public void setText(String text) {
    mText = text;
    requestLayout();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int mode = MeasureSpec.getMode(widthMeasureSpec);
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height;
    float textwidth;
    switch (mode) {
      case MeasureSpec.EXACTLY:
        width = MeasureSpec.getSize(widthMeasureSpec);
        break;
      // Wraps the text: paddings of 10 and 10 around a text 60 px wide give a width of 80 px. In
      // the UNSPECIFIED case the width stays the spec size.
      case MeasureSpec.AT_MOST:
        textwidth = mTextPaint.measureText(mText);
        width = (int) (mPaddingLeft + textwidth + mPaddingRight);
        break;

      case MeasureSpec.UNSPECIFIED:
        break;
    }

    mode = MeasureSpec.getMode(widthMeasureSpec);
    // Default height is the screen width scaled by mRatio, e.g. 1080 * 0.1333 = 143.96, truncated
    // to 143 px; the AT_MOST branch below replaces it with top padding plus text bounds height
    // plus bottom padding.
    height = (int) (RuleUtils.getScreenWidth() * mRatio);
    float textHeight;
    switch (mode) {
      case MeasureSpec.EXACTLY:
        break;
      case MeasureSpec.AT_MOST:
        mTextPaint.getTextBounds(mText, 0, mText.length(), mTextBounds);
        textHeight = mTextBounds.height();
        height = (int) (mPaddingTop + textHeight + mPaddingBottom);
        break;

      case MeasureSpec.UNSPECIFIED:
        break;
    }

    // Both onDraw and drawSelected read this radius, so it has to be set before the first draw.
    mRoundRadius = height / 2;
    // Passes EXACTLY specs so the recorded measured size is exactly the computed width and height.
    super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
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
    // Insets the outline rectangle 0.5 dp inside the view bounds on each side; it is reset on
    // every layout so it follows size changes.
    int dp05 = RuleUtils.dp2Px(0.5f);
    mRoundRectF.set(dp05, dp05, getWidth() - dp05, getHeight() - dp05);
    if (mBitmapRectF == null) {
      mBitmapRectF = new RectF();
    }

  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Order matters: the fill goes first so the outline and the text are painted on top of it.
    drawSelected(canvas);
    canvas.drawRoundRect(mRoundRectF, mRoundRadius, mRoundRadius, mStrokePaint);
    drawText(canvas);
  }

  private void drawText(Canvas canvas) {
    // Left edge that centers the text horizontally; getWidth() / 2 is integer division before the
    // float subtraction.
    float x = getWidth() / 2 - getTextWidth(mText) / 2;
    // ascent is negative, so subtracting half of descent plus ascent centers the glyphs: height
    // 40, ascent -15 and descent 4 give y = 20 + 5.5 = 25.5.
    float y = getMeasuredHeight() / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
    canvas.drawText(mText, x, y, mTextPaint);
  }

  private float getTextWidth(String text) {
    return mTextPaint.measureText(text);
  }


  private void drawSelected(Canvas canvas) {
    // The fill covers the full view bounds, not the inset outline rectangle, with all eight radii
    // equal to mRoundRadius.
    mSelectedDrawable.setBounds(0, 0, getWidth(), getHeight());
    setCorners(mRoundRadius, mRoundRadius, mRoundRadius, mRoundRadius, mRoundRadius, mRoundRadius,
            mRoundRadius, mRoundRadius);
    mSelectedDrawable.setCornerRadii(mCorners);
    mSelectedDrawable.draw(canvas);
  }

  private void setCorners(float... values) {
    // Stores the varargs array itself; each call replaces the previous array.
    mCorners = values;
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    Parcelable parcelable = super.onSaveInstanceState();
    // Wraps the superclass state so View state and the selection index are saved together.
    SaveState ss = new SaveState(parcelable);
    ss.mCurrentSelect = this.mCurrentSelect;
    return ss;
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    // States not produced by this view's onSaveInstanceState go straight to the superclass.
    if (!(state instanceof SaveState)) {
      super.onRestoreInstanceState(state);
    } else {
      SaveState ss = (SaveState) state;
      super.onRestoreInstanceState(ss.getSuperState());
      this.mCurrentSelect = ss.mCurrentSelect;
      // Redraws after the selection index is restored.
      postInvalidate();
    }
  }

  /**
   * Parcel layout is superclass state first, then the int; the Parcel constructor reads in that
   * same order, so both sides must change together.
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

    /**
     * Lets the framework rebuild a SaveState from a Parcel when the view state is restored.
     */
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


}
