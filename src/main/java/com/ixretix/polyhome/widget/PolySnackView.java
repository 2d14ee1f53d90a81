/*
 * Provides a hint bar with an icon, a message and an optional button, inflated from
 * layout_state_hint and starting hidden. Callers and subclasses drive it through the setters and
 * show or hide, which change only the bar's own visibility or the button's. ButterKnife fills the
 * three view fields on init and on each attach and clears them on detach, so the setters work only
 * while the fields are bound.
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

import com.ixretix.lightwidget.ratio.RatioFrameLayout;
import com.ixretix.polyhome.R;

public class PolySnackView extends RatioFrameLayout {
    @Bind(R.id.iv_icon)
    ImageView mIvIcon;
    @Bind(R.id.tv_hint)
    TextView mTvHint;
    @Bind(R.id.btn)
    RoundView mRvBtn;

    public PolySnackView(Context context) {
        super(context);
    }

    public PolySnackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolySnackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PolySnackView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean init(AttributeSet attrs) {
        // If the base init reports failure, nothing is inflated and the fields stay unbound.
        if (!super.init(attrs)) return false;
        // Because a root is given, inflate adds the layout to this view and returns this, so
        // binding to view is binding to this.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_state_hint, this);
        ButterKnife.bind(this, view);

        // Starts hidden until a caller or subclass calls show.
        hide();

        return true;
    }

    public void setOnHintButtonClick(OnClickListener onClickListener) {
        mRvBtn.setOnClickListener(onClickListener);
    }

    public void setHint(String msg) {
        mTvHint.setText(msg);
    }

    public void setIcon(int resId) {
        mIvIcon.setImageResource(resId);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden button takes no space in the bar.
     */
    public void showOrHindButton(boolean show) {
        mRvBtn.setVisibility(show ? VISIBLE : GONE);
    }

    public void setButtonText(String buttonText) {
        mRvBtn.setText(buttonText);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected float defaultRatio() {
        return 0 - 1f;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binds the views again after a detach has unbound them.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unbinding nulls the bound views until the view is attached again.
        ButterKnife.unbind(this);
        super.onDetachedFromWindow();
    }
}
