/*
 * Presents a list of environment readings that can trigger a custom scene and opens a
 * threshold-setting page for the one tapped. The constructor hands this presenter to a new model.
 * onViewInited first subscribes to the app-wide RxBus and then asks the model to load, and
 * onDataReceived passes a label list straight to the view. A tap picks a range, unit suffix, step
 * and parameter-type code by list position, then sends a SwitchFragmentEvent carrying them plus
 * the model's device serial, way, position and device data. When a DiscoveryTriggerEvent arrives
 * on the bus, the view shows loading and goes back 200 ms later.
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
import com.ixretix.polyhome.mvp.m.CustomSceneEffectTriggerDetailFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerDetailFragment;
import com.ixretix.polyhome.mvp.v.fragment.DiscoveryTriggerSettingFragment;

import java.util.List;

import rx.Subscriber;

public class CustomSceneEffectTriggerDetailFragmentPresenter extends AppBaseFragmentPresenter<CustomSceneEffectTriggerDetailFragment> implements IAbsClick<String> {

    /**
     * Created once in the constructor with this presenter, so it exists before any lifecycle
     * callback runs.
     */
    private CustomSceneEffectTriggerDetailFragmentModel mModel;

    public CustomSceneEffectTriggerDetailFragmentPresenter() {
        mModel = new CustomSceneEffectTriggerDetailFragmentModel(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // The listener is registered before the model starts loading, and it ignores every bus
        // object except DiscoveryTriggerEvent.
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
                    // The no-argument Handler posts to the Looper of the thread that onNext runs
                    // on, and the loading indicator stays up for 200 ms before it is dismissed and
                    // the view goes back.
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
        getView().onDataReceive(dataList);
    }

    /**
     * There are four entries, so onItemClick expects positions 0 to 3. The order here decides
     * which parameter set each row gets: for example, position 2 looks up TYPE_TEMPERATURE.
     */
    private static final String[] FIXED_TYPES = {CustomSceneEffectTriggerDetailFragmentModel.TYPE_PM25,
            CustomSceneEffectTriggerDetailFragmentModel.TYPE_CH2O, CustomSceneEffectTriggerDetailFragmentModel.TYPE_TEMPERATURE,
            CustomSceneEffectTriggerDetailFragmentModel.TYPE_HUMIDITY};

    @Override
    public void onItemClick(View view, int position, String data) {
        String min = "";
        String max = "";
        String suffix = "";
        String type = "";
        String step = "";
        String paramtype = "";
        // The list shows the model's labels in the app's language; the cases name the fixed labels
        // at the same positions. A label matching no case keeps every parameter as "" and still
        // opens the setting page.
        switch (FIXED_TYPES[position]) {
            case "温度":
                min = "-10";
                max = "40";
                suffix = "°";
                type = "type_int";
                step = "1";
                paramtype = "2";
                break;
            case "湿度":
                min = "0";
                max = "100";
                suffix = "%";
                type = "type_int";
                step = "10";
                paramtype = "3";
                break;
            case "甲醛":
                min = "0";
                max = "200";
                suffix = "";
                type = "type_int";
                step = "10";
                paramtype = "4";
                break;
            case "PM2.5":
                min = "0";
                max = "300";
                suffix = "";
                type = "type_int";
                step = "10";
                paramtype = "0";
                break;
        }
        // The title uses the tapped row's own text, not the FIXED_TYPES entry, while the
        // parameters come from the position. Sn, way, position and device data are forwarded
        // unchanged from the model.
        RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), DiscoveryTriggerSettingFragment.getInstance(appendTitle(data), min, max, suffix, type, step, paramtype, mModel.getSn(), mModel.getWay(), mModel.getPosition(), mModel.getDeviceData())));
    }

    /**
     * Fills the x_setting string resource with the label as its format argument, so the resource
     * needs a matching placeholder.
     */
    private String appendTitle(String str) {
        return String.format(getView().getResources().getString(R.string.x_setting), str);
    }
}
