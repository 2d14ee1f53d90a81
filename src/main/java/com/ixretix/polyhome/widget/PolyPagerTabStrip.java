/*
 * Draws a row of page dots for a ViewPager inside a horizontal scroller and keeps the highlighted
 * dot and the scroll offset in step with the current page. Each page gets two stacked dots. The
 * unselected dot in the back row is always visible, and the selected dot in the front row is
 * invisible unless its page is current. mPointViewList holds only the front-row dots, so a page is
 * marked by showing its entry. setViewPager builds the rows; after that, onPageSelected, check and
 * forceCheck move the highlight and update mLastPage.
 */
package com.ixretix.polyhome.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.polyhome.R;

import java.util.ArrayList;
import java.util.List;

public class PolyPagerTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private boolean notFirst;
    private ViewPager mPager;
    /**
     * Gap between dots, 3.5% of the screen width; for example, a 1080-pixel screen gives (int)
     * 37.8 = 37.
     */
    private int mSpacing = (int) (RuleUtils.getScreenWidth() * 0.035f);
    private int mCurrPosition, mCount;
    private Bitmap mSelectedBitmap, mUnselectedBitmap;
    /**
     * Index of the front-row dot currently shown. It starts at 0 because mCurrPosition is still 0
     * when fields are initialised.
     */
    private int mLastPage = mCurrPosition;
    private List<ImageView> mPointViewList = new ArrayList<>();

    public PolyPagerTabStrip(Context context) {
        super(context);
        init(null);
    }

    public PolyPagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PolyPagerTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PolyPagerTabStrip(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Every constructor calls this to hide the scroll bars and decode both dot bitmaps, which
     * updateIndicator needs for sizing and drawing.
     */
    private void init(AttributeSet attrs) {
        if (!notFirst) {
            notFirst = true;
            setHorizontalScrollBarEnabled(false);
            setVerticalScrollBarEnabled(false);
            mSelectedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.point_selected);
            mUnselectedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.point_unselected);
        }
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // Removing the listener first keeps it from being registered twice when setViewPager is
        // called again with the same pager.
        mPager.removeOnPageChangeListener(this);
        mPager.addOnPageChangeListener(this);
        updateIndicator();
    }

    private void updateIndicator() {
        if (mPager != null) {
            // Old rows and the dot list are discarded, so rebuilding after a page-count change
            // leaves no stale dots.
            removeAllViews();
            // The pager must already have an adapter. With zero pages, no dot is checked below.
            mCount = mPager.getAdapter().getCount();
            LinearLayout llBehind = new LinearLayout(getContext());
            LinearLayout llAbove = new LinearLayout(getContext());
            llBehind.setOrientation(LinearLayout.HORIZONTAL);
            llAbove.setOrientation(LinearLayout.HORIZONTAL);
            // Row width is n dots plus n-1 gaps; for example, 5 dots 20 pixels wide with a
            // 37-pixel gap give 100 + 148 = 248.
            int width = mUnselectedBitmap.getWidth() * mCount + (mCount - 1) * mSpacing;
            int height = mUnselectedBitmap.getHeight();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            FrameLayout fl = new FrameLayout(getContext());
            // Both rows share the same size and position, so each front dot sits exactly over its
            // back dot.
            fl.addView(llBehind, params);
            fl.addView(llAbove, params);
            addView(fl);
            mPointViewList.clear();
            // Every dot except the first gets mSpacing as left padding, which is what forms the
            // gaps.
            for (int i = 0; i < mCount; i++) {
                addIndicator(llBehind, mUnselectedBitmap, i == 0, false);
                addIndicator(llAbove, mSelectedBitmap, i == 0, true);
            }
            mCurrPosition = mPager.getCurrentItem();
            if (mCount > 0) {
                check(mCurrPosition);
            }
        }
    }

    /**
     * Only front-row dots go into mPointViewList, so a list index equals a page index.
     */
    private void addIndicator(LinearLayout ll, Bitmap bitmap, boolean first, boolean transparent) {
        ImageView iv = new ImageView(getContext());
        iv.setImageBitmap(bitmap);
        ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (!first) {
            iv.setPadding(mSpacing, 0, 0, 0);
        }
        ll.addView(iv, params);
        if (transparent) {
            iv.setVisibility(INVISIBLE);
            mPointViewList.add(iv);
        }
    }

    /**
     * position must lie between 0 and mCount-1, or get throws. Setting the pager's item makes
     * ViewPager call onPageSelected when the page actually changes. Since mLastPage already equals
     * position by then, that call hides and reshows the same dot.
     */
    public void check(int position) {
        mLastPage = position;
        for (ImageView iv : mPointViewList) {
            if (iv != null) {
                iv.setVisibility(INVISIBLE);
            }
        }
        mPointViewList.get(position).setVisibility(VISIBLE);
        mPager.setCurrentItem(position);
    }

    /**
     * 强制刷新指示点状态，并滚动到对应位置。
     */
    public void forceCheck(final int position) {
        mLastPage = position;
        for (int i = 0; i < mPointViewList.size(); i++) {
            ImageView iv = mPointViewList.get(i);
            iv.setVisibility(i == position ? VISIBLE : INVISIBLE);
        }
        mPager.setCurrentItem(position);

        // The scroll is posted with a 1 ms delay and runs only beyond the fifth dot, when the
        // dot's offset exceeds the screen width. For example, with a 57-pixel step, position 20
        // gives 1140, which on a 1080-pixel screen scrolls to x = 1140.
        mPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (position > 4) {
                    int perWidth = mUnselectedBitmap.getWidth() + mSpacing;
                    int currWidth = perWidth * position;
                    if (currWidth > RuleUtils.getScreenWidth()) {
                        smoothScrollTo(currWidth, 0);
                    }
                }
            }
        }, 1);
    }

    @Override
    public void setVisibility(int visibility) {
        // Going GONE also resets the scroll, so the row starts from the first dot when it is shown
        // again.
        if (visibility == GONE) {//隐藏Tab要处理的事情
            scrollTo(0, 0);
        }
        super.setVisibility(visibility);
    }

    private int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int width = mUnselectedBitmap.getWidth() + mSpacing;
        // Scrolls by one dot step. For example, with 10 pages, going from 6 to 5 scrolls left
        // because 5 < 6 and 5 < 6, while going from 5 to 6 scrolls right because 6 > 4. Pages 0 to
        // 4 never scroll right.
        if (position < mLastPage && position < (mCount - 4)) {//往前滑动
            smoothScrollBy(-width, 0);
        } else if (position > 4) {
            smoothScrollBy(width, 0);
        }
        // Moves the highlight from the previous dot to the new one and records the new index for
        // the next change.
        mPointViewList.get(mLastPage).setVisibility(INVISIBLE);
        mPointViewList.get(position).setVisibility(VISIBLE);
        mLastPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        notFirst = false;
    }

    private void setIndicatorAlpha(int postion, float percent) {
        mPointViewList.get(postion).setAlpha(percent);
    }
}
