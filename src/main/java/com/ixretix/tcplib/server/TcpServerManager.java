/*
 * Keeps one TcpServer per port, keyed by the port's decimal string and created on first request;
 * getTcpServer is synchronized, so concurrent first calls for a port share one instance.
 */
package com.ixretix.tcplib.server;

import java.util.concurrent.ConcurrentHashMap;

public enum TcpServerManager {

    INSTANCE;

    private ConcurrentHashMap<String,TcpServer> mTcpServerMap = new ConcurrentHashMap<>();

    public synchronized TcpServer getTcpServer(int port) {
        TcpServer tcpServer = mTcpServerMap.get(port + "");
        if (tcpServer == null) {
            tcpServer = new TcpServer(port);
            mTcpServerMap.put(port + "", tcpServer);
        }
        return tcpServer;

    }

}
