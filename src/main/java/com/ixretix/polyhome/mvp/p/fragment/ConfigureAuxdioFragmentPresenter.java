/*
 * Finds an Auxdio audio host on the local network and asks the gateway to add it. When the view is
 * ready, it starts a UDP broadcast search, a UDP unicast channel, a model search and a 30 second
 * timeout timer, and listens on RxBus for TCP replies. Search results arrive in onSreachDevice,
 * which stops the timeout and hands the first device of each type to the model. The user's pick is
 * sent as an AddWiFiDevCmd in onCreateClick, and the reply handled in getData decides the hint and
 * navigation. While mShouldClose is true, dismissing the dialog closes the activity.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import cn.com.auxdio.protocol.bean.AuxDeviceEntity;
import cn.com.auxdio.protocol.interfaces.AuxSreachDeviceListener;
import cn.com.auxdio.protocol.net.AuxUdpBroadcast;
import cn.com.auxdio.protocol.net.AuxUdpUnicast;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.ConfigureAuxdioAdapter;
import com.ixretix.polyhome.entity.AuxdioEntity;
import com.ixretix.polyhome.entity.AuxdioSendDataEntity;
import com.ixretix.polyhome.entity.event.TcpClientEvent;
import com.ixretix.polyhome.entity.tcp_udp.AddDeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.mvp.m.ConfigureAuxdioFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.ConfigureAuxdioFragment;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class ConfigureAuxdioFragmentPresenter extends AppBaseFragmentPresenter<ConfigureAuxdioFragment> implements ConfigureAuxdioAdapter.IConfigureAuxdioAdapter, AuxSreachDeviceListener {
    private ConfigureAuxdioFragmentModel mModel;
    private AuxUdpBroadcast mAuxUdpBroadcast;
    private AuxdioSendDataEntity mAuxdioSendData;
    private ConfigWifiCountTimer mConfigWifiCountTimer;
    /**
     * True from onViewInited until a device is found or the gateway answers with a result; read by
     * onDialogDismiss.
     */
    boolean mShouldClose;
    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Replaced as a whole by each search callback, keyed by device type.
     */
    private Map<Integer, List<AuxDeviceEntity>> mDeviceHashMap = new HashMap<>();

    /**
     * A single object that is refilled for every found device and passed to the model each time.
     */
    private AuxdioEntity mAuxdioEntity = new AuxdioEntity();
    /**
     * Built in onCreateClick with the chosen device's sn, and published on RxBus only after the
     * gateway reports code "0".
     */
    AddDeviceListEntity.DataBean.ListBean bean;

    public ConfigureAuxdioFragmentPresenter() {
        super();

        mModel = new ConfigureAuxdioFragmentModel(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        mShouldClose = true;
        getView().showLoading();
        mAuxUdpBroadcast = AuxUdpBroadcast.getInstace();
        mAuxUdpBroadcast.startWorking().setSearchDevicePeriod(200).searchDevice(this);
        AuxUdpUnicast.getInstance().startWorking();
        mAuxdioSendData = new AuxdioSendDataEntity();
        // Runs for 30 s with a 10 s tick. The ticks only log, and onFinish reports the timeout
        // unless a search hit or a sent request cancels the timer first.
        mConfigWifiCountTimer = new ConfigWifiCountTimer(30 * 1000, 10 * 1000);
        mConfigWifiCountTimer.start();
        mModel.searchDevice();
        getData();
    }

    private void getData() {
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // Each bus event is handled 8 ms later on the main looper, so the view calls run
                // on the UI thread whatever thread sent the event.
                mHandler.postDelayed(() -> {
                    if (o instanceof TcpClientEvent) {
                        TcpClientEvent event = (TcpClientEvent) o;
                        switch (event.getState()) {
                            //收到数据
                            case 3:
                                BaseReceiveEntity entity = GsonUtils.fromJson(event.getData(), BaseReceiveEntity.class);
                                if (entity == null) {
                                    return;
                                }
                                if ("AddWiFiDevCmd".equals(entity.getMethod())) {
                                    // ReciveOK is only an acknowledgement; the outcome arrives in
                                    // a later message with the same method.
                                    if ("ReciveOK".equals(entity.getMsg())) {
                                        //收到回调，等待处理结果
                                    } else {
                                        // Code "0" means added and "1" means already present. Any
                                        // other code shows no hint but still clears mShouldClose
                                        // and dismisses the loading dialog.
                                        if ("0".equals(entity.getCode())) {
                                            RxBus.INSTANCE.send(bean);
                                            getView().showHint(getView().getString(R.string.auxdio_device_add_success));
                                            getView().getActivity().onBackPressed();
                                        } else if ("1".equals(entity.getCode())) {
                                            getView().showHint(getView().getString(R.string.auxdio_device_had_added));
                                            getView().getActivity().onBackPressed();
                                        }
                                        // Cleared so that onDialogDismiss does not also finish the
                                        // activity.
                                        mShouldClose = false;
                                        getView().dismissLoading();
                                    }
                                }
                                break;
                        }
                    }
                }, 8);
            }
        }));
    }

    public void onHostDataUpdate(List<AuxdioEntity> hostList) {
        getView().onHostDataUpdate(hostList);
    }

    @Override
    public void onItemClick(AuxdioEntity data, int position) {
    }

    @Override
    public void onCreateClick() {
        AuxdioEntity entity = getView().getCheckedEntity();
        // bean is replaced before the null check, so a click with nothing selected still discards
        // the previous bean.
        bean = new AddDeviceListEntity.DataBean.ListBean();
        if (entity == null) {
            getView().showHint("请选择一个设备");
            return;
        }
        mAuxdioSendData.setModel(entity.getMode());
        getView().showLoading();
        // Sends command 1004 with the device's wifiId and the JSON of mAuxdioSendData, whose model
        // was just set from the chosen entity, wrapped as an AddWiFiDevCmd TCP message; the reply
        // comes back through getData.
        NetDispatcher.getInstance().sendData(NetHelper.createTcpJson(KeyValueCreator.sendYXCMYData("1004", entity.getwifiId(), GsonUtils.toJson(mAuxdioSendData)), "AddWiFiDevCmd"));
        // For example, wifiId AA:BB gives the sn "polyhome_wi,AA:BB".
        bean.setSn("polyhome_wi," + entity.getwifiId());
        // The broadcast search and the timer stop once the request is sent, so no timeout toast
        // follows while the screen waits for the reply.
        quitBind();
    }

    @Override
    public void onDialogDismiss() {
        if (mShouldClose)
            AcHelper.finish(getView().getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        quitBind();
    }

    private void quitBind() {
        // The broadcast and the timer are both created in onViewInited, so a non-null broadcast
        // means there is a timer to cancel; before onViewInited this does nothing.
        if (mAuxUdpBroadcast != null) {
            mAuxUdpBroadcast.stopWorking();
            mConfigWifiCountTimer.cancel();
        }
    }

    @Override
    public void onSreachDevice(final Map<Integer, List<AuxDeviceEntity>> auxDeviceEntity) {
        // The update is moved to the UI thread with runOnUiThread; when there is no activity, the
        // results are dropped.
        if (getView().getActivity() != null) {
            getView().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    mDeviceHashMap = auxDeviceEntity;
                    // Every type with a non-null list stops the timeout and the loading dialog,
                    // clears mShouldClose, and then uses only the first device in that list.
                    for (Integer type : mDeviceHashMap.keySet()) {
                        List<AuxDeviceEntity> auxDeviceEntities = mDeviceHashMap.get(type);
                        if (auxDeviceEntities != null) {
                            JLog.e("onSreachDevice---回调   设备类型：" + type + "   设备个数：" + auxDeviceEntities.size());
                            getView().dismissLoading();
                            mConfigWifiCountTimer.cancel();
                            mShouldClose = false;
                            mAuxdioEntity.setdeviceName(auxDeviceEntities.get(0).getDevName());
                            mAuxdioEntity.setIp(auxDeviceEntities.get(0).getDevIP());
                            mAuxdioEntity.setwifiId(auxDeviceEntities.get(0).getDevMAC());
                            mAuxdioEntity.setMode("" + auxDeviceEntities.get(0).getDevModel());
                            // Model 7 gets 1 zone and model 6 gets 8; for any other model the zone
                            // number keeps whatever the shared entity held before.
                            if (auxDeviceEntities.get(0).getDevModel() == 7) {
                                mAuxdioEntity.setZoneNumber(1);
                            } else if (auxDeviceEntities.get(0).getDevModel() == 6) {
                                mAuxdioEntity.setZoneNumber(8);
                            }
                            mModel.addNewServerToList(mAuxdioEntity);

                        }
                    }
                }
            });
        }
    }

    /**
     * Reached only when the timer ran out uncancelled, so no search hit or sent request came first
     * and mShouldClose is still true; dismissing the dialog then closes the activity.
     */
    private void configTimeOut() {
        getView().dismissLoading();
        ToastUtils.show(getView().getActivity().getString(R.string.alert_connection_timeout));
        mAuxUdpBroadcast.stopWorking();
    }

    private class ConfigWifiCountTimer extends CountDownTimer {
        public ConfigWifiCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            JLog.e("检测Aux是否在线");
        }

        @Override
        public void onFinish() {
            JLog.e("检测Aux超时");
            ConfigureAuxdioFragmentPresenter.this.configTimeOut();
        }
    }
}
