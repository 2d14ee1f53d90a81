/*
 * An aspect-ratio layout that inflates a background image with a text label and offers setters for
 * both. ButterKnife binds the two views in init, and the setters do nothing while those fields are
 * still null.
 */
package com.ixretix.polyhome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.lib2.utils.PicassoHelper;
import com.ixretix.lightwidget.ratio.RatioRelativeLayout;
import com.ixretix.polyhome.R;

public class PolyLargeImageView extends RatioRelativeLayout {

    @Bind(R.id.iv_bg)
    ImageView mIvBg;
    @Bind(R.id.tv_text)
    TextView mTvText;

    public PolyLargeImageView(Context context) {
        super(context);
    }

    public PolyLargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyLargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PolyLargeImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean init(AttributeSet attrs) {
        // If the ratio layout's own init reports failure, nothing is inflated or bound, so mIvBg
        // and mTvText stay null.
        if (!super.init(attrs)) {
            return false;
        }

        // Passing this as the parent attaches the inflated views directly to this layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_poly_large_image, this);
        ButterKnife.bind(this, view);

        return true;
    }

    public void loadImage(String url) {
        // The null check covers an init that stopped before binding.
        if (mIvBg != null) PicassoHelper.load(url).into(mIvBg);
    }

    public void loadImage(int res) {
        if (mIvBg != null) PicassoHelper.load(res).into(mIvBg);
    }

    public void setText(String text) {
        if (mTvText != null) mTvText.setText(text);
    }
}
