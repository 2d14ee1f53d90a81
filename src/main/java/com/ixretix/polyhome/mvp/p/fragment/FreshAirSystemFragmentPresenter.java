/*
 * Presenter for a fresh-air unit. A click on the switch or on a wind or cycle row sends one value
 * through the model and shows it at once, without waiting for the host. onViewInited wires these
 * clicks, subscribes to the RxBus on the main thread to pass TCP data to onHostData, and asks the
 * host for the current state. onHostData keeps only frames meant for this device and feeds their
 * value to show. mRunning is written only by show, and choose reads it to ignore wind and cycle
 * clicks while the unit is stopped.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.mvp.m.FreshAirSystemFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.FreshAirSystemFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Fresh-air system: the switch, two wind levels and three air cycles, each sent as one value
 * (ControlLSdevCmd): VALUE_OFF stops it, any other value runs it. The state is read when the
 * screen opens (QueryLSStateCmd) and each answer of the host is shown. Wind and cycle need the
 * system running.
 */
public class FreshAirSystemFragmentPresenter extends AppBaseFragmentPresenter<FreshAirSystemFragment> {

    static final String VALUE_OFF = "0";
    static final String VALUE_ON = "1";
    static final String VALUE_WIND_SMALL = "2";
    static final String VALUE_WIND_BIG = "3";
    static final String VALUE_CYCLE_IN = "4";
    static final String VALUE_CYCLE_OUT = "5";
    static final String VALUE_CYCLE_MIX = "6";

    private FreshAirSystemFragmentModel mModel = new FreshAirSystemFragmentModel(this);
    /**
     * Starts false, so every row click is ignored until show has seen a value other than
     * VALUE_OFF.
     */
    private boolean mRunning;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        initListener();
        getView().getLayoutWindSmall().setOnClickListener(v -> choose(VALUE_WIND_SMALL));
        getView().getLayoutWindBig().setOnClickListener(v -> choose(VALUE_WIND_BIG));
        getView().getLayoutCycleIn().setOnClickListener(v -> choose(VALUE_CYCLE_IN));
        getView().getLayoutCycleOut().setOnClickListener(v -> choose(VALUE_CYCLE_OUT));
        getView().getLayoutCycleMix().setOnClickListener(v -> choose(VALUE_CYCLE_MIX));
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TcpClientSubscribe() {
                    @Override
                    public void onTcpDataReceived(String ip, int port, String data) {
                        // Data that arrives after the fragment's view is gone is dropped, because
                        // show writes to that view.
                        if (hasView() && getView().getView() != null) {
                            onHostData(data);
                        }
                    }
                }));
        // The query goes out after the bus subscription is in place, so its answer has a receiver.
        mModel.queryState();
    }

    public String getTitle() {
        return mModel.getTitle();
    }

    public String getSn() {
        return mModel.getSn();
    }

    public String getWay() {
        return mModel.getWay();
    }

    public void initListener() {
        getView().getCbSwitch().setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The switch sends only VALUE_ON or VALUE_OFF; the wind and cycle are left as the host
            // keeps them.
            mModel.control(isChecked ? VALUE_ON : VALUE_OFF);
            show(isChecked ? VALUE_ON : VALUE_OFF);
        });
    }

    public void unregister() {
        getView().getCbSwitch().setOnCheckedChangeListener(null);
    }

    private void choose(String value) {
        if (!mRunning) {
            return;
        }
        mModel.control(value);
        show(value);
    }

    /**
     * Shows a value of the system: stopped, or running with the chosen wind or cycle.
     */
    void show(String value) {
        boolean running = !VALUE_OFF.equals(value);
        // updateSwitch runs when the running state flips, and on every stop. For example, "0"
        // while already stopped still calls it, but "2" while running does not.
        if (running != mRunning || !running) {
            getView().updateSwitch(!running);
        }
        mRunning = running;
        // "0" and "1" fall to default, so they change only the switch.
        switch (value) {
            case VALUE_WIND_SMALL:
                getView().updateSmallWind(true);
                break;
            case VALUE_WIND_BIG:
                getView().updateBigWind(true);
                break;
            case VALUE_CYCLE_IN:
                getView().updateIn(true);
                break;
            case VALUE_CYCLE_OUT:
                getView().updateOut(true);
                break;
            case VALUE_CYCLE_MIX:
                getView().updateMix(true);
                break;
            default:
                break;
        }
    }

    void onHostData(String data) {
        JsonObject frame;
        try {
            JsonElement element = JsonParser.parseString(data);
            if (!element.isJsonObject()) return;
            frame = element.getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String method = frame.has("method") ? frame.get("method").getAsString() : "";
        // Only query and control answers that carry an object under "data" go on.
        if (!"QueryLSStateCmd".equals(method) && !"ControlLSdevCmd".equals(method)
                || !frame.has("data") || !frame.get("data").isJsonObject()) {
            return;
        }
        JsonObject body = frame.getAsJsonObject("data");
        // A frame with no "sn" compares as "" and matches only an empty serial.
        if (!getSn().equals(body.has("sn") ? body.get("sn").getAsString() : "")) {
            return;
        }
        String value = body.has("value") ? body.get("value").getAsString() : "";
        // With no "value", an "eleState" of "1" counts as running and any other eleState as
        // stopped.
        if (value.isEmpty() && body.has("eleState")) {
            value = "1".equals(body.get("eleState").getAsString()) ? VALUE_ON : VALUE_OFF;
        }
        // A frame with neither field leaves the screen unchanged.
        if (!value.isEmpty()) {
            show(value);
        }
    }
}
