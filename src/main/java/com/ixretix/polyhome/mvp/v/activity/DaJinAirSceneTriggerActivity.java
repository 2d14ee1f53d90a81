/*
 * Scene-trigger version of the activity_dajin controls. It loads the same mode and fan-speed
 * labels, but hides layout_warm and da_ikin_fresh_layout at start. Each control group (power
 * buttons, temperature dial with its text, mode selector, fan selector) has its own alpha method
 * taking a selected flag. viewisAlpha dims them all together. getOpen and getClose return the two
 * power layouts to callers. The title is the device name, or the product name when the name is
 * empty, with no format string.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.lightwidget.jumper_circle.JumperProgress;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.DaJinAirSceneTriggerActivityPresenter;
import com.ixretix.polyhome.widget.RoundSegmentView;
import com.ixretix.polyhome.widget.SimpleSegmentView;
import com.zhy.autolayout.AutoLinearLayout;

@Presenter(DaJinAirSceneTriggerActivityPresenter.class)
public class DaJinAirSceneTriggerActivity extends AppBaseActivity<DaJinAirSceneTriggerActivityPresenter> {

    @Bind(R.id.ssv)
    SimpleSegmentView mSimpleSegmentView;
    @Bind(R.id.rsv)
    RoundSegmentView  mRoundSegmentView;
    @Bind(R.id.rsvv)
    RoundSegmentView  mRoundSegmentView1;
    @Bind(R.id.jp_temp)
    JumperProgress    mJpTemp;
    @Bind(R.id.tv_temp_hint)
    TextView          mTvTempHint;

    @Bind(R.id.tv_temp)
    TextView tv_temp;

    @Bind(R.id.da_ikin_open_layout)
    AutoLinearLayout da_ikin_open_layout;
    @Bind(R.id.da_ikin_close_layout)
    AutoLinearLayout da_ikin_close_layout;
    @Bind(R.id.layout_warm)
    AutoLinearLayout layout_warm;
    @Bind(R.id.da_ikin_fresh_layout)
    AutoLinearLayout da_ikin_fresh_layout;

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.activity_dajin);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSimpleSegmentView.addText(Utils.appContext.getString(R.string.da_ikin_runmodel_blowing), Utils.appContext.getString(R.string.da_ikin_runmodel_heater),
                Utils.appContext.getString(R.string.da_ikin_runmodel_refrigeration), Utils.appContext.getString(R.string.da_ikin_runmodel_auto),
                Utils.appContext.getString(R.string.da_ikin_runmodel_dehumidification));

        mRoundSegmentView.addText(Utils.appContext.getString(R.string.da_ikin_volwind_low), Utils.appContext.getString(R.string.da_ikin_volwind_medium), Utils.appContext.getString(R.string.da_ikin_volwind_high));


        // warmOrFault is private and this is its only call, so layout_warm starts GONE, and
        // da_ikin_fresh_layout is hidden beside it.
        warmOrFault(false);
        da_ikin_fresh_layout.setVisibility(View.GONE);
    }

    @Override
    public String getLayoutTitle() {
        // Unlike the condition screen, the name is returned as is rather than placed into
        // air_condition_control.
        return TextUtils.isEmpty(getPresenter().getName()) ? getPresenter().getProductName() : getPresenter().getName();
    }

    public SimpleSegmentView segmentView() {
        return mSimpleSegmentView;
    }

    /**
     * An id other than rsv or rsvv falls back to mRoundSegmentView.
     */
    public RoundSegmentView getmRoundSegmentView(int id) {
        RoundSegmentView segmentView = mRoundSegmentView;
        switch (id) {
            case R.id.rsv:
                segmentView = mRoundSegmentView;
                break;
            case R.id.rsvv:
                segmentView = mRoundSegmentView1;
                break;
        }
        return segmentView;
    }

    public JumperProgress getmJpTemp() {
        return mJpTemp;
    }


    /**
     * Dims both power buttons, the temperature dial and its text, and the mode and fan selectors
     * to 0.3. da_ikin_fresh_layout and mRoundSegmentView1 are left as they are.
     */
    public void viewisAlpha() {
        da_ikin_open_layout.setAlpha(0.3f);
        da_ikin_close_layout.setAlpha(0.3f);
        mJpTemp.setAlpha(0.3f);
        tv_temp.setAlpha(0.3f);
        mSimpleSegmentView.setAlpha(0.3f);
        mRoundSegmentView.setAlpha(0.3f);
    }

    /**
     * When selected is false, both buttons are dimmed whatever power is. When selected is true,
     * only the button matching power is lit: (true, true) gives open 1 and close 0.3, and (false,
     * true) gives the reverse.
     */
    public void powerAlpha(boolean power, boolean selected) {
        if (selected) {
            if (power == true) {
                da_ikin_open_layout.setAlpha(1);
                da_ikin_close_layout.setAlpha(0.3f);
            } else {
                da_ikin_open_layout.setAlpha(0.3f);
                da_ikin_close_layout.setAlpha(1);
            }
        } else {
            da_ikin_open_layout.setAlpha(0.3f);
            da_ikin_close_layout.setAlpha(0.3f);
        }
    }

    /**
     * The dial and its text label always change alpha together, at 1 when selected and 0.3
     * otherwise.
     */
    public void temAlpha(boolean selected) {
        if (selected) {
            mJpTemp.setAlpha(1);
            tv_temp.setAlpha(1);
        } else {
            mJpTemp.setAlpha(0.3f);
            tv_temp.setAlpha(0.3f);
        }

    }

    /**
     * Full alpha when selected, 0.3 otherwise; the fan selector in roundAlpha follows the same
     * rule.
     */
    public void simpleAlpha(boolean selected) {
        if (selected) {
            mSimpleSegmentView.setAlpha(1);
        } else {
            mSimpleSegmentView.setAlpha(0.3f);
        }
    }

    /**
     * Affects only mRoundSegmentView; mRoundSegmentView1 is never faded by this class.
     */
    public void roundAlpha(boolean selected) {
        if (selected) {
            mRoundSegmentView.setAlpha(1);
        } else {
            mRoundSegmentView.setAlpha(0.3f);
        }
    }


    private void warmOrFault(boolean warm) {
        if (warm) {
            layout_warm.setVisibility(View.VISIBLE);
        } else {
            layout_warm.setVisibility(View.GONE);
        }
    }

    /**
     * The value passes straight to JumperProgress.setPercent; any range check is left to the
     * widget.
     */
    public void setmJpTemp(float percent) {
        mJpTemp.setPercent(percent);
    }

    /**
     * Adds the Celsius suffix: "18" becomes "18°C".
     */
    public void setTem(String text) {
        tv_temp.setText(text + "°C");
    }

    /**
     * Returns the bound layouts themselves, so callers act on the live power buttons directly.
     */
    public AutoLinearLayout getOpen() {
        return da_ikin_open_layout;
    }

    public AutoLinearLayout getClose() {
        return da_ikin_close_layout;
    }
}
