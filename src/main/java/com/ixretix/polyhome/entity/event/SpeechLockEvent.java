/*
 * Mutable carrier of a speech lock trigger for a scene: lockTrigger, num, sn, state, way and the
 * list position, each set through its own setter. Its fields match IntelligentLockEvent and
 * YaleLockEvent one for one; only the type differs.
 */
package com.ixretix.polyhome.entity.event;

/** A speech lock trigger was set for a scene at position. */
public class SpeechLockEvent {

    /**
     * All string fields stay null until their setter runs.
     */
    private String lockTrigger;
    private String num;
    private String sn;
    private String state;
    private String way;
    /**
     * Stays 0 when setPosition is never called, which is also a valid first index.
     */
    private int position;

    public String getLockTrigger() {
        return lockTrigger;
    }

    public void setLockTrigger(String lockTrigger) {
        this.lockTrigger = lockTrigger;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
