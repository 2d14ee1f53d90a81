/*
 * Shows a focusable popup over an activity and darkens the window behind it. The Builder collects
 * the content, width, anchor, side and vertical offset, and create builds the PopupWindow once.
 * show places the popup and adds a half-transparent black drawable to the decor view's overlay.
 * The dismiss listener takes the dim off whatever closed the popup, so dismiss removes it directly
 * only when the popup is not showing.
 */
package com.ixretix.lightwidget.dim_popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup window that dims the activity behind it while it shows. Built with
 * {@code HPopupWindow.with(activity, content)...create()}; a touch outside closes it.
 */
public class HPopupWindow {

    /**
     * Alpha 0x80 out of 0xFF, so the black dim covers the activity at about half opacity.
     */
    private static final int DIM_ALPHA = 0x80;

    private final Activity mActivity;
    private final PopupWindow mPopupWindow;
    private final View mAnchor;
    private final boolean mAbove;
    private final int mOffsetY;
    private final ColorDrawable mDim = new ColorDrawable(Color.BLACK);

    private HPopupWindow(Builder builder) {
        mActivity = builder.mActivity;
        mAnchor = builder.mAnchor;
        mAbove = builder.mAbove;
        mOffsetY = builder.mOffsetY;
        // A content view reused from an earlier popup must leave that popup's frame first.
        if (builder.mContent.getParent() instanceof ViewGroup) {
            ((ViewGroup) builder.mContent.getParent()).removeView(builder.mContent);
        }
        // focusable true lets the popup take input and the back key; the height always wraps the
        // content.
        mPopupWindow = new PopupWindow(builder.mContent, builder.mWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // On older Android versions a background is needed for a touch outside to close the popup;
        // a transparent one keeps the content's own look.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        // Every dismissal, whether from an outside touch, the back key or dismiss(), runs
        // removeDim.
        mPopupWindow.setOnDismissListener(this::removeDim);
        mDim.setAlpha(DIM_ALPHA);
    }

    public static Builder with(Activity activity, ViewGroup content) {
        return new Builder(activity, content);
    }

    /**
     * Shows the popup below (or above) the anchor, centred on it; without an anchor, in the
     * middle of the screen.
     */
    public void show() {
        // A second show while the popup is up returns here, so the dim is not added again.
        if (mActivity.isFinishing() || mPopupWindow.isShowing()) {
            return;
        }
        View decor = mActivity.getWindow().getDecorView();
        if (mAnchor == null) {
            mPopupWindow.showAtLocation(decor, Gravity.CENTER, 0, mOffsetY);
        } else {
            // A set positive width is used as is. MATCH_PARENT or 0 falls back to the anchor's
            // width, and WRAP_CONTENT is measured from the content below.
            int width = mPopupWindow.getWidth() > 0 ? mPopupWindow.getWidth() : mAnchor.getWidth();
            if (mPopupWindow.getWidth() == ViewGroup.LayoutParams.WRAP_CONTENT) {
                View wrapped = mPopupWindow.getContentView();
                wrapped.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                width = wrapped.getMeasuredWidth();
            }
            // Example: an anchor 300 px wide and a popup 200 px wide give xOff 50, which lines up
            // both centres. A popup wider than the anchor gets a negative offset.
            int xOff = (mAnchor.getWidth() - width) / 2;
            if (mAbove) {
                View content = mPopupWindow.getContentView();
                // Placing the popup above needs its height before it shows, so the content is
                // measured at the chosen width first.
                content.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int[] location = new int[2];
                mAnchor.getLocationInWindow(location);
                // y is the anchor's top minus the popup's height. A positive mOffsetY lifts the
                // popup further, away from the anchor.
                mPopupWindow.showAtLocation(mAnchor, Gravity.NO_GRAVITY, location[0] + xOff,
                        location[1] - content.getMeasuredHeight() - mOffsetY);
            } else {
                // Below the anchor, a positive offset moves the popup down, again away from the
                // anchor.
                mPopupWindow.showAsDropDown(mAnchor, xOff, mOffsetY);
            }
        }
        // The dim is sized to the decor view once, at show time; a later window resize does not
        // change it.
        mDim.setBounds(0, 0, decor.getWidth(), decor.getHeight());
        ((ViewGroup) decor).getOverlay().add(mDim);
    }

    public void dismiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            removeDim();
        }
    }

    private void removeDim() {
        ((ViewGroup) mActivity.getWindow().getDecorView()).getOverlay().remove(mDim);
    }

    public static class Builder {
        private final Activity mActivity;
        private final ViewGroup mContent;
        /**
         * The WRAP_CONTENT default makes show measure the content in order to centre it on the
         * anchor.
         */
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private View mAnchor;
        private boolean mAbove;
        private int mOffsetY;

        /**
         * The constructor is package-private, so builders are obtained through HPopupWindow.with.
         */
        Builder(Activity activity, ViewGroup content) {
            mActivity = activity;
            mContent = content;
        }

        public Builder width(int width) {
            mWidth = width;
            return this;
        }

        /**
         * The view the popup hangs from; above = true shows it over the anchor instead of below.
         */
        public Builder anchor(View anchor, boolean above) {
            mAnchor = anchor;
            mAbove = above;
            return this;
        }

        public Builder offsetY(int offsetY) {
            mOffsetY = offsetY;
            return this;
        }

        public HPopupWindow create() {
            return new HPopupWindow(this);
        }
    }
}
