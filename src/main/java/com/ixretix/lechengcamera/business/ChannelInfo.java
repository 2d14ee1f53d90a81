package com.ixretix.lechengcamera.business;

/**
 * One video channel of a LeCheng device, as listed by the LeCheng cloud. The uuid is
 * "index$deviceCode", so a channel can be named in one string (see Business.AsynControlPtz).
 */
public class ChannelInfo {

    public enum ChannelState {
        Online, Offline
    }

    private final String mDeviceCode;
    private final int mIndex;
    private final String mName;
    private final int mAbility;
    private final ChannelState mState;

    public ChannelInfo(String deviceCode, int index, String name, int ability, ChannelState state) {
        mDeviceCode = deviceCode;
        mIndex = index;
        mName = name;
        mAbility = ability;
        mState = state;
    }

    public String getDeviceCode() {
        return mDeviceCode;
    }

    public int getIndex() {
        return mIndex;
    }

    public String getName() {
        return mName;
    }

    public String getUuid() {
        return mIndex + "$" + mDeviceCode;
    }

    /**
     * Bit flags of what the channel can do; 0x40 means pan/tilt/zoom.
     */
    public int getAbility() {
        return mAbility;
    }

    public ChannelState getState() {
        return mState;
    }
}
