package com.ixretix.polyhome.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixretix.polyhome.R;
import com.ixretix.polyhome.other.BakedBezierInterpolator;

/**
 * Bottom tab bar of the home screen: home, scenes, devices, discover. A tap only reports the tab
 * to the listener; the screen decides and then checks the tab. The checked tab is selected
 * (its text turns green). Tabs given as children in the layout are used instead of the four
 * text tabs made here.
 */
public class PolyTabStrip extends LinearLayout {

    private static final int[] TAB_TITLES = {R.string.title_home, R.string.tab_qingjing, R.string.tab_device, R.string.tab_eye};

    private int mCurrIndex;
    private ITabClick mListener;

    public interface ITabClick {
        void onTabClick(int index);
    }

    public PolyTabStrip(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public PolyTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initTabs();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initTabs();
    }

    private void initTabs() {
        if (getChildCount() == 0) {
            ColorStateList colors = new ColorStateList(
                    new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{Color.rgb(0x2E, 0xB8, 0x8A), Color.rgb(0x8C, 0xA3, 0xB9)});
            for (int title : TAB_TITLES) {
                TextView tab = new TextView(getContext());
                tab.setText(title);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tab.setTextColor(colors);
                tab.setGravity(Gravity.CENTER);
                addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onTabClick(index);
                } else {
                    check(index, true);
                }
            });
        }
        updateSelected();
    }

    public void setOnTabClickListener(ITabClick listener) {
        mListener = listener;
    }

    public int getCurrIndex() {
        return mCurrIndex;
    }

    /**
     * Checks the tab the screen starts on, without animation.
     */
    public void setDefaultCheck(int index) {
        check(index, false);
    }

    /**
     * Checks the tab; anim also plays the tab's bounce.
     */
    public void check(int index, boolean anim) {
        mCurrIndex = index;
        updateSelected();
        if (anim) {
            startAnim();
        }
    }

    private void updateSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == mCurrIndex);
        }
    }

    /**
     * Short bounce of the checked tab.
     */
    public void startAnim() {
        View tab = getChildAt(mCurrIndex);
        if (tab == null) {
            return;
        }
        tab.animate().cancel();
        tab.setScaleX(0.85f);
        tab.setScaleY(0.85f);
        tab.animate().scaleX(1f).scaleY(1f).setDuration(250).setInterpolator(new BakedBezierInterpolator()).start();
    }
}
