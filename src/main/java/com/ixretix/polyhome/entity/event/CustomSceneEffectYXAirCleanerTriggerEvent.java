package com.ixretix.polyhome.entity.event;

/** An air cleaner setting was picked for a scene: the mode ("model1", "open", ...) and its value. */
public class CustomSceneEffectYXAirCleanerTriggerEvent {

    private String model;
    private String value;

    public CustomSceneEffectYXAirCleanerTriggerEvent(String model, String value) {
        this.model = model;
        this.value = value;
    }

    public String getModel() {
        return model;
    }

    public String getValue() {
        return value;
    }
}
