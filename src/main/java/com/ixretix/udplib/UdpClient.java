/*
 * Binds a UDP DatagramSocket on one port, receives datagrams on a background thread and sends
 * unicast or broadcast messages from the same socket, reporting events to registered listeners.
 * start installs mSubscriber before opening the socket, so the state-1 event emitted right after
 * binding reaches it; receive then loops on its own thread and turns each datagram into a state-2
 * entity. Each send method runs once on an io thread and needs the socket bound by start. onNext
 * and onError call mSubscriber directly, so listener callbacks run on whichever thread emits the
 * event.
 */
package com.ixretix.udplib;

import com.ixretix.Entity.TcpUdpEntity;
import com.ixretix.corelib.utils.basic.StringUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class UdpClient {

    /**
     * Receive buffer length in bytes; DatagramPacket truncates any longer datagram to this size.
     */
    private static final int BUFFER_SIZE = 8000;
    /**
     * Copy-on-write, so iteration on the receive thread sees a snapshot, and removing entries
     * while iterating does not throw.
     */
    private List<IUdp> mUdpListenerList = new CopyOnWriteArrayList<>();
    private int mPort;
    /**
     * Shared by receive and every send method; opened in start and closed when the start chain is
     * unsubscribed.
     */
    private DatagramSocket mUdpSocket;
    /**
     * Volatile because it is read on the receive and io threads while other threads reassign or
     * clear it.
     */
    private volatile Subscriber<? super TcpUdpEntity> mSubscriber;

    UdpClient(int port) {
        mPort = port;
    }

    /**
     * Registration with an equal signature() is ignored, so the first listener with that signature
     * stays.
     */
    public void addOnUdpServerListener(IUdp udpServer) {
        boolean isSame = false;
        for (IUdp iUdpServer : mUdpListenerList) {
            if (iUdpServer != null && iUdpServer.signature().equals(udpServer.signature())) {
                isSame = true;
                break;
            }
        }
        if (!isSame) {
            mUdpListenerList.add(udpServer);
        }
    }

    /**
     * Removes all entries with a matching signature(); the copy-on-write iterator walks a
     * snapshot, so calling list.remove inside the loop is allowed.
     */
    public void removeUdpServerListener(IUdp tcpServer) {
        for (Iterator<IUdp> iterator = mUdpListenerList.iterator(); iterator.hasNext(); ) {
            IUdp s = iterator.next();
            if (s != null && s.signature().equals(tcpServer.signature())) {
                mUdpListenerList.remove(s);
            }
        }
    }

    public void start() {
        // When a live subscriber already holds an open socket, nothing is rebound; state 1 is
        // emitted again so listeners get onSocketReady again.
        if (socketIsValid() && mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            onNext(new TcpUdpEntity(1, null));

        } else {
            if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
                mSubscriber.unsubscribe();
            }
            // Assigned before the Observable is created so the onNext made right after binding
            // finds a live subscriber.
            mSubscriber = new Subscriber<TcpUdpEntity>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Listeners get onQuit with the port and cause, both from the start chain and
                    // from onError when receive or a send fails.
                    for (IUdp iUdpServer : mUdpListenerList) {
                        if (iUdpServer != null) {
                            iUdpServer.onQuit(mPort, e);
                        }
                    }
                }

                @Override
                public void onNext(TcpUdpEntity tcpUdpEntity) {
                    // Runs on the thread that called onNext: the io thread for state 1, the
                    // receive thread for state 2 and the caller of stopUdpServer for state 3.
                    switch (tcpUdpEntity.getState()) {
                        case 1:
                            for (IUdp iUdpServer : mUdpListenerList) {
                                if (iUdpServer != null) {
                                    iUdpServer.onSocketReady(mPort);
                                }
                            }
                            break;
                        case 2:
                            for (IUdp iUdpServer : mUdpListenerList) {
                                if (iUdpServer != null) {
                                    iUdpServer.onDataReceive(mPort, tcpUdpEntity.getData());
                                }
                            }
                            break;
                        case 3:
                            for (IUdp iUdpServer : mUdpListenerList) {
                                if (iUdpServer != null) {
                                    iUdpServer.onManualQuit(mPort);
                                }
                            }
                            break;
                    }
                }
            };
            Observable.<TcpUdpEntity>create(subscriber -> {
                try {
                    // Binding can fail, for example when the port is taken; the exception then
                    // reaches listeners as onQuit.
                    mUdpSocket = new DatagramSocket(mPort);
                    onNext(new TcpUdpEntity(1, null));
                    // receive returns right after starting its own thread, so the close action
                    // below is still registered while the socket is in use.
                    receive();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                // Unsubscribing runs this action and closes the socket, which makes the pending
                // receive call throw and end the receive loop; any error here, including a socket
                // that was never opened, is ignored.
                subscriber.add(Subscriptions.create(() -> {
                    try {
                        mUdpSocket.close();
                    } catch (Exception e1) {

                    }

                }));
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mSubscriber);
        }
    }


    public void receive() {

        Observable.create(subscriber -> {
            // One buffer is reused for every datagram, so the data array of a stored packet is
            // overwritten by the next receive; the text is decoded before that happens.
            byte[] message = new byte[BUFFER_SIZE];
            do {
                try {
                    DatagramPacket p = new DatagramPacket(message, message.length);
                    mUdpSocket.receive(p);
                    // Only the received span is decoded as UTF-8, so a 5-byte datagram yields text
                    // from those 5 bytes, not from the whole 8000-byte buffer.
                    String text = new String(p.getData(), p.getOffset(), p.getLength(), "UTF-8");
                    TcpUdpEntity tcpUdpEntity = new TcpUdpEntity(2, text);
                    tcpUdpEntity.setUdpPacket(p);
                    onNext(tcpUdpEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure ends the loop and is forwarded through onError, so listeners get
                    // onQuit and mSubscriber is cleared.
                    subscriber.onError(e);
                    onError(e);
                    subscriber.onCompleted();
                    break;
                }
            } while (true);

        }).subscribeOn(Schedulers.newThread()).subscribe(new Subscriber<Object>() {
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

    public void broadcast(String msg) {
        Observable.create(subscriber -> {
            try {
                // Walks every address of every interface; a failed send is skipped silently, and
                // only an enumeration error reaches onError.
                for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    for (InetAddress interfaceAddress : Collections.list(networkInterface.getInetAddresses())) {
                        byte[] ips = interfaceAddress.getAddress();
                        // Only 4-byte IPv4 addresses are used; IPv6 addresses are skipped.
                        if (ips.length != 4) {
                            continue;
                        }
                        ips[3] = (byte) 0xff;
                        try {
                            mUdpSocket.send(new DatagramPacket(msg.getBytes(), msg.getBytes().length, InetAddress.getByAddress(ips), mPort));
                        } catch (Exception e) {
                        }
                        // The same array is changed again, so for the same example the second send
                        // goes to 192.168.255.255.
                        ips[2] = (byte) 0xff;
                        try {
                            mUdpSocket.send(new DatagramPacket(msg.getBytes(), msg.getBytes().length, InetAddress.getByAddress(ips), mPort));
                        } catch (Exception e) {
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                onError(e);
                subscriber.onError(e);
            }
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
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


    public void broadcastForAux(int[] data) {
        byte[] mData = StringUtils.intArrayToByteArray(data);
        Observable.create(subscriber -> {
            try {
                for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    try {
                        mUdpSocket.send(new DatagramPacket(mData, mData.length, InetAddress.getByName("255.255.255.255"), mPort));
                        break;
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                onError(e);
                subscriber.onError(e);
            }
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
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
     * Sends msg to ip on the same port number that this client is bound to.
     */
    public void sendData(String ip, String msg) {
        Observable.create(subscriber -> {
            try {
                msg.getBytes();
                // getByName accepts a literal address or a host name, which is resolved on this io
                // thread; any failure goes to onError and clears mSubscriber.
                mUdpSocket.send(new DatagramPacket(msg.getBytes(), msg.getBytes().length, InetAddress.getByName(ip), mPort));
            } catch (Exception e) {
                e.printStackTrace();
                onError(e);
                subscriber.onError(e);
            }
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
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
     * Acts only while the chain is live and the socket is open: state 3 (onManualQuit) is emitted
     * first, then the unsubscribe closes the socket, and clearing mSubscriber makes the next start
     * build a new chain.
     */
    public void stopUdpServer() {
        if (mSubscriber != null && !mSubscriber.isUnsubscribed() && socketIsValid()) {
            mSubscriber.onNext(new TcpUdpEntity(3, null));
            mSubscriber.unsubscribe();
            mSubscriber = null;
        }
    }

    public void onNext(TcpUdpEntity entity) {
        // Read once into a local so that if another thread clears the field between the check and
        // the call, no null is dereferenced.
        Subscriber<? super TcpUdpEntity> s = mSubscriber;
        if (s != null && !s.isUnsubscribed()) {
            s.onNext(entity);
        }
    }

    /**
     * Uses the same local copy; after delivery the subscriber is unsubscribed, which closes the
     * socket, and the field is cleared.
     */
    public void onError(Throwable e) {
        Subscriber<? super TcpUdpEntity> s = mSubscriber;
        if (s != null && !s.isUnsubscribed()) {
            s.onError(e);
            s.unsubscribe();
            mSubscriber = null;
        }
    }

    public boolean socketIsValid() {
        return mUdpSocket != null && !mUdpSocket.isClosed();
    }


    /**
     * Callbacks for socket events; signature() is the identity used for duplicate checks and
     * removal.
     */
    public interface IUdp {


        void onSocketReady(int port);

        void onDataReceive(int port, String data);

        void onManualQuit(int port);

        void onQuit(int port, Throwable e);

        String signature();

    }

}
