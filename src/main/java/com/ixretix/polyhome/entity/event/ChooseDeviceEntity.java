package com.ixretix.polyhome.entity.event;

/** The devices for a scene were chosen; deviceType is "device" (effects) or "trigger". */
public class ChooseDeviceEntity {

    private String deviceType;

    public ChooseDeviceEntity(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceType() {
        return deviceType;
    }
}
