package com.ixretix.polyhome.entity.event;

/** A room was picked in the room list ("0" = all devices). */
public class AllRoomClickEvent {

    private String roomId;
    private String roomName;

    public AllRoomClickEvent(String roomId, String roomName) {
        this.roomId = roomId;
        this.roomName = roomName;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }
}
