package com.ixretix.polyhome.entity.event;

/** The alarm plan period at position was deleted. */
public class LeChengCameraOtherSetupRemindTimeAdapterDeleteEvent {

    private int position;

    public LeChengCameraOtherSetupRemindTimeAdapterDeleteEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
