package com.ixretix.polyhome.entity.event;

/** The current family changed (or its binding did); screens drop their data and load it again. */
public class SwitchFamilyEvent {

    private long delay;

    public SwitchFamilyEvent() {
    }

    public SwitchFamilyEvent(long delay) {
        this.delay = delay;
    }

    public long getDelay() {
        return delay;
    }
}
