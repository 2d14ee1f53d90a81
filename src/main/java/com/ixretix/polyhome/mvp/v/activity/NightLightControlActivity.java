/*
 * Lets the user choose a night-light time value on a curved wheel picker and confirm it with a
 * done button, under a title taken from the presenter's device name. The presenter is the wheel's
 * change listener, so selection changes go straight to it. When the presenter reports a last
 * stored value, the wheel starts on that value.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import butterknife.Bind;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.basic.NumberUtil;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.NightLightControlActivityPresenter;
import com.ixretix.polyhome.widget.RoundView;

import java.util.ArrayList;

@Presenter(NightLightControlActivityPresenter.class)
public class NightLightControlActivity extends AppBaseActivity<NightLightControlActivityPresenter> {
    @Bind(R.id.wp_choose_time)
    WheelCurvedPicker mWpChooseTime;
    @Bind(R.id.btn_done)
    RoundView mBtnDone;

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.activity_night_light_control);
    }

    @Override
    public String getLayoutTitle() {
        return getPresenter().getDeviceName();
    }

    private void initWheelPicker() {
        ArrayList<String> timeList = new ArrayList<>();
        // Values 5 through 255 inclusive, 251 entries stored as strings, so list index i holds the
        // value i + 5.
        for (int i = 5; i <= 255; i++) {
            timeList.add(i + "");
        }
        mWpChooseTime.setData(timeList);
        mWpChooseTime.setTextColor(ResourceUtils.getColorResource(R.color.color_596b7d));
        mWpChooseTime.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        // 28sp is converted to pixels for this display's density and truncated to an int.
        mWpChooseTime.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28,
                getResources().getDisplayMetrics()));
        mWpChooseTime.setOnWheelChangeListener(getPresenter());
        mWpChooseTime.setItemCount(5);
        mWpChooseTime.setItemSpace(RuleUtils.dp2Px(20));

        // -1 means there is no previous value; otherwise a linear search picks the matching index,
        // so lastTime 30 selects index 25, and a value outside 5–255 matches nothing and leaves
        // the wheel where it is.
        int lastTime = getPresenter().getLastTime();
        if (lastTime != -1) {
            for (int i = 0; i < timeList.size(); i++) {
                String strTime = timeList.get(i);
                int dataTime = NumberUtil.convertToint(strTime, -1);
                if (dataTime == lastTime) {
                    mWpChooseTime.setItemIndex(i);
                    break;
                }
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBtnDone.setText(getString(R.string.sure));
        initWheelPicker();
    }
}
