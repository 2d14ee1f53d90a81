// Stand-in for the Baidu location SDK (not served by any registry): one location fix. Only the
// members the app reads.
package com.baidu.location;

public class BDLocation {

    /**
     * A fix found from the network.
     */
    public static final int TypeNetWorkLocation = 161;
    /**
     * The location server failed; such a fix holds no place.
     */
    public static final int TypeServerError = 167;

    private final int mLocType;
    private final String mCity;

    BDLocation(int locType, String city) {
        mLocType = locType;
        mCity = city;
    }

    public int getLocType() {
        return mLocType;
    }

    public String getCity() {
        return mCity;
    }
}
