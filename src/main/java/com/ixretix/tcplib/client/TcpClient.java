/*
 * Manages one TCP connection to a fixed host and port and delivers its events to registered
 * listeners on the main thread. connect schedules a task on the main looper that creates a fresh
 * TcpSubscriber, opens the socket on an io thread and then starts receiveData, which reads
 * newline-terminated UTF-8 lines on the event executor. Events travel as TcpUdpEntity states (1
 * connected, 2 data, 4 already connected) through onNext, which posts them to the current
 * subscriber. Errors go through onError, which also unsubscribes that subscriber. mSocket and
 * mSocketPalceholder are read and written from the main, io and executor threads.
 */
package com.ixretix.tcplib.client;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ixretix.Entity.TcpUdpEntity;
import com.ixretix.corelib.rx.ExecutorManager;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.common.JLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class TcpClient {

    /**
     * Each TcpClient instance has its own; each newSubscribe call replaces it, and stopConnect
     * and onError act on the latest one.
     */
    private Subscriber<TcpUdpEntity> mSubscriber;
    /**
     * Tells the read loop that the current byte continues a line already being collected; false
     * means the next byte starts a new line and clears the buffer first.
     */
    private boolean mContinueReceive;
    private Socket mSocket;
    private String mHost;
    private int mPort;
    private Subscription mSendSubs;
    private List<ITcpClient> mTcpClientList = new ArrayList<>();
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mConnectTask;
    private Subscription mReceiveSubs;
    /**
     * Non-null while a connect attempt or an open connection exists, and the connect task opens no
     * socket while it is set; the cleanup, a failed connect and onError clear it.
     */
    private Object mSocketPalceholder;
    public static final int BUFFER_SIZE = 8000;
    public iResult mResult;

    /**
     * Package-private, so callers obtain instances through TcpClientManager.getTcpClient, which
     * keeps one per host and port.
     */
    TcpClient(String host, int port) {
        mHost = host;
        mPort = port;
    }

    /**
     * Listeners are identified by signature: a listener whose signature matches an already
     * registered one is ignored, and a null or empty signature throws.
     */
    public void addOnITcpListener(ITcpClient tcpClient) {
        if (TextUtils.isEmpty(tcpClient.signature())) {
            throw new NullPointerException("ITcpClient的签名不能为空");
        }
        boolean exist = false;
        for (ITcpClient client : mTcpClientList) {
            if (client != null) {
                //过滤相同签名的监听
                if (tcpClient.signature().equals(client.signature())) {
                    exist = true;
                    break;
                }
            }
        }
        if (!exist)
            mTcpClientList.add(tcpClient);
    }

    /**
     * Removes every listener with an equal signature; going through the iterator lets entries be
     * removed mid-loop without a ConcurrentModificationException.
     */
    public void removeITcpListener(ITcpClient tcpClient) {
        Iterator<ITcpClient> iterator = mTcpClientList.iterator();
        while (iterator.hasNext()) {
            ITcpClient next = iterator.next();
            if (next != null && next.signature().equals(tcpClient.signature()))
                iterator.remove();
        }
    }


    /**
     * 关闭socket
     */
    public void stopConnect() {
        // Acts only on a live subscriber with a valid socket; unsubscribing it runs the cleanup
        // added in the connect task, which notifies onManualDisconnect and closes the socket.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed() && socketIsValid()) {
            mSubscriber.unsubscribe();
        }
    }


    /**
     * 连接
     */
    public void connect(iResult result) {
        mResult = result;

        //当前已连接，无需重复连接
        if (mSubscriber != null && !mSubscriber.isUnsubscribed() && socketIsValid()) {
            boolean goOn = false;
            try {
                mSubscriber.onNext(new TcpUdpEntity(4, null));
            } catch (Exception e) {
                goOn = true;
            }
            if (!goOn)
                return;
        }

        // The old socket is closed and dropped, so the connect task always starts from a null
        // mSocket.
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e) {
            }
        }
        mSocket = null;

        // The connect runs 200 ms later on the main looper. newSubscribe swaps in a fresh
        // subscriber before the new connection emits anything. A still pending earlier connect is
        // dropped.
        mHandler.removeCallbacks(mConnectTask);
        mConnectTask = () -> {
            // Must run before subscribe(mSubscriber) below, which subscribes whatever mSubscriber
            // holds at that moment.
            newSubscribe();
            Observable
                    .<TcpUdpEntity>create(subscriber -> {
                        try {
                            if (mSocketPalceholder == null) {
                                mSocketPalceholder = new Object();
                                JLog.e("开始Socket连接");
                                mSocket = new Socket();
                                SocketAddress socketAddress = new InetSocketAddress(mHost, mPort);
                                // Blocks for up to 1500 ms; a timeout or unreachable host throws
                                // and lands in the catch below as result 1.
                                mSocket.connect(socketAddress, 1500);
                                JLog.e("Socket连接成功");
                                // State 1 is posted through onNext; TcpSubscriber turns it into
                                // onConnected followed by onAlreadyConnected.
                                onNext(new TcpUdpEntity(1, null));
                                if (mResult != null)
                                    mResult.onResult(0);//连接成功


                                // Started only after a successful connect; reading runs on its own
                                // executor, so this io thread finishes the create call.
                                receiveData();//接受数据

                                // Runs when the subscriber is unsubscribed. mSocket is nulled
                                // before close so other threads see socketIsValid false, and the
                                // reader's read on the closed socket then fails; its posted error
                                // finds the subscriber already unsubscribed and is dropped.
                                subscriber.add(Subscriptions.create(() -> {
                                    mSocketPalceholder = null;
                                    if (mSocket != null && mSocket.isConnected() && !mSocket.isClosed()) {
                                        for (ITcpClient client : mTcpClientList) {
                                            if (client != null)
                                                client.onManualDisconnect(mHost, mPort);
                                        }
                                        try {
                                            Socket socket = mSocket;
                                            mSocket = null;
                                            socket.close();
                                            JLog.d("关闭socket: host:" + mHost + "; port:" + mPort);
                                        } catch (Exception e) {
                                            JLog.e("Socket连接异常: host:" + mHost + "; port:" + mPort);
                                        }
                                    }
                                }));
                            }
                        } catch (Exception e) {
                            JLog.e("TCP/IP链接超时");
                            mSocketPalceholder = null;
                            if (mResult != null)
                                mResult.onResult(1);//连接超时
                        } catch (Error e) {
                            mSocketPalceholder = null;
                            System.gc();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mSubscriber);
        };
        // A later connect within 200 ms removes this task before it runs.
        mHandler.postDelayed(mConnectTask, 200);
    }


    /**
     * 接受数据
     */
    private void receiveData() {
        // Each call replaces mReceiveSubs.
        try {
            RxUtils.unsubscribeIfNotNull(mReceiveSubs);
        } catch (Exception e) {

        }
        mReceiveSubs = Observable
                .create(subscriber -> {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try {
                        // The inner loop leaves only by exception, so each connection's bytes are
                        // read from one BufferedInputStream.
                        while (socketIsValid()) {
                            InputStream is = mSocket.getInputStream();
                            BufferedInputStream bis = new BufferedInputStream(is);
                            mContinueReceive = false;
                            while (true) {
                                // -1 is end of stream: the peer closed the connection.
                                int oneByte = bis.read();
                                if (oneByte == -1)
                                    throw new IOException("Socket closed by peer");

                                // Splits the stream into lines: bytes "ab\n" give 'a' (flag false,
                                // buffer reset, write, flag true), 'b' (write), '\n' (emit "ab",
                                // flag false), and the next byte resets the buffer; "\n\n" emits
                                // "" for the second newline.
                                if (mContinueReceive) {
                                    mContinueReceive = false;
                                } else
                                    out.reset();

                                // The newline is not included in the emitted string. Bytes are
                                // decoded only once the line is complete, so multi-byte UTF-8
                                // characters are never split; each line is followed by a 20 ms
                                // pause.
                                if (oneByte == "\n".getBytes()[0]) {
                                    mContinueReceive = false;
                                    String result = new String(out.toByteArray(), "UTF-8");
                                    onNext(new TcpUdpEntity(2, result));
                                    SystemClock.sleep(20);
                                } else {
                                    mContinueReceive = true;
                                    out.write(oneByte);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Peer close and read errors end here: the socket reference is dropped
                        // without closing it, and the error reaches listeners through this class's
                        // onError.
                        try {
                            out.close();
                            mSocket = null;
                            mContinueReceive = false;
                        } catch (Exception e1) {
                        }
                        e.printStackTrace();
                        subscriber.onError(e);
                        // The reader's own subscriber ignores every event; this call is the path
                        // to listeners as onDisconnect.
                        onError(e);
                        subscriber.onCompleted();
                        try {
                            out.close();
                        } catch (IOException e1) {
                        }
                    }
                })
                .subscribeOn(Schedulers.from(ExecutorManager.eventExecutor))
                .observeOn(AndroidSchedulers.mainThread())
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


    /**
     * 向TCP socket发送数据
     */
    public void sendData(String data) {

        try {
            // Each call replaces mSendSubs.
            RxUtils.unsubscribeIfNotNull(mSendSubs);
        } catch (Exception e) {
        }
        mSendSubs = Observable
                .create(subscriber -> {
                    try {
                        // Returning here skips onCompleted, so nothing is sent for null or empty
                        // data.
                        if (TextUtils.isEmpty(data))
                            return;

                        // With mSocket null this throws a NullPointerException, which the catch
                        // below reports through onError.
                        OutputStream out = mSocket.getOutputStream();
                        byte[] buffer = new byte[BUFFER_SIZE];
                        int count;
                        data.getBytes();
                        // Encoded with the platform default charset (UTF-8 on Android) and written
                        // in chunks of up to BUFFER_SIZE: 20000 bytes go out as 8000, 8000 and
                        // 4000. No newline is appended.
                        ByteArrayInputStream is = new ByteArrayInputStream(data.getBytes());
                        while ((count = is.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                            count++;
                        }
                        is.close();
                    } catch (Exception e) {
                        // A write failure closes and drops the socket. Because mSocket is already
                        // null when the posted error unsubscribes, the cleanup skips
                        // onManualDisconnect.
                        e.printStackTrace();
                        try {
                            if (socketIsValid())
                                mSocket.close();
                        } catch (Exception e1) {
                        }
                        mSocket = null;
                        onError(e);
                    }
                    subscriber.onCompleted();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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


    /**
     * Socket是否可用
     */
    public boolean socketIsValid() {
        // All five conditions must hold; a half-shut socket counts as invalid.
        return mSocket != null && mSocket.isConnected() && !mSocket.isClosed() && !mSocket.isInputShutdown() && !mSocket.isOutputShutdown();
    }


    public void onNext(TcpUdpEntity entity) {
        // Captured now, so an event goes to the subscriber current at emit time even if connect
        // replaces mSubscriber before the post runs; it is dropped if that subscriber has been
        // unsubscribed.
        Subscriber<TcpUdpEntity> subscriber = mSubscriber;
        mHandler.post(() -> {
            if (subscriber != null && !subscriber.isUnsubscribed())
                subscriber.onNext(entity);
        });
    }

    public void onError(Throwable e) {
        JLog.e("本地socket连接失败");
        // Cleared so the next connect task can open a socket.
        mSocketPalceholder = null;
        // Posted like onNext, so the lines read before the error reach the listeners first.
        Subscriber<TcpUdpEntity> subscriber = mSubscriber;
        mHandler.post(() -> {
            if (subscriber != null && !subscriber.isUnsubscribed()) {
                mContinueReceive = false;
                subscriber.onError(e);
                // Unsubscribing after the error runs the connect cleanup and stops later posts
                // from reaching this subscriber.
                subscriber.unsubscribe();
            }
        });
    }


    private void newSubscribe() {
        // Each callback walks mTcpClientList at delivery time, so listeners added after connect
        // still receive later events.
        mSubscriber = new TcpSubscriber(mHost, mPort) {
            @Override
            public void onConnected(String host, int port) {
                for (ITcpClient client : mTcpClientList) {
                    if (client != null)
                        client.onConnected(host, port);
                }
            }

            @Override
            public void onAlreadyConnected(String host, int port) {
                for (ITcpClient client : mTcpClientList) {
                    if (client != null)
                        client.onAlreadyConnected(host, port);
                }
            }

            @Override
            public void onReceivedData(String host, int port, String data) {
                for (ITcpClient client : mTcpClientList) {
                    if (client != null)
                        client.onReceivedData(host, port, data);

                }
            }

            @Override
            public void onDisconnect(String host, int port, Throwable e) {
                for (ITcpClient client : mTcpClientList) {
                    if (client != null)
                        client.onDisconnect(host, port, e);
                }
            }

            @Override
            public void onManualDisconnect(String host, int port) {
                for (ITcpClient client : mTcpClientList) {
                    if (client != null)
                        client.onManualDisconnect(host, port);
                }
            }


        };
    }


    /**
     * Receives 0 after a successful connect and 1 when connecting throws.
     */
    public interface iResult {
        void onResult(int result);
    }

    /**
     * Callbacks usually arrive on the main thread through the handler. The direct state-4 call in
     * connect runs on the caller's thread, and the cleanup's onManualDisconnect runs on whichever
     * thread unsubscribes.
     */
    public interface ITcpClient {

        void onConnected(String host, int port);

        void onAlreadyConnected(String host, int port);

        void onReceivedData(String host, int port, String data);

        void onDisconnect(String host, int port, Throwable e);

        void onManualDisconnect(String host, int port);

        /**
         * Must be non-empty; equal signatures count as the same listener for add and remove.
         */
        String signature();//tag

    }

}
