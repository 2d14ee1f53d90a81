package com.ixretix.polyhome.entity.event;

/** Asks the device screen to show the room page at position. */
public class ChangeDevicePositionEvent {

    private int position;

    public ChangeDevicePositionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
