/*
 * Builds the tile in code once RatioFrameLayout's init accepts the attributes. A centred vertical
 * column, holding a 44dp icon over a one-line caption, fills the frame. An 18dp badge sits on top
 * of it in the top end corner and stays hidden until it gets an image. defaultRatio hands the base
 * a ratio of 1. The setters only swap images, text and badge visibility on the views made in init.
 */
package com.ixretix.polyhome.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixretix.lightwidget.ratio.RatioFrameLayout;

/**
 * Square tile of a device, scene or mode: an icon with a name below it, and a small badge
 * (state, warning, delete...) in the top right corner.
 */
public class PolyModeView extends RatioFrameLayout {

    private ImageView mIvIcon;
    private TextView mTvText;
    private ImageView mIvRightTop;

    public PolyModeView(Context context) {
        super(context);
    }

    public PolyModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean init(AttributeSet attrs) {
        // When the base init fails, no child view is made, so the icon, text and badge fields stay
        // null; every getter and setter relies on init having returned true.
        if (!super.init(attrs)) {
            return false;
        }
        Context context = getContext();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        mIvIcon = new ImageView(context);
        mIvIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int icon = dp(44);
        column.addView(mIvIcon, new LinearLayout.LayoutParams(icon, icon));
        mTvText = new TextView(context);
        mTvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTvText.setTextColor(Color.rgb(0x59, 0x6B, 0x7D));
        mTvText.setGravity(Gravity.CENTER);
        // With a single line and an end ellipsis, a long name is cut off instead of making the
        // tile taller.
        mTvText.setSingleLine();
        mTvText.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(6);
        column.addView(mTvText, textParams);
        // The same 4dp inset pads the column and offsets the badge from the top and end edges.
        int padding = dp(4);
        column.setPadding(padding, padding, padding, padding);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIvRightTop = new ImageView(context);
        mIvRightTop.setVisibility(GONE);
        int badge = dp(18);
        // The badge is added after the column, so it is drawn above the icon and text.
        LayoutParams badgeParams = new FrameLayout.LayoutParams(badge, badge, Gravity.TOP | Gravity.END);
        badgeParams.topMargin = padding;
        badgeParams.rightMargin = padding;
        addView(mIvRightTop, badgeParams);
        return true;
    }

    /**
     * Converts dp to pixels for this display and truncates the fraction; 44dp at density 1.5 gives
     * 66px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected float defaultRatio() {
        return 1f;
    }

    /**
     * Returns the ImageView made in init so callers can set drawables or tints directly.
     */
    public ImageView getIconView() {
        return mIvIcon;
    }

    /**
     * resId 0 clears the icon.
     */
    public void setIcon(int resId) {
        if (resId == 0) {
            mIvIcon.setImageDrawable(null);
        } else {
            mIvIcon.setImageResource(resId);
        }
    }

    public void setText(CharSequence text) {
        mTvText.setText(text);
    }

    /**
     * resId 0, or the -1 of TcpDataHelper.getStateIcon, hides the badge.
     */
    public void setRightTopIcon(int resId) {
        if (resId <= 0) {
            mIvRightTop.setImageDrawable(null);
            mIvRightTop.setVisibility(GONE);
        } else {
            mIvRightTop.setImageResource(resId);
            mIvRightTop.setVisibility(VISIBLE);
        }
    }
}
