/*
 * Does the same height clamping as the FrameLayout variant, for a RelativeLayout. The range comes
 * from setMinAndMaxHeight, and the clamped height is forced with EXACTLY before RelativeLayout
 * measures its children.
 */
package com.ixretix.lightwidget.expand;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that follows the height its parent gives it while that height expands or
 * collapses, but never goes below its minimum or above its maximum height.
 */
public class ExpandRelativeLayout extends RelativeLayout {

    /**
     * -1 leaves measuring untouched; a max below the min also disables the clamp.
     */
    private int mMinHeight = -1;
    private int mMaxHeight = -1;

    public ExpandRelativeLayout(Context context) {
        super(context);
    }

    public ExpandRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMinAndMaxHeight(int min, int max) {
        mMinHeight = min;
        mMaxHeight = max;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMinHeight >= 0 && mMaxHeight >= mMinHeight) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // With UNSPECIFIED the parent gives no size to follow, so the minimum is the starting
            // height.
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                height = mMinHeight;
            }
            // Example with min 80 and max 240: a parent size of 500 becomes 240, and 30 becomes
            // 80.
            height = Math.max(mMinHeight, Math.min(mMaxHeight, height));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
