/*
 * Wraps one netNumber string, which the constructor stores unchecked and the setter can replace.
 */
package com.ixretix.polyhome.entity.event;

public class NetNumberEvent {

    private String netNumber;

    public NetNumberEvent(String netNumber) {
        this.netNumber = netNumber;
    }

    public String getNetNumber() {
        return netNumber;
    }

    public void setNetNumber(String netNumber) {
        this.netNumber = netNumber;
    }
}
