/*
 * Routes outgoing host messages either over TCP to a local host or through MQTT to the cloud, and
 * decides when to fall back from local to cloud. Its static state is shared with
 * TcpClientExecutor, which reads sIsLocalMode and calls back into the singleton when it sends,
 * receives or passes auth. Two debounced Rx chains act as restartable timers: local sends restart
 * a 4-second timer that switches to cloud mode, and cloud-mode sends restart a 10-second timer
 * that marks the cloud host unavailable. Data received outside auth cancels both through
 * onTcpDataReceive.
 */
package com.ixretix.polyhome.net.tcp_udp;

import android.text.TextUtils;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.system.AppUtils;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.CancelServerValidateCountDownTimeEvent;
import com.ixretix.polyhome.entity.event.CloudHostStateChangeEvent;
import com.ixretix.polyhome.entity.event.RestSnackViewEvent;
import com.ixretix.polyhome.net.PolyTcpUdpConfig;
import com.ixretix.polyhome.user.UserManager;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class NetDispatcher implements Observable.OnSubscribe<Void> {

    /**
     * 本地模式
     */
    public static boolean sIsLocalMode = true;
    /**
     * 联网状态  false 代表断网
     */
    public static boolean sIsHostOnLine = false;

    /**
     * Picks the transport in sendTcpData: "local" goes over TCP, "remote" is published through
     * MQTT, and any other value, including the initial empty string, sends nothing.
     */
    public static String sNetConnectState = "";

    /**
     * Cleared by the 10-second cloud timeout and set again by the next data received outside auth;
     * it is written before CloudHostStateChangeEvent is posted.
     */
    public static final AtomicBoolean sCloudHostIsEnable = new AtomicBoolean(true);

    private NetDispatcher() {
    }

    private static NetDispatcher sSelf;

    /**
     * Subscriber of the 4-second local-to-cloud chain, stored by call(); while it is still
     * subscribed, sendData emits on it to restart the window instead of building a new chain.
     */
    private Subscriber<? super Void> mSubscriber;
    /**
     * Same role for the 10-second cloud timeout chain.
     */
    private Subscriber<? super Void> mNetSubscriber;

    private DataQueue<String> mDataQueue = new DataQueue<>();

    Subscription sub;

    /**
     * TCP断开时，本地模式下切换到云端
     */
    private Subscription mTcpSubscriber = RxBus.INSTANCE.asObservable().subscribe(new TcpClientSubscribe() {
        @Override
        public void onTcpAlreadyConnected(String host, int port) {
        }

        @Override
        public void onTcpDataReceived(String host, int port, String data) {
        }

        @Override
        public void onTcpDisconnect(String host, int port, Throwable error) {
            // A drop while still in local mode falls back to the cloud at once rather than waiting
            // for the 4-second timer.
            if (sIsLocalMode) {
                switchToCloudServer("");
            }
        }

        @Override
        public void onTcpManualDisconnect(String host, int port) {
        }
    });

    /**
     * 登陆成功需要进入房间
     */
    private Boolean mIsLoadRoomData = true;


    /**
     * 收到数据后恢复云端状态并取消超时检测
     */
    public void onTcpDataReceive() {
        // Only restores the flag if the timeout had cleared it, so the state event is posted once
        // per recovery, not on every reply.
        if (!cloudHostIsEnable()) {
            onCloudHostStateChange(true);
        }
        // Unsubscribing ends both debounce chains, so a pending switch or timeout is dropped and
        // the next send builds a fresh chain.
        RxUtils.unsubscribeIfNotNull(mSubscriber);
        RxUtils.unsubscribeIfNotNull(mNetSubscriber);
    }


    public static boolean cloudHostIsEnable() {
        return sCloudHostIsEnable.get();
    }

    public static NetDispatcher getInstance() {
        if (sSelf == null) {
            synchronized (NetDispatcher.class) {
                if (sSelf == null) {
                    sSelf = new NetDispatcher();
                }
            }
        }
        return sSelf;
    }

    public void sendData(String jsonData) {
        sendTcpData(jsonData);
    }

    /**
     * TCP发送数据
     *
     * @param data
     */
    public void sendTcpData(String data) {
        if (data == null) {
            JLog.e("发送的数据对象为Null");
        } else {
            JLog.e("sNetConnectState:" + NetDispatcher.sNetConnectState);

            switch (sNetConnectState) {
                case "local":
                    if (sNetConnectState.equalsIgnoreCase("")) {
                        JLog.e("未连接状态,先将数据加入缓冲队列" + data);
                        mDataQueue.push(data + "\n");
                    } else {
                        JLog.e("连接状态,正常发送数据");
                        TcpClientExecutor.INSTANCE.TcpSendData(data + "\n");
                    }
                    JLog.e("发送主机数据！！");
                    break;
                case "remote":
                    JLog.e("发送主机数据！！" + data);
                    MqttServiceHelper.INSTANCE.publishMessage(data + "\n");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The argument order is swapped: ip is first here but second in the three-argument overload,
     * which always gets the local TCP port.
     */
    public void sendData(String ip, String data) {
        sendData(data, ip, PolyTcpUdpConfig.sLocalTcpPort);
    }

    public void sendData(final String data, String ip, int port) {
        // data must be non-null since trim() is called on it; blank data is ignored silently.
        if (!TextUtils.isEmpty(data.trim())) {
            if (!AppUtils.isNetworkAvailable()) {
                ToastUtils.show(Utils.appContext.getString(R.string.error_no_connection));
            } else {
                final String finalData = data + "\n";
                TcpClientExecutor.INSTANCE.sendData(ip, port, finalData);

                // Only real payloads in local mode start the timer; the connect marker
                // (isConnectData trims the added newline) and cloud-mode sends do not. Example:
                // sends at 0 s and 3 s with no reply make the chain emit at 7 s, switching to
                // cloud mode on the main thread.
                if (!TcpClientExecutor.INSTANCE.isConnectData(finalData)
                        && sIsLocalMode) {
                    if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
                        mSubscriber.onNext(null);
                    } else {
                        // The final subscriber ignores every event; the switch happens in map once
                        // the debounce fires.
                        Observable.create(NetDispatcher.this)
                                .debounce(4000, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(new Func1() {
                                    @Override
                                    public Object call(Object o) {
                                        switchToCloudServer(finalData);
                                        return null;
                                    }
                                })
                                .subscribe(new Subscriber<Object>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(Object o) {

                                    }
                                });
                    }
                }
            }
        }
    }


    public void registerCloudHostListener() {
        // Each cloud-mode message sent by TcpClientExecutor calls this, so the timeout fires 10
        // seconds after the latest send unless data arrives first.
        if (mNetSubscriber != null && !mNetSubscriber.isUnsubscribed()) {
            mNetSubscriber.onNext(null);
        } else {
            Observable.create(new Observable.OnSubscribe() {
                @Override
                public void call(Object o) {
                    mNetSubscriber = (Subscriber<? super Void>) o;
                    mNetSubscriber.onNext(null);
                }
            })
                    .debounce(10000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1() {
                        @Override
                        public Object call(Object o) {
                            onCloudHostStateChange(false);
                            return null;
                        }
                    })
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Object o) {
                        }
                    });
        }
    }

    /**
     * 切换状态改变
     *
     * @param state
     */
    private void onCloudHostStateChange(boolean state) {
        JLog.d(state ? "主机恢复连接" : "连接云端超时了");
        // On timeout all TCP clients are stopped through quit() before the flag is cleared and the
        // event posted.
        if (!state) {
            ToastUtils.show(Utils.appContext.getString(R.string.error_timeout));
            TcpClientExecutor.INSTANCE.quit();
        }
        sCloudHostIsEnable.set(state);

        RxBus.INSTANCE.send(new CloudHostStateChangeEvent());
    }

    /**
     * 切换到云端服务器
     */
    private void switchToCloudServer(String finalData) {
        // Clearing the flag keeps the 4-second timer and the disconnect fallback from starting
        // again; the connect marker then goes through sendTcpData on whatever transport
        // sNetConnectState selects.
        sIsLocalMode = false;
        JLog.e("切换到云端模式");
        sendData("fake data to connect tcp");  // 为了连接主机
    }

    /**
     * 切换到本地模式
     */
    public void switchToLocal() {
        sIsLocalMode = true;
        sIsHostOnLine = false;
        JLog.e("切换到本地模式");
        sNetConnectState = "remote";
    }


    @Override
    public void call(Subscriber<? super Void> subscriber) {
        this.mSubscriber = subscriber;
        subscriber.onNext(null);
    }

    public void checkNetState() {
        JLog.e("checkNetState()");
        // Without a bound family only a toast is shown; otherwise every TCP client is stopped
        // before the MQTT connection starts.
        if (!UserManager.INSTANCE.hasBinding()) {
            ToastUtils.show(Utils.appContext.getString(R.string.user_is_not_binding_family));
            return;
        } else {
            TcpClientExecutor.INSTANCE.quit();
            JLog.e("判断是Wifi还是4G");
            ConnectRemoteServer(true);
        }
    }

    public void RestoreNetState() {
        if (!UserManager.INSTANCE.hasBinding()) {
            ToastUtils.show(Utils.appContext.getString(R.string.user_is_not_binding_family));
            return;
        } else {
            TcpClientExecutor.INSTANCE.quit();
            JLog.e("判断是Wifi还是4G");
        }
    }

    public void sendPushCacheData() {
        // Pops until hasData reports empty and resends each entry through sendTcpData, so the
        // current state picks the transport.
        while (mDataQueue.hasData()) {
            String tmpdata = mDataQueue.pop();
            sendTcpData(tmpdata);
        }
    }

    private void ConnectRemoteServer(boolean loadata) {
        JLog.e("loadata" + loadata);
        sIsHostOnLine = true;
        sIsLocalMode = false;
        mIsLoadRoomData = loadata;
        sNetConnectState = "remote";

        // On connect the old topic subscription is removed first, then parameters are reset and
        // the topic is subscribed again; failures at either step are only logged.
        MqttServiceHelper.INSTANCE.initMqttClient(Utils.appContext).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                JLog.e(e.toString());
            }

            @Override
            public void onNext(Boolean aBoolean) {
                JLog.d("连接服务器成功");
                MqttServiceHelper.INSTANCE.unSubscribeTopic().subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        JLog.e("Mqtt Handle Error");
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                        MqttServiceHelper.INSTANCE.initParam();
                        MqttServiceHelper.INSTANCE.subscribeToTopic();
                    }
                });
            }
        });
    }

    public void CancelAuthTimeoutDownTimer() {
        // Called by TcpClientExecutor once the auth reply matches; it posts the events that stop
        // the validation countdown and reset the snack view.
        if (mIsLoadRoomData) {
        }
        //登录成功，取消倒计时
        RxBus.INSTANCE.send(new CancelServerValidateCountDownTimeEvent());
        RxBus.INSTANCE.send(new RestSnackViewEvent());
    }

    public interface iNetResult {
        void onResult(int state);
    }
}
