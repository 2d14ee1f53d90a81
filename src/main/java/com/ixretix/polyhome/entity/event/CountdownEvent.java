package com.ixretix.polyhome.entity.event;

/** One tick of the verification code countdown: the seconds left. */
public class CountdownEvent {

    private int count;

    public CountdownEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
