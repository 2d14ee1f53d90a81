/*
 * Pairs an int position with an openNum string, both set by the constructor and replaceable
 * through setters.
 */
package com.ixretix.polyhome.entity.event;

public class LockNumNameAdapterEvent {

    private int position;
    private String openNum;

    /**
     * Stores both values as given, with no range check on position and no null check on openNum.
     */
    public LockNumNameAdapterEvent(int position, String openNum) {
        this.position = position;
        this.openNum = openNum;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getOpenNum() {
        return openNum;
    }

    public void setOpenNum(String openNum) {
        this.openNum = openNum;
    }
}
