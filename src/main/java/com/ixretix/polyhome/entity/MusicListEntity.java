package com.ixretix.polyhome.entity;

/**
 * A song in the Auxdio lists: name is the trimmed song name, ip the song name as received, check whether it
 * plays.
 */
public class MusicListEntity {

    private String name;
    private String ip;
    private boolean check;

    public MusicListEntity(String name, String ip, boolean check) {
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
