/*
 * Mutable record for one discovered audio device. AuxUDPServer fills deviceName, ip, wifiId and
 * zoneNumber from a reply and posts it on RxBus. The six-argument constructor also sets mode and
 * isCheck. Accessor names keep their lowercase forms, such as getdeviceName.
 */
package com.ixretix.polyhome.entity;

public class AuxdioEntity {

    public AuxdioEntity() {
    }

    public AuxdioEntity(String deviceName, int zoneNumber, String ip, String wifiID, String mode, boolean isCheck) {

        this.deviceName = deviceName;
        this.zoneNumber = zoneNumber;
        this.ip = ip;
        this.wifiId = wifiID;
        this.mode = mode;
        this.isCheck = isCheck;
    }

    private String deviceName;

    /**
     * 0 unless set. AuxUDPServer stores only 1 or 2.
     */
    private int zoneNumber;

    private String ip;

    /**
     * Colon-separated hex string built by AuxUDPServer from six reply values.
     */
    private String wifiId;

    private String mode;

    private String state;

    private boolean isCheck;

    public int getZoneNumber() {
        return zoneNumber;
    }

    public void setZoneNumber(int zoneNumber) {
        this.zoneNumber = zoneNumber;
    }

    public String getdeviceName() {
        return deviceName;
    }

    public void setdeviceName(String name) {
        this.deviceName = name;
    }

    public String getwifiId() {
        return wifiId;
    }

    public void setwifiId(String wifiId) {
        this.wifiId = wifiId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Separate from deviceName. No code here copies one into the other.
     */
    private String name;

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
