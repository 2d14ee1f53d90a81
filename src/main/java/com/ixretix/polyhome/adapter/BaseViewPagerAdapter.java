package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.polyhome.R;

import java.util.List;

/**
 * Pager of picture pages, one for each item: the picture fills the page, the subtitle runs along
 * its bottom and an online mark sits in its top right corner. The subclass fills the three; a tap
 * on a page goes to the listener with the page's position and item.
 */
public abstract class BaseViewPagerAdapter<T> extends PagerAdapter {

    protected Context mContext;
    protected List<T> mItems;
    private OnAutoViewPagerItemClickListener<T> mListener;

    public BaseViewPagerAdapter(Context context, List<T> items, OnAutoViewPagerItemClickListener<T> listener) {
        mContext = context;
        mItems = items;
        mListener = listener;
    }

    public interface OnAutoViewPagerItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    public abstract void loadImage(ImageView view, int position, T item);

    public abstract void setSubTitle(TextView textView, int position, T item);

    /**
     * The online mark is hidden unless the subclass shows it.
     */
    protected void setIvIsonline(ImageView ivIsonline, int position, T item) {
        ivIsonline.setVisibility(View.GONE);
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final T item = mItems.get(position);
        FrameLayout page = new FrameLayout(mContext);

        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        loadImage(image, position, item);

        TextView subTitle = new TextView(mContext);
        subTitle.setTextColor(Color.WHITE);
        subTitle.setBackgroundColor(0x99000000);
        int padding = RuleUtils.dp2Px(8);
        subTitle.setPadding(padding, padding / 2, padding, padding / 2);
        FrameLayout.LayoutParams subParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        page.addView(subTitle, subParams);
        setSubTitle(subTitle, position, item);

        ImageView online = new ImageView(mContext);
        online.setImageResource(R.mipmap.soket_online);
        FrameLayout.LayoutParams onlineParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        onlineParams.setMargins(padding, padding, padding, padding);
        page.addView(online, onlineParams);
        setIvIsonline(online, position, item);

        page.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(position, item);
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages are made anew on every change, so a changed list shows at once.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
