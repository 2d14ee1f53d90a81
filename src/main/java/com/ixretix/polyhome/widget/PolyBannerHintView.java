/*
 * A ratio-sized banner that shows a background image, an icon and two lines of text, filled from
 * XML attributes and replaceable from code. Once the parent's init agrees, init inflates the
 * banner layout into this view, binds the four fields through the generated binder and copies in
 * the attribute values. The fields are unbound when the view leaves the window and bound again
 * when it returns. The setters therefore need the view to be freshly initialised or attached, not
 * detached.
 */
package com.ixretix.polyhome.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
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

public class PolyBannerHintView extends RatioRelativeLayout {

    @Bind(R.id.iv_bg)
    ImageView mIvBg;
    @Bind(R.id.iv_icon)
    ImageView mIvIcon;
    @Bind(R.id.tv_primary_hint)
    TextView mTvPrimaryHint;
    @Bind(R.id.tv_des)
    TextView mTvDes;

    public PolyBannerHintView(Context context) {
        super(context);
    }

    public PolyBannerHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyBannerHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PolyBannerHintView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean init(AttributeSet attrs) {
        boolean init = super.init(attrs);
        if (!init) {
            return false;
        }

        // Inflating with this as root attaches the layout and returns this, so the binding below
        // searches the whole banner.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_banner_hint, this);
        ButterKnife.bind(this, view);

        // An attribute left out of the XML comes back as null, which clears that image or shows
        // empty text instead of failing.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PolyBannerHint);

        // attribute order: icon, background, primary hint, description
        Drawable icon = typedArray.getDrawable(0);
        Drawable background = typedArray.getDrawable(1);
        String priHint = typedArray.getString(2);
        String des = typedArray.getString(3);

        // Recycled only after all four values are read, because the array must not be read once it
        // is returned.
        typedArray.recycle();

        mIvBg.setImageDrawable(background);
        mIvIcon.setImageDrawable(icon);
        mTvPrimaryHint.setText(priHint);
        mTvDes.setText(des);
        return true;
    }

    /**
     * This overload loads the resource as the image of mIvBg; it does not change this view's own
     * background.
     */
    public void setBackground(int resId) {
        PicassoHelper.load(resId).into(mIvBg);
    }

    /**
     * The URL variant also targets mIvBg, so both overloads replace the same image.
     */
    public void setBackground(String url) {
        PicassoHelper.load(url).into(mIvBg);
    }

    public void setIcon(int resId) {
        PicassoHelper.load(resId).into(mIvIcon);
    }


    public void setPrimaryHint(String hint) {
        mTvPrimaryHint.setText(hint);
    }


    public void setDescription(String des) {
        mTvDes.setText(des);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binds the views again after a detach has unbound them.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding sets all four view fields to null until the view is attached again.
        ButterKnife.unbind(this);
    }
}
