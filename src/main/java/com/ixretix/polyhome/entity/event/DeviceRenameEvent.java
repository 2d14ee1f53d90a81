/*
 * Holds three strings, deviceName, deviceSn and way, which the constructor sets together and
 * setters can change one at a time.
 */
package com.ixretix.polyhome.entity.event;

public class DeviceRenameEvent {

    private String deviceName;
    private String deviceSn;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    /**
     * Takes three String arguments in the order name, sn, way; since all share one type, a swapped
     * call compiles without complaint.
     */
    public DeviceRenameEvent(String name, String sn, String way) {
        this.deviceName = name;
        this.deviceSn = sn;
        this.way = way;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    /**
     * Declared after the methods, but field position does not matter here because the constructor
     * assigns it.
     */
    private String way;
}
