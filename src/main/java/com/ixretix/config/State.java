/*
 * Integer codes for connection states; the values 1 to 5 are distinct but are not numbered in the
 * order the states are listed.
 */
package com.ixretix.config;

public class State {

    // 未连接
    public static final int STATE_DISCONNECTED = 3;
    // 本机接收时已连接（蓝牙打开）
    public static final int STATE_CONNECTED = 1;

    // 本机上已连接，远端服务器未连接（还未经过验证）
    public static final int STATE_ALREADY_CONNECTED = 4;
    // 本机连接时，接收
    public static final int STATE_RECEIVED = 2;
    // 应用已经连接上蓝牙设备（已经经过验证）
    public static final int STATE_CLIENT_CONNECTED = 5;

}
