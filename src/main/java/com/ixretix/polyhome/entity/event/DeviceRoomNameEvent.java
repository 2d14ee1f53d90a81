/*
 * Plain mutable bean of three strings (roomName, sn, roomId) with only the default constructor, so
 * each field stays null until its setter is called.
 */
package com.ixretix.polyhome.entity.event;

public class DeviceRoomNameEvent {
    private String roomName;
    private String sn;
    private String roomId;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
