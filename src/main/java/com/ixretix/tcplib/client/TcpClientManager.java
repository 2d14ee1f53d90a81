/*
 * Keeps one TcpClient for each "host:port" key in a process-wide enum singleton, creating it on
 * first request.
 */
package com.ixretix.tcplib.client;

import java.util.concurrent.ConcurrentHashMap;

public enum TcpClientManager {

    INSTANCE;

    private ConcurrentHashMap<String, TcpClient> mTcpClientMap = new ConcurrentHashMap<>();

    /**
     * Synchronized, so two threads asking for the same key get one shared instance.
     */
    public synchronized TcpClient getTcpClient(String host, int port) {
        String key = getKey(host, port);
        TcpClient tcpClient = mTcpClientMap.get(key);
        if (tcpClient == null) {
            tcpClient = new TcpClient(host, port);
            mTcpClientMap.put(key, tcpClient);
        }
        return tcpClient;
    }

    public ConcurrentHashMap<String, TcpClient> getAllTcpClient() {
        return mTcpClientMap;
    }
    public String getKey(String host, int port) {
        return host + ":" + port;
    }

    /**
     * Only empties the map; the clients' sockets are left as they are.
     */
    public void clear() {
        mTcpClientMap.clear();
    }

}
