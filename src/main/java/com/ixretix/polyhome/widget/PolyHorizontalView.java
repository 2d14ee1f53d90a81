/*
 * A ratio-sized row with a left icon, a text and a right icon; PolyItem1View uses it as its
 * placeholder. init inflates the row and finds the three views by id. It binds with ButterKnife
 * only when shouldAutoBind allows, which a subclass can turn off when it swaps the layout.
 * defaultRatio reports the ratio given to the two-argument constructor. The other constructors
 * leave that ratio at 1.0.
 */
package com.ixretix.polyhome.widget;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.lib2.utils.PicassoHelper;
import com.ixretix.lightwidget.ratio.RatioRelativeLayout;
import com.ixretix.polyhome.R;

public class PolyHorizontalView extends RatioRelativeLayout {

    ImageView mIvIcon;
    TextView mTvText;
    ImageView mIvRightIcon;
    /**
     * Set only by the two-argument constructor; for example, 0.5f there makes defaultRatio return
     * 0.5f.
     */
    private float ratio = 1.0f;

    public PolyHorizontalView(Context context, float ratio) {
        super(context);
        this.ratio = ratio;
    }

    public PolyHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PolyHorizontalView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean init(AttributeSet attrs) {
        boolean init = super.init(attrs);
        if (!init) {
            return false;
        }

        // Passing this as root attaches the layout and returns this, so the lookups below search
        // the whole view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_poly_horizontal, this);

        mTvText = (TextView) view.findViewById(R.id.tv_text);
        mIvIcon = (ImageView) view.findViewById(R.id.iv_icon);
        mIvRightIcon = (ImageView) view.findViewById(R.id.iv_right_icon);
        if(shouldAutoBind()) {
            bindKnife(view);
        }

        return true;
    }

    /**
     * Subclasses return false when they replace the inflated layout, which skips bindKnife in
     * init.
     */
    protected boolean shouldAutoBind(){
        return true;
    }

    protected void bindKnife(View view){
        ButterKnife.bind(this, view);
    }

    @Override
    protected float defaultRatio() {
        return ratio;
    }

    /**
     * A resId of 0 clears the image instead of loading one; the null check makes the call do
     * nothing when the layout has no such view.
     */
    public void setIcon(int resId) {
        if (mIvIcon != null) {
            if (resId != 0) {
                PicassoHelper.load(resId).into(mIvIcon);
            } else {
                mIvIcon.setImageBitmap(null);
            }
        }
    }

    public void setText(String text) {
        if (mTvText != null) {
            mTvText.setText(text);
        }
    }

    public void setTextSize(int size) {
        if (mTvText != null) {
            mTvText.setTextSize(size);
        }
    }

    public void setTextColor(@ColorInt int color) {
        mTvText.setTextColor(color);
    }

    public void setPaddingLeft(int padding) {
        // Changes only the left padding of the first child and keeps its other paddings; for
        // example, setPaddingLeft(24) sets that left padding to 24 pixels.
        View childAt = getChildAt(0);
        childAt.setPadding(padding, childAt.getPaddingTop(), childAt.getPaddingRight(), childAt.getPaddingBottom());
    }

    /**
     * Follows the same rule as setIcon: 0 clears the right icon, and a missing view makes the call
     * do nothing.
     */
    public void setRightIcon(int resId) {
        if (mIvRightIcon != null) {
            if (resId != 0) {
                PicassoHelper.load(resId).into(mIvRightIcon);
            } else {
                mIvRightIcon.setImageBitmap(null);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinds on detach; this class has no matching rebind on attach.
        ButterKnife.unbind(this);
    }
}
