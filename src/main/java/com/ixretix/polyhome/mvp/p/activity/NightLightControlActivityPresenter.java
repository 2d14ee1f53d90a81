package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.m.NightLightControlActivityModel;
import com.ixretix.polyhome.mvp.v.activity.NightLightControlActivity;

import butterknife.OnClick;

/**
 * Night light: the wheel picks how long the light stays on (5 to 255); done sends it
 * (ControlDevCmd) and closes the screen. Until the wheel is turned, the last time the device
 * reported is sent, or the first value of the wheel when it has none.
 */
public class NightLightControlActivityPresenter extends AppBaseActivityPresenter<NightLightControlActivity>
        implements AbstractWheelPicker.OnWheelChangeListener {

    static final String DEFAULT_TIME = "5";

    private NightLightControlActivityModel mModel = new NightLightControlActivityModel(this);
    private String mChosenTime;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }

    public String getDeviceName() {
        return mModel.getName();
    }

    public int getLastTime() {
        return mModel.getLastTime();
    }

    /**
     * The time to send: the wheel's choice, else the device's last time, else DEFAULT_TIME.
     */
    public String getTimeToSend() {
        if (mChosenTime != null) {
            return mChosenTime;
        }
        int last = getLastTime();
        return last != -1 ? String.valueOf(last) : DEFAULT_TIME;
    }

    @Nullable
    @OnClick(R.id.btn_done)
    public void onClick(View view) {
        mModel.controlNightLight(getTimeToSend());
        getView().finish();
    }

    @Override
    public void onWheelScrolling(float deltaX, float deltaY) {
    }

    @Override
    public void onWheelSelected(int index, String data) {
        mChosenTime = data;
    }

    @Override
    public void onWheelScrollStateChanged(int state) {
    }
}
