/*
 * Runs the discovery step of binding. startBind stores a callback, starts a local TCP server, then
 * starts a UDP socket that broadcasts a JSON "SearchHost" request one second after the socket is
 * ready. When a peer connects to the TCP server, the accepted socket is handed to the stored
 * IBindServer. All state lives in one shared instance, so a later startBind reuses the same
 * listeners. quit cancels the pending broadcast, stops the UDP and TCP sides and drops the
 * callback.
 */
package com.ixretix.polyhome.net.tcp_udp;

import android.text.TextUtils;

import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.entity.tcp_udp.BaseTcpArgumentsEntity;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.PolyTcpUdpConfig;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.tcplib.server.TcpServer;
import com.ixretix.tcplib.server.TcpServerManager;
import com.ixretix.udplib.UdpClient;
import com.ixretix.udplib.UdpClientManager;

import java.net.Socket;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class BindServerController {
    public static final int INTERVAL = 2000;
    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile BindServerController sSelf;

    private IBindServer iBindServer;
    private TcpServer mTcpServer;
    private UdpClient mUdpServer;
    private UdpListener iUdp;
    private Subscription mTimerSubs;
    /**
     * Only onClientConnect does real work here; the other events are logged or ignored.
     */
    private TcpServer.ITcpServer iTcpServer = new TcpServer.ITcpServer() {
        @Override
        public void onCreated(String host, int port) {

        }

        @Override
        public void onClientConnect(Socket client) {
            if (iBindServer != null) {
                // The accepted socket is passed on as is; nothing in this class reads from it or
                // closes it.
                iBindServer.onNewServerFind(client);
            }
        }

        @Override
        public void onReceivedData(String host, int port, String data) {

        }

        @Override
        public void onServerError(int port, Throwable e) {
            JLog.d("tcp server出错:" + e);
        }

        @Override
        public void onManualDisconnect(String host, int port) {
            JLog.d("手动关闭tcp server");
        }

        @Override
        public String signature() {
            return BindServerController.class.getName();
        }
    };

    public interface IBindServer {
        void onNewServerFind(Socket serverSocket);
    }

    /**
     * Cancels only the delayed one-shot broadcast if it has not fired yet; the UDP socket itself
     * keeps running.
     */
    public void stopBroadcast() {
        if (mTimerSubs != null && !mTimerSubs.isUnsubscribed()) {
            mTimerSubs.unsubscribe();
        }
    }

    /**
     * The mTcpServer reference is kept after stopping, so a later startBind simply replaces it.
     */
    public void stopTcpServer() {
        if (mTcpServer != null) {
            mTcpServer.stopServer();
            mTcpServer.removeTcpServerListener(iTcpServer);
        }
    }

    private BindServerController() {
    }

    public static BindServerController getInstance() {
        if (sSelf == null)
            synchronized (BindServerController.class) {
                if (sSelf == null) {
                    sSelf = new BindServerController();
                }
            }
        return sSelf;
    }

    /**
     * The TCP server is started first, and the broadcast only goes out once the UDP socket reports
     * ready plus one second. Returns this so calls can be chained.
     */
    public BindServerController startBind(IBindServer iBindServer) {
        this.iBindServer = iBindServer;
        startTcpServer(PolyTcpUdpConfig.sLocalTcpPort);
        startUdp(generateBindData());
        return this;
    }
    /**
     * Rebuilt on each call, so it carries the user "key_id" stored at that moment.
     */
    private String generateBindData() {
        BaseTcpArgumentsEntity entity = NetHelper.createTcpBaseArguments(KeyValueCreator
                .generateParamMethod("", "SearchHost", UserManager.INSTANCE.getUserInfo("key_id")));
        return GsonUtils.toJson(entity);
    }

    /**
     * 开启 udp 服务
     */
    private void startUdp(String data) {
        mUdpServer = UdpClientManager.INSTANCE.getUdpServer(PolyTcpUdpConfig.sUdpServerPort);
        // The listener is created only once. Later startBind calls re-add the same listener with
        // the data from the current call.
        if(iUdp == null) {
            iUdp = new UdpListener(data);
        } else {
            iUdp.data = data;
        }
        mUdpServer.addOnUdpServerListener(iUdp);
        mUdpServer.start();
    }


    /**
     * 开启 tcp 服务器
     */
    private void startTcpServer(int port) {
        JLog.d("准备开启tcp server, port:" + port);
        mTcpServer = TcpServerManager.INSTANCE.getTcpServer(port);
        mTcpServer.addOnTcpServerListener(iTcpServer);
        mTcpServer.startServer();
    }

    /**
     * The timer is cancelled first, so a pending broadcast cannot fire on a stopped UDP socket.
     * Clearing iBindServer last stops late TCP connections from reaching the old caller.
     */
    public void quit() {
        stopBroadcast();
        if (mUdpServer != null) {
            mUdpServer.stopUdpServer();
            mUdpServer.removeUdpServerListener(iUdp);
        }
        stopTcpServer();
        iBindServer = null;
    }

    /**
     * An inner class, so it can set the controller's mTimerSubs and call its private broadcast.
     * Its data field is rewritten by startUdp on later binds.
     */
    class UdpListener implements UdpClient.IUdp {
        private String data;
        public UdpListener(String data) {
            this.data = data;
        }

        @Override
        public void onSocketReady(final int mPort) {
            JLog.d("udp socket绑定完成");
            // The broadcast is sent one second after the socket is ready, on an Rx timer thread.
            // This subscription is kept, so stopBroadcast() can cancel it.
            mTimerSubs = Observable.just("")
                    .delay(1, TimeUnit.SECONDS)
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            broadcast(data);
                        }
                    });
        }

        @Override
        public void onDataReceive(int port, String data) {

        }

        @Override
        public void onQuit(int port, Throwable e) {
            JLog.d("UDP退出:" + e);
        }

        @Override
        public void onManualQuit(int port) {
            JLog.d("UDP手动退出");
        }

        @Override
        public String signature() {
            return BindServerController.class.getName();
        }
    }

    /**
     * udp广播绑定
     */
    private void broadcast(final String data) {
        // TextUtils.isEmpty also returns true for null, so a missing payload is never sent.
        if (!TextUtils.isEmpty(data)) {
            JLog.d("广播数据:" + data);
            mUdpServer.broadcast(data);
        }
    }

    /**
     * Sends a freshly built payload right away with no delay or empty check. startBind must have
     * run first, because mUdpServer is only set there.
     */
    public void broadcast() {
        mUdpServer.broadcast(generateBindData());
    }
}
