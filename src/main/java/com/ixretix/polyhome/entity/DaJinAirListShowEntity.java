/*
 * A mutable row model for one indoor unit, filled field by field through setters. Fields start
 * null or 0 until set, so a row can be shown half filled.
 */
package com.ixretix.polyhome.entity;

/**
 * One Daikin indoor unit as the list shows it: outdoor address, position and its connect and communication
 * state.
 */
public class DaJinAirListShowEntity {

    /**
     * Write-only here: there is a setter but no getter.
     */
    private String sn;
    private String productname;
    private String name;
    /**
     * The outdoor address as an int; 0 until set.
     */
    private int addr;
    /**
     * Position under that address; also 0 until set.
     */
    private int position;
    /**
     * Both states are held as display text, not codes.
     */
    private String connectstate;
    private String communicationstate;

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAddr() {
        return addr;
    }

    public void setAddr(int addr) {
        this.addr = addr;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getConnectstate() {
        return connectstate;
    }

    public void setConnectstate(String connectstate) {
        this.connectstate = connectstate;
    }

    public String getCommunicationstate() {
        return communicationstate;
    }

    public void setCommunicationstate(String communicationstate) {
        this.communicationstate = communicationstate;
    }
}
