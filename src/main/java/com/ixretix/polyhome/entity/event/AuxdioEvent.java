/*
 * Mutable holder pairing an int array with an IP string, both null until their setters are called.
 */
package com.ixretix.polyhome.entity.event;

public class AuxdioEvent {
    private int[] receiveintdata;
    private String quest_ip;

    public int[] getReceiveintdata() {
        return receiveintdata;
    }

    /**
     * Stores the caller's array reference, not a copy, so later writes to that array show through
     * the getter.
     */
    public void setReceiveintdata(int[] receiveintdata) {
        this.receiveintdata = receiveintdata;
    }

    public String getQuest_ip() {
        return quest_ip;
    }

    public void setQuest_ip(String quest_ip) {
        this.quest_ip = quest_ip;
    }

}
