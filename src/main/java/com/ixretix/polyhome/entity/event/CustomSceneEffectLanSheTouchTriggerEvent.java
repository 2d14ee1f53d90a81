package com.ixretix.polyhome.entity.event;

/** A fresh-air setting was picked for a scene: value of type ("model", "exhaust" or "blowing"). */
public class CustomSceneEffectLanSheTouchTriggerEvent {

    private String value;
    private String type;

    public CustomSceneEffectLanSheTouchTriggerEvent(String value, String type) {
        this.value = value;
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }
}
