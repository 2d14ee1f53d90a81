/*
 * Owns the outgoing TCP queue and the single listener attached to every client it opens. A send
 * queues the payload and opens or reuses a client through TcpClientManager; the listener's
 * onAlreadyConnected handler then drains the queue and remembers the last message, so a reconnect
 * resends it if no reply came. In cloud mode a new connection to any endpoint other than the
 * DONGHUA_AP pair waits for an auth reply carrying the current family id before it flushes. Each
 * callback is reported on RxBus as a TcpClientEvent numbered 1 to 5, and sends and replies are
 * forwarded to NetDispatcher for its timeouts.
 */
package com.ixretix.polyhome.net.tcp_udp;

import android.text.TextUtils;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.entity.CloudAuthResponseEntity;
import com.ixretix.polyhome.entity.event.DongHuaApConnectEvent;
import com.ixretix.polyhome.entity.event.TcpClientEvent;
import com.ixretix.polyhome.mvp.p.fragment.HomeFragmentPresenter;
import com.ixretix.polyhome.net.PolyTcpUdpConfig;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.utils.HostIpHelper;
import com.ixretix.tcplib.client.TcpClient;
import com.ixretix.tcplib.client.TcpClientManager;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum TcpClientExecutor {
    INSTANCE;

    /**
     * The DongHua host's soft-AP (APConnectCmd); system properties "polyhome.donghua.ap.ip" and
     * "polyhome.donghua.ap.port" point runs elsewhere.
     */
    public static final String DONGHUA_AP_IP = System.getProperty("polyhome.donghua.ap.ip", "192.168.43.1");
    /**
     * Both values are read once when the enum is initialized; the defaults apply when the
     * properties are unset.
     */
    public static final int DONGHUA_AP_PORT = Integer.getInteger("polyhome.donghua.ap.port", 8629);

    /**
     * Client from the latest connectToTcpServerByIp call; TcpSendData and sendPushCacheData use
     * it, and quit() resets it to null.
     */
    static TcpClient mTcpClient = null;

    DataQueue<String> mDataQueue = new DataQueue<>();
    /**
     * Last message popped and sent; onReceivedData clears it and onConnected queues it again.
     */
    String mLastData;
    long mLastTime;
    /**
     * True between a cloud-mode connect and a matching auth reply; while it is set,
     * onAlreadyConnected skips the flush and replies are parsed as the auth response.
     */
    static boolean mWaitAuth;

    public boolean isWaitAuth() {
        return mWaitAuth;
    }

    public void setmWaitAuth(boolean waitAuth) {
        JLog.e("waitAuth :" + waitAuth);
        mWaitAuth = waitAuth;
    }

    public void quit() {
        // Each client is stopped and detached from the shared listener before the manager is
        // cleared.
        ConcurrentHashMap<String, TcpClient> allTcpClient = TcpClientManager.INSTANCE.getAllTcpClient();
        Iterator<Map.Entry<String, TcpClient>> iterator = allTcpClient.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, TcpClient> next = iterator.next();
            TcpClient value = next.getValue();
            if (value != null) {
                value.stopConnect();
                value.removeITcpListener(iTcpClient);
            }
        }
        TcpClientManager.INSTANCE.clear();
        mTcpClient = null;
    }

    public TcpClient connectToTcpServerByIp(String ip, int port, final TcpClient.iResult result) {
        // The shared listener is added on every call; the caller's result is forwarded only when
        // one is given.
        mTcpClient = TcpClientManager.INSTANCE.getTcpClient(ip, port);
        mTcpClient.addOnITcpListener(iTcpClient);
        mTcpClient.connect(new TcpClient.iResult() {
            @Override
            public void onResult(int state) {
                if (result != null) result.onResult(state);
            }
        });
        return mTcpClient;
    }

    public static final String CONNECT_DATA = "fake data to connect tcp";

    public void TcpSendData(String data) {
        // Sends at once, bypassing the queue and mLastData tracking.
        if (mTcpClient != null) {
            JLog.e("TCP SendData: " + data);
            mTcpClient.sendData(data);
        } else
            JLog.e("mTcpClient == null");
    }

    public void sendPushCacheData() {
        // mTcpClient must be non-null whenever the queue holds data.
        while (mDataQueue.hasData()) {
            String tmpdata = mDataQueue.pop();
            mTcpClient.sendData(tmpdata);
        }
    }

    private TcpClient.ITcpClient iTcpClient = new TcpClient.ITcpClient() {

        @Override
        public void onConnected(String ip, int port) {
            JLog.e("第一次连接服务器成功: " + ip + ":" + port);
            // The last message that has no reply yet is queued again, so it is sent again after a
            // reconnect.
            if (!TextUtils.isEmpty(mLastData))
                pushData(mLastData);
            // Only cloud mode requires auth, and the DONGHUA_AP endpoint is exempt.
            if (!NetDispatcher.sIsLocalMode) {
                if (DONGHUA_AP_IP.equals(ip) && DONGHUA_AP_PORT == port) {
                    JLog.e("东华AP入网");
                } else {
                    JLog.e("mWaitAuth  设置为true");
                    mWaitAuth = true;
                }
            }
            RxBus.INSTANCE.send(new TcpClientEvent(1, ip, port));
        }

        @Override
        public void onAlreadyConnected(final String ip, final int port) {
            JLog.e("服务器已经连接" + mWaitAuth);

            // The AP endpoint is flushed at once, with no auth check and no event.
            if (DONGHUA_AP_IP.equals(ip) && DONGHUA_AP_PORT == port) {
                sendData(ip, port);
            } else {
                if (!mWaitAuth) {
                    // If the previous call was under 80 ms ago, the elapsed time is used as the
                    // delay, else 1 ms. Example: a call 30 ms after the previous one waits 30 ms;
                    // one 500 ms later waits 1 ms.
                    long intervelTime = 1;
                    if (System.currentTimeMillis() - mLastTime < 80) {
                        intervelTime = System.currentTimeMillis() - mLastTime;
                    }
                    mLastTime = System.currentTimeMillis();
                    Utils.mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sendData(ip, port);
                        }
                    }, intervelTime);
                }

                // mLastTime was just updated, so this elapsed time is normally 0 and event 2 is
                // posted almost at once, even while auth is pending; the try/catch logs any
                // exception thrown while posting.
                long intervelTime = 0;
                if (System.currentTimeMillis() - mLastTime < 80) {
                    intervelTime = System.currentTimeMillis() - mLastTime;
                }
                mLastTime = System.currentTimeMillis();
                Utils.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            RxBus.INSTANCE.send(new TcpClientEvent(2, ip, port));
                        } catch (Exception e) {
                            JLog.d("崩溃调试：" + e);
                        }
                    }
                }, intervelTime);
            }
        }

        // Drains the queue. mLastData is the last message sent; it is cleared only when data is
        // received.
        private synchronized void sendData(String ip, int port) {
            String data;
            while (mDataQueue.hasData()) {
                data = mDataQueue.pop();
                mLastData = data;
                JLog.d("向 " + ip + ":" + port + " 发送数据: " + data);
                // Each message goes to the client for this ip and port, not to mTcpClient, and in
                // cloud mode every message restarts NetDispatcher's 10-second timeout.
                TcpClientManager.INSTANCE.getTcpClient(ip, port).sendData(data);

                if (!NetDispatcher.sIsLocalMode) {
                    NetDispatcher.getInstance().registerCloudHostListener();
                }
            }
        }

        @Override
        public void onReceivedData(String ip, int port, String data) {
            JLog.e("接收到服务器数据:" + data);
            mLastData = null;
            // The reply must parse and its family_id must match the stored current family id,
            // ignoring case; otherwise mWaitAuth stays set, the next reply is checked again, and
            // onTcpDataReceive is not called.
            if (mWaitAuth) {
                //解析云端认证返回的family_id
                CloudAuthResponseEntity responseEntity = GsonUtils.fromJson(data, CloudAuthResponseEntity.class);
                String familyId = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
                if (responseEntity != null && !TextUtils.isEmpty(familyId) && familyId.equalsIgnoreCase(responseEntity.getFamily_id())) {
                    mWaitAuth = false;
                    JLog.e("云端验证身份通过了");
                    NetDispatcher.getInstance().CancelAuthTimeoutDownTimer();
                }
            } else {
                NetDispatcher.getInstance().onTcpDataReceive();
            }

            // Event 3 is posted for every reply, auth or not, with the raw data.
            RxBus.INSTANCE.send(new TcpClientEvent(3, ip, port, data));
        }

        @Override
        public void onDisconnect(String ip, int port, Throwable e) {
            JLog.d("服务器断开连接:" + e);
            RxBus.INSTANCE.send(new TcpClientEvent(4, ip, port, e));
        }

        @Override
        public void onManualDisconnect(String ip, int port) {
            JLog.d("手动断开连接");
            RxBus.INSTANCE.send(new TcpClientEvent(5, ip, port));
        }

        @Override
        public String signature() {
            return HomeFragmentPresenter.class.getName();
        }
    };


    /**
     * 向服务器发送数据
     */
    public void sendData(String data) {
        // With no family host IP the data is dropped, not queued.
        String ip = HostIpHelper.getInstance().getFamilyHostIp();
        if (!TextUtils.isEmpty(ip)) {
            pushData(data);
            // The queued data goes out when the listener's onAlreadyConnected handler flushes it.
            connectToTcpServerByIp(ip, PolyTcpUdpConfig.sLocalTcpPort, null);
        }
    }

    public void pushData(String data) {
        // The connect marker is never queued, so sending it only opens the connection.
        if (isConnectData(data)) {
            JLog.d("主动连接TCP");
        } else
            mDataQueue.push(data);
    }

    public void clearPushData() {
        mDataQueue.clear();
    }

    /**
     * 主动连接TCP数据
     *
     * @param data
     * @return
     */
    public boolean isConnectData(String data) {
        // data must be non-null; surrounding whitespace, such as an appended newline, and case are
        // ignored.
        return CONNECT_DATA.equalsIgnoreCase(data.trim());
    }

    /**
     * 向服务器发送数据
     */
    public void sendData(final String ip, final int port, final String data) {
        pushData(data);
        connectToTcpServerByIp(ip, port, new TcpClient.iResult() {
            @Override
            public void onResult(int state) {
                // Only state 1 on the DONGHUA_AP endpoint acts, posting DongHuaApConnectEvent;
                // other states and endpoints are ignored.
                switch (state) {
                    case 1:
                        if (DONGHUA_AP_IP.equals(ip) && DONGHUA_AP_PORT == port) {
                            JLog.e("东华AP入网socket连接超时");
                            RxBus.INSTANCE.send(new DongHuaApConnectEvent());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

}
