/*
 * Tells listeners which room page is now shown, with its name and id, both fixed at construction.
 */
package com.ixretix.polyhome.entity.event;

/** The room page shown on the device screen changed. */
public class DevicePageChangeNotifyDeviceFragmentEvent {

    private String roomName;
    private String roomId;

    /**
     * Takes the name first and the id second, the reverse of AllRoomClickEvent; both are Strings,
     * so swapping them still compiles.
     */
    public DevicePageChangeNotifyDeviceFragmentEvent(String roomName, String roomId) {
        this.roomName = roomName;
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomId() {
        return roomId;
    }
}
