/*
 * Presenter that moves the phone onto a device's own access point, sends it the credentials of a
 * target network over TCP, and then rejoins that network. It binds TcpReceiveService, requests
 * location permissions and scans for the fixed AP name. Tapping the result joins that AP, and a
 * WifiAdminEvent on RxBus starts one-second polling until the phone is connected to it. It then
 * sends an APConnectCmd and starts a 2.5 s timer. A "ReciveOK" reply, the timer running out, or a
 * DongHuaApConnectEvent ends the wait. The first two reconnect to the target network and finish
 * the activity. The third only cancels the timer and shows a timeout hint.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.Manifest;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.view.View;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.ixretix.corelib.interfaces.IAbsClick;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.system.AppUtils;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.DongHuaApConnectEvent;
import com.ixretix.polyhome.entity.event.WifiAdminEvent;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.manager.WifiAdminManager;
import com.ixretix.polyhome.manager.WifiListManager;
import com.ixretix.polyhome.mvp.v.fragment.DongHuaWifiSsidSwitchFragment;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.net.tcp_udp.TcpClientExecutor;
import com.ixretix.polyhome.service.TcpReceiveService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("unchecked")
public class DongHuaWifiSsidSwitchFragmentPresenter extends AppBaseFragmentPresenter<DongHuaWifiSsidSwitchFragment> implements IAbsClick<String>, TcpReceiveService.ITcpService {

    /**
     * Fixed credentials used to join the device's access point; the type value is passed as-is to
     * CreateWifiInfo.
     */
    private static final String AP_PASSWORD = "12345678";
    private static final String AP_FIXED_IP = TcpClientExecutor.DONGHUA_AP_IP;
    private static final int AP_PASSWORD_TYPE = 3;
    private static final int AP_FIXED_PORT = TcpClientExecutor.DONGHUA_AP_PORT;
    private static final String AP_SSID = "POLYHOMEAP";

    private List<String> mDatas = new ArrayList<>();

    WifiListManager manager;
    private Subscription _connectApSuccessSub;

    private TcpReceiveService mTcpService;
    private WifiAdminManager wifiAdmin;
    /**
     * Target network name and password from the fragment arguments, sent to the device and used
     * again in finishAc to rejoin.
     */
    private String AP_CONNECTED_SSID;
    private String AP_CONNECTED_PASSWORD;
    /**
     * Non-null only while waiting for the device's reply; every path that ends the wait cancels it
     * and sets it back to null.
     */
    private SendApTimer sendApTimer = null;

    @Override
    public void onItemClick(View view, int position, String data) {
        // A new manager is created on each tap and kept, so finishAc can rejoin the target network
        // only after an item has been tapped.
        wifiAdmin = new WifiAdminManager(getView().getActivity());
        wifiAdmin.openWifi();
        wifiAdmin.addNetwork(wifiAdmin.CreateWifiInfo(data.toString().trim(), AP_PASSWORD, AP_PASSWORD_TYPE), true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Missing arguments give empty strings rather than null.
        AP_CONNECTED_SSID = getView().getArguments().getString("ssid", "");
        AP_CONNECTED_PASSWORD = getView().getArguments().getString("password", "");
        JLog.e(AP_CONNECTED_SSID);

        manager = WifiListManager.getInstance(getView().getActivity());


        addSubscription(RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof WifiAdminEvent) {
                WifiAdminEvent event = (WifiAdminEvent) o;
                // A disabled event only shows a hint; polling starts only when the event reports
                // enabled.
                if (event.isEnable()) {
                    getView().showHint(Utils.appContext.getString(R.string.donghua_connectting_ap));
                    //单独连接真正的ap
                    getView().showLoading(true);
                    sendConnectSSID();
                } else {
                    getView().showHint(Utils.appContext.getString(R.string.donghua_connectting_ap_false));
                }
            } else if (o instanceof DongHuaApConnectEvent) {
                if (null != sendApTimer) {
                    JLog.e("连接超时，线程取消");
                    sendApTimer.cancel();
                    sendApTimer = null;
                }
                getView().showHint(Utils.appContext.getString(R.string.donghua_connectting_ap_timeout));
            }
        }));
    }

    private void sendConnectSSID() {

        // Any earlier polling is stopped first, so repeated enable events never run two pollers at
        // once.
        RxUtils.unsubscribeIfNotNull(_connectApSuccessSub);

        // Observable.interval emits its first tick after one second and then every second, on the
        // main thread, until the check below succeeds or the view is destroyed.
        addSubscription(_connectApSuccessSub = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        JLog.e(aLong + "");
                        String wifiName = AppUtils.getWiFiName();
                        // Both the SSID and the connected state must match, since the name alone
                        // can be reported before the link is up.
                        if (AP_SSID.equals(wifiName) && AppUtils.isConnectedWifi()) {
                            RxUtils.unsubscribeIfNotNull(_connectApSuccessSub);

                            getView().showHintShort(Utils.appContext.getString(R.string.donghua_connectting_ap_success));
                            //启动计时器
                            sendApTimer = new SendApTimer(2500, 1000);
                            sendApTimer.start();
                            //发送数据 给主机连接wifi
                            sendApDataMethod();
                        }
                    }
                }));
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        //开启tcp服务
        if (null != getView().getActivity()) {
            // Binding here is paired with the unbind in onDestroyView; the listener is registered
            // only when onServiceConnected runs.
            TcpReceiveService.bind(getView().getActivity(), mTcpConnection);
        }

        RxPermissions.getInstance(getView().getActivity())
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        refresh();
                    } else {
                        getView().showHintShort(Utils.appContext.getString(R.string.donghua_can_not_access_wifi_list));
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Polling and the timer are stopped and the service unbound before super, while getView()
        // is still usable.
        RxUtils.unsubscribeIfNotNull(_connectApSuccessSub);
        if (null != sendApTimer) {
            sendApTimer.cancel();
            sendApTimer = null;
        }
        if (null != getView().getActivity()) {
            TcpReceiveService.unbind(getView().getActivity(), mTcpConnection, mTcpService, this);
        }
        super.onDestroyView();
    }

    public void refresh() {
        //显示loading
        getView().showLoading(true);
        manager.initData();
        mDatas.clear();
        List<ScanResult> list = manager.getList();
        for (ScanResult result : list) {
            // Only the fixed AP name is kept, and the loop stops at the first match, so the list
            // holds at most one entry.
            if (AP_SSID.equals(result.SSID)) {
                mDatas.add(result.SSID);
                break;
            }
        }
        // With no AP in range, the empty state and a hint are shown and the view is asked to
        // refresh.
        if (mDatas.size() == 0) {
            getView().showEmpty();
            getView().refresh();
            getView().showHintShort(Utils.appContext.getString(R.string.donghua_host_no_ap_data));
        } else {
            getView().onDataReceive(mDatas);
        }

    }

    private ServiceConnection mTcpConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mTcpService = TcpReceiveService.getTcpReceiveService(service);
            mTcpService.registeListener(DongHuaWifiSsidSwitchFragmentPresenter.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mTcpService = null;
        }
    };

    @Override
    public void onTcpDataReceive(String host, int port, String data) {

        // Replies that do not parse into an entity, or that carry another method, are ignored.
        BaseReceiveEntity entity = GsonUtils.fromJson(data, BaseReceiveEntity.class);
        if (null != entity) {
            if ("APConnectCmd".equals(entity.getMethod())) {
                String msg = entity.getMsg();
                // The message is compared without regard to case.
                if ("ReciveOK".equalsIgnoreCase(msg)) {
                    //关闭线程
                    if (null != sendApTimer) {
                        sendApTimer.cancel();
                        JLog.e("收到消息，线程取消");
                        sendApTimer = null;
                    }
                    //接收消息
                    getView().showHint(Utils.appContext.getString(R.string.donghua_host_connect_ap_successd));
                    //关闭loading
                    getView().dismissLoading();

                    finishAc();
                }
            }
        }
    }

    @Override
    public void onTcpDisconnected(String host, int port, Throwable e) {
    }

    @Override
    public String signature() {
        // Returns the fully qualified class name of this presenter.
        return this.getClass().getName();
    }

    private void sendApDataMethod() {
        String method = "APConnectCmd";
        String ssid = AP_CONNECTED_SSID;
        String password = AP_CONNECTED_PASSWORD;
        // The payload wraps the target name and password with the method name "APConnectCmd".
        String data = NetHelper.createTcpJson(KeyValueCreator.register_ap(ssid, password), method);
        NetDispatcher.getInstance().sendData(data, AP_FIXED_IP, AP_FIXED_PORT);
    }


    private class SendApTimer extends CountDownTimer {

        /**
         * @param millisInFuture    the number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval the interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SendApTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            JLog.e("onTick方法 ：" + (millisUntilFinished));
        }

        @Override
        public void onFinish() {
            //给app发送消息 失败
            JLog.e("没有接收到回包信息");
            // On timeout the command is sent once more, but the code does not wait for a reply
            // before moving on.
            sendApDataMethod();
            getView().dismissLoading();
            finishAc();
        }

    }

    private void finishAc() {
        // Rejoining is skipped when no item was tapped, but the activity is still finished.
        if (null != wifiAdmin) {
            wifiAdmin.openWifi();
            wifiAdmin.addNetwork(wifiAdmin.CreateWifiInfo(AP_CONNECTED_SSID, AP_CONNECTED_PASSWORD, 3), false);
        }
        // getView() and its activity must still be present; this runs from callbacks that
        // onDestroyView cancels or unbinds.
        getView().getActivity().finish();
    }
}
