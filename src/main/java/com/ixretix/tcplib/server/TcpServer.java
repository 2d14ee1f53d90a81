/*
 * Runs a TCP listening socket on one port and passes its events to registered listeners.
 * startServer builds an RxJava chain whose OnSubscribe opens the ServerSocket on a new thread and
 * then blocks in an accept loop, wrapping each accepted client as a state-5 entity. State entities
 * go through onNext straight into mSubscriber, whose handler posts to the main looper and maps
 * each code to a listener callback. stopServer and onError tear the chain down, and unsubscribing
 * closes the server socket, which ends the accept loop.
 */
package com.ixretix.tcplib.server;

import android.os.Handler;
import android.os.Looper;

import com.ixretix.Entity.TcpUdpEntity;
import com.ixretix.corelib.rx.tools.RetryWhenProcess;
import com.ixretix.corelib.utils.common.JLog;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class TcpServer {


    int mPort;
    ServerSocket mServerSocket;
    /**
     * Listeners kept unique by signature() and notified in registration order for each event.
     */
    List<ITcpServer> mTcpServerList = new ArrayList<>();
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Current subscriber of the server chain and the gate for onNext, onError and the accept loop:
     * once it is null or unsubscribed, no further events reach listeners.
     */
    private Subscriber<? super TcpUdpEntity> mSubscriber;

    TcpServer(int port) {
        this.mPort = port;
    }

    /**
     * A second registration with an equal signature() is ignored, not swapped in, so the first
     * listener with that signature stays.
     */
    public void addOnTcpServerListener(ITcpServer tcpServer) {
        boolean isSame = false;
        for (ITcpServer iTcpServer : mTcpServerList) {
            if (iTcpServer != null && iTcpServer.signature().equals(tcpServer.signature())) {
                isSame = true;
                break;
            }
        }
        if (!isSame) {
            mTcpServerList.add(tcpServer);
        }
    }


    /**
     * Removes every entry whose signature() matches; the iterator's own remove lets the list
     * change during the loop.
     */
    public void removeTcpServerListener(ITcpServer tcpServer) {
        for (Iterator<ITcpServer> iterator = mTcpServerList.iterator(); iterator.hasNext(); ) {
            ITcpServer s = iterator.next();
            if (s != null && s.signature().equals(tcpServer.signature())) {
                iterator.remove();
            }
        }
    }

    /**
     * State 3 (dispatched to onManualDisconnect) must be emitted before unsubscribing, because
     * onNext drops entities once the subscriber is unsubscribed; the unsubscribe then runs the
     * close action and ends the accept loop.
     */
    public void stopServer() {
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            onNext(new TcpUdpEntity(3, null));
            mSubscriber.unsubscribe();
        }
    }


    public void startServer() {

        // With a live subscriber and an open socket, no new socket is bound; state 1 is emitted
        // again so listeners get onCreated again.
        if (socketIsValid() && mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            onNext(new TcpUdpEntity(1, null));

        } else {
            // Otherwise any old live subscriber is unsubscribed first, which closes a leftover
            // server socket before the port is bound again.
            if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
                mSubscriber.unsubscribe();
            }
            // The assignment to mSubscriber inside subscribe(...) completes before this
            // OnSubscribe body runs, so onNext calls made in it reach the new subscriber.
            Observable.create((Observable.OnSubscribe<TcpUdpEntity>) subscriber -> {

                // close the server socket once unsubscribed, so the accept loop ends and the port is freed
                subscriber.add(Subscriptions.create(() -> {
                    if (mServerSocket != null && !mServerSocket.isClosed()) {
                        try {
                            mServerSocket.close();
                        } catch (IOException e) {
                            JLog.d("关闭TcpServer出错:" + e);
                        }
                    }
                }));
                try {
                    // Binding can throw an IOException, for example when the port is already in
                    // use; it goes to the catch below and then through retryWhen.
                    mServerSocket = new ServerSocket(mPort);
                    onNext(new TcpUdpEntity(1, null));

                    // 等待客户端的链接
                    for (; ; ) {
                        // accept 方法是典型的后台线程的实现方式:阻塞->有客户端连接->执行->阻塞
                        Socket socket = mServerSocket.accept();
                        // A client accepted after unsubscription is closed at once; the next
                        // accept then fails on the closed server socket, which leaves the loop
                        // through the catch.
                        if (mSubscriber == null || mSubscriber.isUnsubscribed()) {
                            closeClientSocket(socket);
                            continue;
                        }
                        // The client socket is handed over as state 5; from here on closing it is
                        // up to the listeners, or to the case-5 branch when there are none.
                        TcpUdpEntity entity = new TcpUdpEntity(5, null);
                        entity.setObj(socket);
                        onNext(entity);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // Errors pass through retryWhen with RetryWhenProcess(1L, 10) before they
                    // reach the subscriber's onError, and are no longer delivered after
                    // unsubscription.
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            })
                    .retryWhen(new RetryWhenProcess(1L, 10))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mSubscriber = new Subscriber<TcpUdpEntity>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Each listener gets onServerError with the port; this path arrives
                            // through observeOn on the main thread, not through mHandler.
                            for (ITcpServer iTcpServer : mTcpServerList) {
                                iTcpServer.onServerError(mPort, e);
                            }
                        }

                        @Override
                        public void onNext(TcpUdpEntity tcpUdpEntity) {
                            // Posted to the main looper because onNext is called directly from the
                            // accept thread or the caller's thread, which bypasses observeOn.
                            mHandler.post(() -> {
                                switch (tcpUdpEntity.getState()) {
                                    case 1:
                                        for (ITcpServer iTcpServer : mTcpServerList) {
                                            // The host address is read from the bound
                                            // ServerSocket, which new ServerSocket(port) binds to
                                            // the wildcard address.
                                            iTcpServer.onCreated(mServerSocket.getInetAddress().getHostAddress(), mPort);
                                        }
                                        break;
                                    case 2:
                                        for (ITcpServer iTcpServer : mTcpServerList) {
                                            iTcpServer.onReceivedData(mServerSocket.getInetAddress().getHostAddress(), mPort, tcpUdpEntity.getData());
                                        }
                                        break;
                                    case 3:
                                        for (ITcpServer iTcpServer : mTcpServerList) {
                                            iTcpServer.onManualDisconnect(mServerSocket.getInetAddress().getHostAddress(), mPort);
                                        }
                                        break;
                                    case 5:
                                        // With no listener, nobody would own the client socket, so
                                        // it is closed here and the loop below does nothing.
                                        if (mTcpServerList.isEmpty()) {
                                            closeClientSocket((Socket) tcpUdpEntity.getObj());
                                        }
                                        for (ITcpServer iTcpServer : mTcpServerList) {
                                            iTcpServer.onClientConnect((Socket) tcpUdpEntity.getObj());
                                        }
                                        break;
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Runs on the caller's thread and goes straight to mSubscriber; the entity is dropped when
     * there is no live subscriber.
     */
    public void onNext(TcpUdpEntity entity) {
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.onNext(entity);
        }
    }

    /**
     * Listeners are notified through mSubscriber.onError; the subscriber is then unsubscribed and
     * cleared so the next startServer builds a fresh chain.
     */
    public void onError(Throwable e) {
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.onError(e);
            mSubscriber.unsubscribe();
            mSubscriber = null;
        }
    }

    private static void closeClientSocket(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            JLog.d("Failed to close client socket: " + e);
        }
    }

    public boolean socketIsValid() {
        return mServerSocket != null && !mServerSocket.isClosed();
    }

    /**
     * Callbacks for server events; signature() is the identity used for duplicate checks and
     * removal.
     */
    public interface ITcpServer {

        void onCreated(String ip, int port);

        void onClientConnect(Socket socket);

        void onReceivedData(String ip, int port, String data);

        void onManualDisconnect(String ip, int port);

        void onServerError(int port, Throwable e);

        String signature();

    }

}
