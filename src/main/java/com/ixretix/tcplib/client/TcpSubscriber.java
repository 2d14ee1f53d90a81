/*
 * Turns TcpUdpEntity state codes into named callbacks tagged with one host and port: 1 connected,
 * 2 data, 3 manual disconnect, 4 already connected. An error becomes onDisconnect.
 */
package com.ixretix.tcplib.client;

import com.ixretix.Entity.TcpUdpEntity;

import rx.Subscriber;

abstract public class TcpSubscriber extends Subscriber<TcpUdpEntity> {

    private String mHost;
    private int mPort;

    public TcpSubscriber(String host, int port) {
        mHost = host;
        mPort = port;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onDisconnect(mHost, mPort, e);
    }

    @Override
    public void onNext(TcpUdpEntity entity) {
        switch (entity.getState()) {
            // Falls through to case 4, so a new connection fires onConnected and then
            // onAlreadyConnected. Unknown states are ignored.
            case 1:
                onConnected(mHost, mPort);
                //连接成功后同样通知已连接
            case 4:
                onAlreadyConnected(mHost, mPort);
                break;

            case 2:
                onReceivedData(mHost, mPort, entity.getData());
                break;
            case 3:
                onManualDisconnect(mHost, mPort);
                break;
        }
    }

    abstract public void onConnected(String host, int port);

    abstract public void onAlreadyConnected(String host, int port);

    abstract public void onReceivedData(String host, int port, String data);

    abstract public void onDisconnect(String host, int port, Throwable e);

    abstract public void onManualDisconnect(String host, int port);

}
