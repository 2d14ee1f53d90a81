package com.ixretix.polyhome.entity.event;

/** One field (type) of a Yodar player's state changed to state. */
public class YodarStateUpdateEvent {

    private String type;
    private String sn;
    private String state;

    public YodarStateUpdateEvent(String type, String sn, String state) {
        this.type = type;
        this.sn = sn;
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public String getSn() {
        return sn;
    }

    public String getState() {
        return state;
    }
}
