package com.ixretix.polyhome.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Title-bar button that shows either an icon or a text in the same place (for example an edit
 * icon that turns into a "done" text): a tap on the one shows the other and reports which of the
 * two was tapped.
 */
public class IconTextSwitchView extends FrameLayout {

    private final ImageView mIvIcon;
    private final TextView mTvText;
    private IIconText mListener;

    public interface IIconText {
        void onIconClick();

        void onTextClick();
    }

    public IconTextSwitchView(Context context) {
        this(context, null);
    }

    public IconTextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIvIcon = new ImageView(context);
        mIvIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(mIvIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mTvText = new TextView(context);
        mTvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvText.setTextColor(Color.WHITE);
        mTvText.setGravity(Gravity.CENTER);
        addView(mTvText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mIvIcon.setOnClickListener(v -> {
            showText(true);
            if (mListener != null) {
                mListener.onIconClick();
            }
        });
        mTvText.setOnClickListener(v -> {
            showText(false);
            if (mListener != null) {
                mListener.onTextClick();
            }
        });
        showText(false);
    }

    public void setOnIconTextClickListener(IIconText listener) {
        mListener = listener;
    }

    public void setIcon(int resId) {
        mIvIcon.setImageResource(resId);
    }

    public void setText(CharSequence text) {
        mTvText.setText(text);
    }

    /**
     * true shows the text in place of the icon, false the icon.
     */
    public void showText(boolean showText) {
        mTvText.setVisibility(showText ? VISIBLE : GONE);
        mIvIcon.setVisibility(showText ? GONE : VISIBLE);
    }
}
