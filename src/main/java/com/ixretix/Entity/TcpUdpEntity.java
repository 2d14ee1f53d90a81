package com.ixretix.Entity;

import java.net.DatagramPacket;

/**
 * One event of the tcp/udp libraries: a state code, the text received with it, and an optional
 * object (the accepted client Socket) or the UDP packet it came in.
 */
public class TcpUdpEntity {

    private int mState;
    private String mData;
    private Object mObj;
    private DatagramPacket mUdpPacket;

    public TcpUdpEntity(int state, String data) {
        mState = state;
        mData = data;
    }

    public int getState() {
        return mState;
    }

    public String getData() {
        return mData;
    }

    public Object getObj() {
        return mObj;
    }

    public void setObj(Object obj) {
        mObj = obj;
    }

    public DatagramPacket getUdpPacket() {
        return mUdpPacket;
    }

    public void setUdpPacket(DatagramPacket udpPacket) {
        mUdpPacket = udpPacket;
    }
}
