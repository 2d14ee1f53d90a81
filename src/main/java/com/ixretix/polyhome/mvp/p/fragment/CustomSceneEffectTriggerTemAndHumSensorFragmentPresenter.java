/*
 * Presents the readings a temperature-and-humidity sensor reports and opens a threshold-setting
 * page for the one tapped. The constructor creates the model with this presenter. onViewInited
 * subscribes to the RxBus for DiscoveryTriggerEvent and then asks the model to load, and
 * onDataReceived warns when the list is empty. onItemClick matches the tapped row's text rather
 * than its position, so row order does not matter, and it covers seven reading types. The chosen
 * range, suffix, step and parameter-type code go to the setting page through a
 * SwitchFragmentEvent.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.interfaces.IAbsClick;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.DiscoveryTriggerEvent;
import com.ixretix.polyhome.mvp.m.CustomSceneEffectTriggerTemAndHumSensorFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerTemAndHumSensorFragment;
import com.ixretix.polyhome.mvp.v.fragment.DiscoveryTriggerSettingFragment;

import java.util.List;

import rx.Subscriber;

public class CustomSceneEffectTriggerTemAndHumSensorFragmentPresenter extends AppBaseFragmentPresenter<CustomSceneEffectTriggerTemAndHumSensorFragment> implements IAbsClick<String> {

    private CustomSceneEffectTriggerTemAndHumSensorFragmentModel mModel;

    public CustomSceneEffectTriggerTemAndHumSensorFragmentPresenter() {
        mModel = new CustomSceneEffectTriggerTemAndHumSensorFragmentModel(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

        // The listener is in place before loading starts. On a DiscoveryTriggerEvent it shows
        // loading, then posts to the current thread's Looper to dismiss it and go back 200 ms
        // later.
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                if (o instanceof DiscoveryTriggerEvent) {
                    getView().showLoading(false);
                    new Handler().postDelayed(() -> {
                        getView().dismissLoading();
                        getView().back();
                    }, 200);
                }
            }
        }));

        mModel.loadData();
    }

    public void onDataReceived(List<String> dataList) {
        // An empty list still reaches the view; the short hint is shown first.
        if (dataList.size() == 0)
            getView().showHintShort(getView().getString(R.string.not_get_into_the_environment_report_data));
        getView().onDataReceive(dataList);
    }

    @Override
    public void onItemClick(View view, int position, String data) {
        String min = "";
        String max = "";
        String suffix = "";
        String type = "";
        String step = "";
        String paramtype = "";
        // Matching is on the row text, so a row equal to none of the seven keeps every parameter
        // as "" and still opens the setting page. Calling equals on data requires it to be
        // non-null.
        if (data.equals(CustomSceneEffectTriggerTemAndHumSensorFragmentModel.TYPE_ILLUMINATION)) {
            min = "0";
            max = "500";
            suffix = "Lx";
            type = "type_int";
            step = "50";
            paramtype = "5";
        } else if (data.equals(CustomSceneEffectTriggerTemAndHumSensorFragmentModel.TYPE_HUMIDITY)) {
            min = "0";
            max = "100";
            suffix = "%";
            type = "type_int";
            step = "10";
            paramtype = "3";
        } else if (data.equals(CustomSceneEffectTriggerTemAndHumSensorFragmentModel.TYPE_TEMPERATURE)) {
            min = "-10";
            max = "40";
            suffix = "°";
            type = "type_int";
            step = "1";
            paramtype = "2";
        } else if (data.equals(CustomSceneEffectTriggerTemAndHumSensorFragmentModel.TYPE_CH2O)) {
            min = "0";
            max = "200";
            suffix = "";
            type = "type_int";
            step = "10";
            paramtype = "4";
        } else if (data.equals("PM2.5")) {
            min = "0";
            max = "300";
            suffix = "";
            type = "type_int";
            step = "10";
            paramtype = "0";
        } else if (data.equals("CO2")) {
            min = "0";
            max = "2000";
            suffix = "";
            type = "type_int";
            step = "50";
            paramtype = "1";
        } else if (data.equals("VOC")) {
            min = "0";
            max = "200";
            suffix = "";
            type = "type_int";
            step = "10";
            paramtype = "6";
        }
        // The title comes from the tapped text, and sn, way, position and device data come
        // unchanged from the model.
        RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), DiscoveryTriggerSettingFragment.getInstance(appendTitle(data), min, max, suffix, type, step, paramtype, mModel.getSn(), mModel.getWay(), mModel.getPosition(), mModel.getDeviceData())));
    }

    /**
     * Formats x_setting with the label as its only argument.
     */
    private String appendTitle(String str) {
        return String.format(getView().getResources().getString(R.string.x_setting), str);
    }
}
