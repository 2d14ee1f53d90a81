package com.ixretix.polyhome.entity.event;

/** Result of learning an infrared key. */
public class InfraredLearnEvent {

    private boolean success;

    public InfraredLearnEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
