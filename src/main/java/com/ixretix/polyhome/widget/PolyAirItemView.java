/*
 * Shows one air-conditioner tile: a mode label with a 25 dp icon, a temperature, and a hint text
 * that takes their place when shown. init inflates the layout into this view, binds the three text
 * views, and sets the starting state to hint hidden and AUTO mode. Taps go to the registered
 * IPolyAirItem together with whether the hint is showing. The view binds its fields again on each
 * attach and clears them on detach.
 */
package com.ixretix.polyhome.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.lightwidget.ratio.RatioRelativeLayout;
import com.ixretix.polyhome.R;

public class PolyAirItemView extends RatioRelativeLayout {

    @Bind(R.id.tv_icon)         TextView mTvIcon;
    @Bind(R.id.tv_temp)         TextView mTvTemp;
    @Bind(R.id.tv_hint)         TextView mTvHint;

    private IPolyAirItem iPolyAirItem;
    /**
     * Mirrors the hint's visibility: showHint keeps it in step, and the click handler passes it to
     * the listener.
     */
    private boolean mHintIsShow;

    public PolyAirItemView(Context context) {
        super(context);
    }

    public PolyAirItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyAirItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PolyAirItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean init(AttributeSet attrs) {
        boolean result = false;
        // Inflation and binding happen only when the parent init succeeds; otherwise the view
        // stays empty and false is returned.
        if (super.init(attrs)) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_air_item, this);
            ButterKnife.bind(this, view);

            showHint(false);
            switchMode(Mode.AUTO);
            mHintIsShow = false;
            // The listener is checked on each tap, so a listener registered after init still
            // receives clicks.
            setOnClickListener(v -> {
                if (iPolyAirItem != null)
                    iPolyAirItem.onItemClick(this, mHintIsShow);
            });
            result = true;
        }
        return result;
    }

    public void setOnPolyAirItemClickListener(IPolyAirItem iPolyAirItem) {
        this.iPolyAirItem = iPolyAirItem;
    }

    public boolean isShowHint() {
        return mHintIsShow;
    }

    /**
     * The bound views are null while the view is detached, so this method, setTemp and showHint
     * need the view attached. AUTO, and any other value that is neither HOT nor COLD, falls to the
     * default branch.
     */
    public void switchMode(Mode mode) {
        switch (mode) {
            case HOT:
                updateLayout(R.mipmap.icon_air_conditioner_remote_control_temperature_hot_green, getContext().getString(R.string.heating));
                break;
            case COLD:
                updateLayout(R.mipmap.icon_air_conditioner_remote_control_temperature_cold_green, getContext().getString(R.string.cooling));
                break;
            default:
                updateLayout(R.mipmap.icon_air_conditioner_remote_control_temperature_auto_green, getContext().getString(R.string.auto));
                break;
        }
    }

    public void setTemp(int temp) {
        // Appends a degree sign to the value; for example, 26 becomes the text 26°.
        String tempStr = temp + "°";
        mTvTemp.setText(tempStr);
    }

    private void updateLayout(int drawableId, String text) {

        Drawable leftIcon = ResourceUtils.getDrawableRes(drawableId);
        // setCompoundDrawables draws with the bounds the drawable already has, so they are set to
        // a 25 dp square first.
        leftIcon.setBounds(0, 0, RuleUtils.dp2Px(25), RuleUtils.dp2Px(25));
        mTvIcon.setCompoundDrawables(leftIcon, null, null, null);
        mTvIcon.setText(text);

    }

    public void showHint(boolean show) {
        this.mHintIsShow = show;

        // INVISIBLE rather than GONE keeps the tile's layout size fixed as the hint and the
        // temperature/icon pair swap.
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        mTvHint.setVisibility(visibility);
        setNoHintVisibility(!show);
    }

    private void setNoHintVisibility(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        mTvTemp.setVisibility(visibility);
        mTvIcon.setVisibility(visibility);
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
        // Clears the three bound view fields; onAttachedToWindow binds them again.
        ButterKnife.unbind(this);
    }

    public interface IPolyAirItem {
        /**
         * isShow is the hint state at the moment of the tap, as read from mHintIsShow.
         */
        void onItemClick(PolyAirItemView polyAirItemView, boolean isShow);
    }


    public enum Mode {
        HOT, COLD, AUTO;
    }

}
