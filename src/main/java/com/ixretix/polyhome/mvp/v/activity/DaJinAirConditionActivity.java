/*
 * Air-conditioner control screen. It inflates activity_dajin, loads five mode labels into the
 * simple segment view and three fan-speed labels into the first round segment view, and exposes
 * its widgets and setters so the presenter can drive them. Power state is shown only through
 * alpha: viewIsShowAndGone lights one power button and fades the other controls to 0.3. The title
 * puts the presenter's device name, or the product name when that is empty, into the
 * air_condition_control format string.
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
import com.ixretix.polyhome.mvp.p.activity.DaJinAirConditionActivityPresenter;
import com.ixretix.polyhome.widget.RoundSegmentView;
import com.ixretix.polyhome.widget.SimpleSegmentView;
import com.zhy.autolayout.AutoLinearLayout;

@Presenter(DaJinAirConditionActivityPresenter.class)
public class DaJinAirConditionActivity extends AppBaseActivity<DaJinAirConditionActivityPresenter> {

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
        // Labels are read from the application context in the order blowing, heater,
        // refrigeration, auto, dehumidification. Only mRoundSegmentView gets labels below;
        // mRoundSegmentView1 keeps whatever the layout gives it.
        mSimpleSegmentView.addText(Utils.appContext.getString(R.string.da_ikin_runmodel_blowing), Utils.appContext.getString(R.string.da_ikin_runmodel_heater),
                Utils.appContext.getString(R.string.da_ikin_runmodel_refrigeration), Utils.appContext.getString(R.string.da_ikin_runmodel_auto),
                Utils.appContext.getString(R.string.da_ikin_runmodel_dehumidification));

        mRoundSegmentView.addText(Utils.appContext.getString(R.string.da_ikin_volwind_low), Utils.appContext.getString(R.string.da_ikin_volwind_medium), Utils.appContext.getString(R.string.da_ikin_volwind_high));
    }

    @Override
    public String getLayoutTitle() {
        // TextUtils.isEmpty treats null and "" alike. For example, a name of "" with a product
        // name of "X1" formats the title with "X1".
        String name = TextUtils.isEmpty(getPresenter().getName()) ? getPresenter().getProductName() : getPresenter().getName();
        return String.format(getResources().getString(R.string.air_condition_control), name);
    }

    public SimpleSegmentView segmentView() {
        return mSimpleSegmentView;
    }

    /**
     * Selects a round segment view by id. Any id other than rsv or rsvv returns mRoundSegmentView,
     * the initial value.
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
     * Nothing is hidden here, only faded. When isOpen is true, the open button shows at alpha 1
     * and the close button at 0.3, with temperature, mode, fan and da_ikin_fresh_layout at 1. When
     * false, the two buttons swap alpha and the other controls drop to 0.3. mRoundSegmentView1 and
     * the text views keep their alpha.
     */
    public void viewIsShowAndGone(boolean isOpen) {
        if (isOpen) {
            da_ikin_open_layout.setAlpha(1);
            da_ikin_close_layout.setAlpha(0.3f);

            mJpTemp.setAlpha(1);
            mRoundSegmentView.setAlpha(1);
            mSimpleSegmentView.setAlpha(1);
            da_ikin_fresh_layout.setAlpha(1);
        } else {
            da_ikin_open_layout.setAlpha(0.3f);
            da_ikin_close_layout.setAlpha(1);

            mJpTemp.setAlpha(0.3f);
            mRoundSegmentView.setAlpha(0.3f);
            mSimpleSegmentView.setAlpha(0.3f);
            da_ikin_fresh_layout.setAlpha(0.3f);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the layout takes no space while hidden.
     */
    public void warmOrFault(boolean isWarm) {
        if (isWarm) {
            layout_warm.setVisibility(View.VISIBLE);
        } else {
            layout_warm.setVisibility(View.GONE);
        }
    }

    /**
     * percent is handed to JumperProgress unchanged; its accepted range is whatever that widget
     * defines.
     */
    public void setmJpTemp(float percent) {
        mJpTemp.setPercent(percent);
    }

    /**
     * Appends the Celsius suffix, so "24" shows as "24°C".
     */
    public void setTem(String text) {
        tv_temp.setText(text + "°C");
    }
}
