/*
 * Each constructor adds a header in code after PtrFrameLayout's constructor has run: a centred row
 * of a hidden 20dp spinner and a state label. The header goes through setHeaderView, so the base
 * treats it as the header rather than the content. The four UI hooks that the base calls as a pull
 * and a refresh progress only change the label text and show or hide the spinner.
 */
package com.ixretix.ptr_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * PtrFrameLayout with its own header: a line of text saying what a release will do, and a
 * spinner while it refreshes.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private static final String TEXT_PULL = "Pull to refresh";
    private static final String TEXT_RELEASE = "Release to refresh";
    private static final String TEXT_REFRESHING = "Refreshing...";
    private static final String TEXT_COMPLETE = "Refreshed";

    private TextView mTvState;
    private ProgressBar mProgress;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        initHeader();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHeader();
    }

    private void initHeader() {
        Context context = getContext();
        // Both sizes are converted from dp and truncated to whole pixels.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        int spinner = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER);
        header.setPadding(padding, padding, padding, padding);
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(View.GONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(spinner, spinner);
        // Half the padding separates the spinner from the label.
        lp.rightMargin = padding / 2;
        header.addView(mProgress, lp);
        mTvState = new TextView(context);
        mTvState.setTextColor(Color.rgb(0x8C, 0xA3, 0xB9));
        mTvState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvState.setText(TEXT_PULL);
        header.addView(mTvState);
        // setHeaderView records the header before adding it, so children inflated later become the
        // content.
        setHeaderView(header);
    }

    @Override
    protected void onUIPositionChange(boolean overRefreshLine) {
        // Called on every move of a finger pull, so the text flips each time the pull crosses the
        // header's height.
        mTvState.setText(overRefreshLine ? TEXT_RELEASE : TEXT_PULL);
    }

    @Override
    protected void onUIRefreshBegin() {
        mProgress.setVisibility(View.VISIBLE);
        mTvState.setText(TEXT_REFRESHING);
    }

    @Override
    protected void onUIRefreshComplete() {
        mProgress.setVisibility(View.GONE);
        // The spinner hides while the label reports completion as the header closes; onUIReset
        // brings back the pull text once the header is at rest.
        mTvState.setText(TEXT_COMPLETE);
    }

    @Override
    protected void onUIReset() {
        mProgress.setVisibility(View.GONE);
        mTvState.setText(TEXT_PULL);
    }
}
