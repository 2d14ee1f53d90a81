package com.ixretix.polyhome.entity;

/** A gateway found on the LAN: its name, IP and whether the user picked it. */
public class HostEntity {

    private String name;
    private String ip;
    private boolean check;

    public HostEntity(String name, String ip, boolean check) {
        this.name = name;
        this.ip = ip;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    public boolean isCheck() {
        return check;
    }

    public void setIsCheck(boolean check) {
        this.check = check;
    }
}
