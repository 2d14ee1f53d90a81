/*
 * Mutable holder for a single hasTrigger flag, which is false until it is set.
 */
package com.ixretix.polyhome.entity.event;

public class EditSceneChoosedDeviceEvent {

    private boolean hasTrigger;

    public boolean isHasTrigger() {
        return hasTrigger;
    }

    public void setHasTrigger(boolean hasTrigger) {
        this.hasTrigger = hasTrigger;
    }
}
