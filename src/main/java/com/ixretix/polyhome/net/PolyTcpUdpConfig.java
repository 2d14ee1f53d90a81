package com.ixretix.polyhome.net;

/**
 * Ports of the gateway protocol. sLocalTcpPort is both the gateway's TCP port and the port of the
 * phone's own server socket during discovery; sUdpServerPort is where the discovery broadcast goes.
 * Each can be overridden by the system property named beside it.
 */
public class PolyTcpUdpConfig {

    /** "polyhome.tcpPort" */
    public static int sLocalTcpPort = Integer.getInteger("polyhome.tcpPort", 8625);
    /** "polyhome.udpPort" */
    public static int sUdpServerPort = Integer.getInteger("polyhome.udpPort", 8626);
    /** Shown as the host address when not in local mode, "polyhome.cloudServer". */
    public static String sCloudServer = System.getProperty("polyhome.cloudServer", "127.0.0.1");
}
