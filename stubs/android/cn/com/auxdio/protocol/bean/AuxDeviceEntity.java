// Stand-in for the Auxdio music-host SDK (not served by any registry): one music host found by the
// search. Only the members the app reads.
package cn.com.auxdio.protocol.bean;

public class AuxDeviceEntity {

    private final String mDevName;
    private final String mDevIP;
    private final String mDevMAC;
    private final int mDevModel;

    public AuxDeviceEntity(String devName, String devIP, String devMAC, int devModel) {
        mDevName = devName;
        mDevIP = devIP;
        mDevMAC = devMAC;
        mDevModel = devModel;
    }

    public String getDevName() {
        return mDevName;
    }

    public String getDevIP() {
        return mDevIP;
    }

    public String getDevMAC() {
        return mDevMAC;
    }

    /**
     * Model of the host (7 one zone, 6 eight zones).
     */
    public int getDevModel() {
        return mDevModel;
    }
}
