/*
 * Keeps one UdpClient per port, keyed by the port's decimal string and created on first request;
 * getUdpServer is synchronized, so concurrent first calls for a port share one instance.
 */
package com.ixretix.udplib;

import java.util.concurrent.ConcurrentHashMap;

public enum UdpClientManager {

    INSTANCE;

    private ConcurrentHashMap<String,UdpClient> mTcpClientMap = new ConcurrentHashMap<>();

    public synchronized UdpClient getUdpServer(int port) {
        UdpClient udpServer = mTcpClientMap.get(port + "");
        if (udpServer == null) {
            udpServer = new UdpClient(port);
            mTcpClientMap.put(port + "", udpServer);
        }
        return udpServer;

    }


}
