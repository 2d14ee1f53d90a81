// Stand-in for the Auxdio music-host SDK's UDP control channel (not served by any registry). The app
// only starts it; the music hosts are driven through the home gateway.
package cn.com.auxdio.protocol.net;

public class AuxUdpUnicast {

    private static final AuxUdpUnicast INSTANCE = new AuxUdpUnicast();

    public static AuxUdpUnicast getInstance() {
        return INSTANCE;
    }

    public AuxUdpUnicast startWorking() {
        return this;
    }
}
