/*
 * Presents the sensor-threshold choices for a discovery trigger. onViewInited subscribes to RxBus,
 * then starts the model's load, and the model returns its labels through onDataReceived for the
 * view to list. Tapping a row picks limits for that sensor type and switches to a
 * DiscoveryTriggerSettingFragment. That fragment carries the limits together with the model's sn,
 * way, position and device data. When a DiscoveryTriggerEvent arrives, the screen shows loading,
 * then 200 ms later hides it and goes back.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.interfaces.IAbsClick;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.DiscoveryTriggerEvent;
import com.ixretix.polyhome.mvp.m.EditSceneEffectTriggerDetailDiscoveryFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.DiscoveryTriggerSettingFragment;
import com.ixretix.polyhome.mvp.v.fragment.EditSceneEffectTriggerDetailDiscoveryFragment;

import java.util.List;

import rx.Subscriber;

public class EditSceneEffectTriggerDetailDiscoveryFragmentPresenter extends AppBaseFragmentPresenter<EditSceneEffectTriggerDetailDiscoveryFragment> implements IAbsClick<String> {

    private EditSceneEffectTriggerDetailDiscoveryFragmentModel mModel = new EditSceneEffectTriggerDetailDiscoveryFragmentModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

        // The subscription starts before mModel.loadData runs, and events of any other type are
        // ignored.
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                if (o instanceof DiscoveryTriggerEvent){
                    getView().showLoading(false);
                    // Handler() binds to the calling thread's Looper, so onNext must run on a
                    // thread that has one.
                    new Handler().postDelayed(() -> {
                        getView().dismissLoading();
                        getView().back();
                    }, 200);
                }
            }
        }));
        mModel.loadData();
    }

    public void onDataReceived(List<String> list) {
        getView().onDataReceive(list);
    }



    /**
     * The list position indexes this array, so the rows must come in this order: 0 is TYPE_PM25, 1
     * TYPE_CH2O, 2 TYPE_TEMPERATURE and 3 TYPE_HUMIDITY.
     */
    private static final String[] FIXED_TYPES = {EditSceneEffectTriggerDetailDiscoveryFragmentModel.TYPE_PM25,
            EditSceneEffectTriggerDetailDiscoveryFragmentModel.TYPE_CH2O, EditSceneEffectTriggerDetailDiscoveryFragmentModel.TYPE_TEMPERATURE,
            EditSceneEffectTriggerDetailDiscoveryFragmentModel.TYPE_HUMIDITY};

    /**
     * Chooses the limits by the fixed type at position, not by the label passed in; the label is
     * used only for the title. A value that matches no case leaves every field as the empty
     * string.
     */
    @Override
    public void onItemClick(View view, int position, String model) {
        JLog.e("onItemClick");
        String min = "";
        String max = "";
        String suffix = "";
        String type = "";
        String step = "";
        String paramType = "";
        // the list shows the model's labels in the app's language; the cases name the fixed ones
        switch (FIXED_TYPES[position]) {
            case "\u6e29\u5ea6":
                min = "-10";
                max = "40";
                suffix = "°";
                type = "type_int";
                step = "1";
                paramType = "2";
                JLog.e("TYPE_TEMPERATURE");
                break;
            case "\u6e7f\u5ea6":
                min = "0";
                max = "100";
                suffix = "%";
                type = "type_int";
                step = "10";
                paramType = "3";
                JLog.e("TYPE_HUMIDITY");
                break;
            case "\u7532\u919b":
                min = "0";
                max = "200";
                suffix = "";
                type = "type_int";
                step = "10";
                paramType = "4";
                JLog.e("TYPE_CH2O");
                break;
            // For example, position 0 gives a range of 0 to 300 in steps of 10, with no suffix and
            // paramType "0". The earlier cases use -10 to 40 in steps of 1, 0 to 100 in steps of
            // 10, and 0 to 200 in steps of 10.
            case "PM2.5":
                min = "0";
                max = "300";
                suffix = "";
                type = "type_int";
                step = "10";
                paramType = "0";
                JLog.e("TYPE_PM25");
                break;
        }

        // Every limit travels as a string, and each case sets type "type_int".
        RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), DiscoveryTriggerSettingFragment
                .getInstance(appendTitle(model), min, max, suffix, type, step, paramType, mModel.getSn(), mModel.getWay(), mModel.getPosition() ,mModel.getDeviceData())));
    }


    /**
     * Puts the tapped label into the x_setting format string to make the title of the settings
     * screen.
     */
    private String appendTitle(String title) {
        return String.format(getView().getResources().getString(R.string.x_setting), title);
    }
}
