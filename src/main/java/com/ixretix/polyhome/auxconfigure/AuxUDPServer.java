/*
 * Discovers audio devices on the local network over UDP. A lazily built singleton runs two receive
 * threads, one on a broadcast port and one on a point-to-point port, and each send runs on its own
 * short-lived thread. Call initServerPort before startUDPServer. disconectRegisterServer closes
 * every socket, which ends both receive loops. Replies on the point port are parsed into an
 * AuxdioEntity and posted on RxBus. The sockets and the last packets sit in public static fields,
 * which the sender, both receive threads and the close method share.
 */
package com.ixretix.polyhome.auxconfigure;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.basic.StringUtils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.Config;
import com.ixretix.polyhome.entity.AuxdioEntity;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Enumeration;

public class AuxUDPServer {

    /**
     * Built on the first getInstance call, which also reads the local IP address once through the
     * constructor.
     */
    private static AuxUDPServer sInstance = null;


    // UDPSever
    public static DatagramSocket udpReceiveBroadSocket = null;
    /**
     * Every broadcast receive reuses this packet. receive() resets its length to the size of the
     * newest datagram.
     */
    public static DatagramPacket udpReceiveBroadPacket = null;


    public static DatagramSocket udpReceivePointSocket = null;
    public static DatagramPacket udpReceivePointPacket = null;

    /**
     * All send threads share this socket. It is created on the first send, and again on the next
     * send after disconectRegisterServer has closed it.
     */
    public static DatagramSocket udpSendSocket = null;
    public static DatagramPacket udpSendPacket = null;

    /**
     * -1 means the port is not configured. The receive threads read these fields only when they
     * start, so a later initServerPort call has no effect on running listeners.
     */
    private int mUDPServerPort = -1;
    private int mUDPPointPort = -1;

    /**
     * A new object is created for each parsed reply, so an entity already posted on RxBus is not
     * changed by later packets.
     */
    private AuxdioEntity mAuxdioEntity;

    private Thread mRecvBroadThread = null;
    private Thread mRecvPointThread = null;

    /**
     * Only the length of this array, 11, is read: point-port packets of 11 bytes or fewer are
     * logged as self-sent and not parsed.
     */
    private int[] mDdata = new int[]{0xFF, 0xfe, 0x0, 0xff, 0xf0, 0x0, 0x20, 0x0, 0x0, 0x0, 0x00};
    /**
     * Broadcast packets whose source address equals this value are skipped as the device's own
     * traffic.
     */
    private String mLocalIPAddress;


    private AuxUDPServer() {
        // 获取本机IP
        mLocalIPAddress = getLocalIpAddress();
    }


    public static AuxUDPServer getInstance() {
        if (sInstance == null) {
            synchronized (AuxUDPServer.class) {
                if (sInstance == null) {
                    sInstance = new AuxUDPServer();
                }
            }
        }
        return sInstance;
    }

    /**
     * @param receivePort 接收广播数据 用的 端口号
     * @param sendPort    接收点对点数据 用的 端口号
     */
    public void initServerPort(int receivePort, int sendPort) {
        // receivePort binds the broadcast listener and sendPort binds the point-to-point listener,
        // whatever the parameter names suggest.
        mUDPServerPort = receivePort;
        mUDPPointPort = sendPort;
    }

    /**
     * 启动广播接收线程和点对点接收线程
     */
    public void startUDPServer() {


        // Start is refused only when neither port has been set.
        if (mUDPServerPort == -1 && mUDPPointPort == -1) {
            JLog.e("not set UDPAuxPort");
        } else {


            // Each receive thread is started at most once until disconectRegisterServer, so
            // repeated calls add no threads.
            if (mRecvBroadThread == null) {
                mRecvBroadThread = new Thread(new UDPReceBroadRunnable());
                mRecvBroadThread.start();
            }

            if (mRecvPointThread == null) {
                mRecvPointThread = new Thread(new UDPRecePointRunnable());
                mRecvPointThread.start();
            }
        }

    }

    /**
     * 关闭网络连接
     */
    public void disconectRegisterServer() {
// 断开所有端口
        if (udpReceiveBroadSocket != null && !udpReceiveBroadSocket.isClosed()) {
            // Closing a socket makes the receive call blocked on it throw, which breaks that
            // runnable's loop.
            udpReceiveBroadSocket.close();
        }

        if (udpReceivePointSocket != null && !udpReceivePointSocket.isClosed()) {
            udpReceivePointSocket.close();
        }

        if (udpSendSocket != null && !udpSendSocket.isClosed()) {
            udpSendSocket.close();
        }
        // The closed sockets end both receive loops, so startUDPServer may start them again.
        mRecvBroadThread = null;
        mRecvPointThread = null;
    }


    /**
     * @param intdata : 发送的数据
     * @param ip      : 发送的ip 地址
     * @description : 如果 ip  为广播 地址 默认发送3次
     * 开一个线程 发送UDP数据包
     */

    public static void sendUDPBroadData(final int[] intdata, final String ip, final int port) {
        // Each call gets its own thread, so the caller never waits through the roughly three
        // seconds a broadcast takes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Null or empty data sends nothing and creates no socket.
                if (intdata != null && intdata.length > 0) {

                    JLog.e("发送数据int :" + Arrays.toString(intdata));
                    // The bytes from StringUtils.intArrayToByteArray go on the wire. The hex
                    // strings are built only for the log.
                    byte[] data = StringUtils.intArrayToByteArray(intdata);
                    String[] dataStr = StringUtils.intArrayToHexStringArray(intdata);
                    JLog.e("发送数据String :" + Arrays.toString(dataStr));

                    try {
                        // The check and the creation share the class lock, so two concurrent sends
                        // cannot each create a socket.
                        synchronized (AuxUDPServer.class) {
                            if (udpSendSocket == null || udpSendSocket.isClosed()) {
                                udpSendSocket = new DatagramSocket();
                            }
                        }
                        // 发送广播
                        udpSendSocket.setBroadcast(true);

                        DatagramPacket sendPacket = null;
                        try {
                            InetAddress adress = InetAddress.getByName(ip);
                            sendPacket = new DatagramPacket(data, data.length, adress, port);
                            udpSendPacket = sendPacket;

                        } catch (UnknownHostException e) {
                            e.printStackTrace();
                        }


                        // The plain string compare with Config.AuxBroadIP picks the mode. The
                        // broadcast address gets three sends, at about 1 s, 2 s and 3 s after the
                        // thread starts. Any other address gets a single immediate send.
                        if (ip.equals(Config.AuxBroadIP)) {


                            for (int i = 0; i < 3; i++) {
                                try {
                                    // The pause comes before each send. If it is interrupted, the
                                    // thread logs it and still sends.
                                    Thread.sleep(1000);

                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                try {
                                    JLog.e("广播数据第" + "  " + (i + 1) + "  次");

                                    udpSendSocket.send(sendPacket);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }


                        } else {
                            //  直接发送单播

                            try {
                                JLog.e("向 " + ip + " 发送数据");
                                udpSendSocket.send(sendPacket);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }

                    } catch (SocketException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }


    /**
     * @description: 接收线程 创建线程 接收连接上线
     */
    private class UDPReceBroadRunnable implements Runnable {

        @Override
        public void run() {
            // The buffer is 1024 bytes, and receive() truncates any longer datagram to that size.
            byte[] data = new byte[1024];
            try {
                // Stored in the static field so that disconectRegisterServer can close it.
                udpReceiveBroadSocket = new DatagramSocket(mUDPServerPort);
                udpReceiveBroadPacket = new DatagramPacket(data, data.length);
            } catch (SocketException e) {
                e.printStackTrace();
            }

            while (true) {
                try {
                    // Blocks until a datagram arrives. Any exception, including the one raised
                    // after close, ends the thread.
                    udpReceiveBroadSocket.receive(udpReceiveBroadPacket);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }


                if (udpReceiveBroadPacket.getAddress() != null) {

                    // InetAddress.toString returns "hostname/literal" with an empty host name when
                    // none is known. Stripping only the leading slash leaves the bare literal,
                    // which is compared with mLocalIPAddress.
                    String quest_ip = udpReceiveBroadPacket.getAddress().toString();
                    if (quest_ip.startsWith("/")) {
                        quest_ip = quest_ip.substring(1);

                    }

                    if (quest_ip.equals(mLocalIPAddress)) {

                        // 本机发送的包/


                    } else {

                        // Exactly getLength() bytes are copied because the shared buffer still
                        // holds bytes from earlier, longer packets.
                        byte[] receivebytesdata = new byte[udpReceiveBroadPacket.getLength()];
                        System.arraycopy(udpReceiveBroadPacket.getData(), 0, receivebytesdata, 0, udpReceiveBroadPacket.getLength());

                        int[] receiveintdata = null;
                        if (receivebytesdata != null && receivebytesdata.length > 0) {

                            receiveintdata = StringUtils.byteArrayTointArray(receivebytesdata);

                            StringUtils.intArrayToHexStringArray(receiveintdata);


                        }


                    }
                }
            }
        }
    }


    /**
     * @description: 点对点接收线程 创建线程 接收连接上线
     */
    private class UDPRecePointRunnable implements Runnable {
        /**
         * These fields live as long as the runnable. Every reply that gets parsed overwrites them
         * before they are read.
         */
        int mNicknameLength = 0;
        int mQuestIpLength = 0;
        int mZoneNumber = 0;
        String mDeviceID = null;
        String mDeviceName = null;

        @Override
        public void run() {

            JLog.e("Run UDP RecePointServer");

            byte[] data = new byte[1024];
            try {
                // If the port cannot be bound, the thread returns at once and no point replies are
                // received.
                udpReceivePointSocket = new DatagramSocket(mUDPPointPort);
                udpReceivePointPacket = new DatagramPacket(data, data.length);
            } catch (SocketException e) {
                e.printStackTrace();
                return;
            }

            while (true) {
                try {
                    udpReceivePointSocket.receive(udpReceivePointPacket);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }


                if (udpReceivePointPacket != null && udpReceivePointPacket.getAddress() != null) {

                    String quest_ip = udpReceivePointPacket.getAddress().toString();
                    if (quest_ip.startsWith("/")) {
                        quest_ip = quest_ip.substring(1);

                    }


                    // 接收数据包长度大于 自发 长度

                    if (udpReceivePointPacket.getLength() > mDdata.length) {


                        JLog.e("Point_quest_ip: " + quest_ip + " 设备回包");


                        byte[] receivebytesdata = new byte[udpReceivePointPacket.getLength()];
                        System.arraycopy(udpReceivePointPacket.getData(), 0, receivebytesdata, 0, udpReceivePointPacket.getLength());

                        int[] receiveintdata = null;
                        if (receivebytesdata != null && receivebytesdata.length > 0) {

                            receiveintdata = StringUtils.byteArrayTointArray(receivebytesdata);

                            StringUtils.intArrayToHexStringArray(receiveintdata);


                        }

                        if (receiveintdata != null && receiveintdata.length > 9) {


                            // Reply layout, with N as the value at index 9: nickname bytes at
                            // indices 10 to 9+N, a length L at index 10+N, the zone count at
                            // 11+N+L, and six ID values from 17+N+L. For example, N=4 and L=12
                            // puts L at 14, the zone at 27 and the ID at 33..38.
                            mNicknameLength = receiveintdata[9];
                            // Rejects a reply whose L index (10+N) would lie outside the packet.
                            // For example, N=5 needs more than 15 values.
                            if (mNicknameLength < 0
                                    || mNicknameLength + 9 + 1 >= receiveintdata.length
                                    || 10 + mNicknameLength > receivebytesdata.length) {
                                JLog.e("Point_quest_ip: " + quest_ip + " 设备回包长度异常");
                                continue;
                            }
                            mQuestIpLength = receiveintdata[mNicknameLength + 9 + 1];
                            // The full record needs at least N+L+23 values, e.g. 39 for N=4 and
                            // L=12. Shorter replies are logged and skipped without posting
                            // anything.
                            if (mQuestIpLength < 0
                                    || mNicknameLength + 9 + 3 + mQuestIpLength + 1 + 4 + 6 > receiveintdata.length) {
                                JLog.e("Point_quest_ip: " + quest_ip + " 设备回包长度异常");
                                continue;
                            }
                            byte[] mNickname = new byte[mNicknameLength];
                            int[] mWifiId = new int[6];
                            System.arraycopy(receivebytesdata, 10, mNickname, 0, mNicknameLength);

                            // The raw nickname bytes are turned into a String by
                            // StringUtils.gbkbyte2utf.
                            mDeviceName = StringUtils.gbkbyte2utf(mNickname);

                            // 设备 zone 数
                            mZoneNumber = receiveintdata[mNicknameLength + 9 + 2 + mQuestIpLength];
                            // Copies the six values from index N+L+17, skipping the L values after
                            // index 10+N and the five after the zone count.
                            System.arraycopy(receiveintdata, mNicknameLength + 9 + 3 + mQuestIpLength + 1 + 4, mWifiId, 0, 6);


                            // toHexString adds no zero padding, so values 1, 2, 10, 11, 255, 16
                            // give "1:2:a:b:ff:10".
                            mDeviceID = Integer.toHexString(mWifiId[0]) + ":" + Integer.toHexString(mWifiId[1]) + ":" +
                                    Integer.toHexString(mWifiId[2]) + ":" +
                                    Integer.toHexString(mWifiId[3]) + ":" +
                                    Integer.toHexString(mWifiId[4]) + ":" +
                                    Integer.toHexString(mWifiId[5]);


                            mAuxdioEntity = new AuxdioEntity();

                            mAuxdioEntity.setdeviceName(mDeviceName);
                            mAuxdioEntity.setIp(quest_ip);
                            mAuxdioEntity.setwifiId(mDeviceID);
                            // Any zone count above 1 is stored as 2, and exactly 1 as 1. Zero or
                            // negative leaves the new entity at its default 0.
                            if (mZoneNumber > 1) {

                                mAuxdioEntity.setZoneNumber(2);
                            } else if (mZoneNumber == 1) {
                                mAuxdioEntity.setZoneNumber(mZoneNumber);
                            }

                            // Each valid reply is posted once on RxBus, so subscribers see one
                            // entity per reply, repeats included.
                            RxBus.INSTANCE.send(mAuxdioEntity);
                        }


                    } else {
                        JLog.e("Point_quest_ip: " + quest_ip + " 自发数据包");

                    }


                }
            }
        }


    }

    /**
     * @description 获取本机IP 地址
     */

    public String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();

                    // The first non-loopback IPv4 address in enumeration order wins. IPv6
                    // addresses are passed over.
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {

            JLog.e(ex.toString());
        }
        // An empty result, either because no address was found or because enumeration failed,
        // leaves the broadcast filter skipping nothing.
        return "";
    }
}
