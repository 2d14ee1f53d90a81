package com.ixretix.lightwidget.ratio;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ixretix.polyhome.R;

/**
 * RelativeLayout whose height is its width times a ratio: the "ratio" attribute, else
 * {@link #defaultRatio()}. A ratio of 0 or less measures it as a plain RelativeLayout.
 */
public class RatioRelativeLayout extends RelativeLayout {

    private boolean mInited;
    private float mRatio = -1f;

    public RatioRelativeLayout(Context context) {
        super(context);
        init(null);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(21)
    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Runs once, from the constructor; a repeated call returns false and subclasses then skip
     * their own setup.
     */
    protected boolean init(AttributeSet attrs) {
        if (mInited) {
            return false;
        }
        mInited = true;
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ratio);
            mRatio = ta.getFloat(0, -1f);
            ta.recycle();
        }
        return true;
    }

    /**
     * Ratio used when the layout sets none. Read at measure time, so subclass fields are set by then.
     */
    protected float defaultRatio() {
        return -1f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float ratio = mRatio > 0 ? mRatio : defaultRatio();
        if (ratio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
