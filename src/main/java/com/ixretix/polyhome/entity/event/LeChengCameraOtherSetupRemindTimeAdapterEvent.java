/*
 * Passes a tapped alarm plan period and its index to whoever edits it; both are set once in the
 * constructor.
 */
package com.ixretix.polyhome.entity.event;

import com.ixretix.polyhome.entity.LeChengCameraRemindTimeEntity;

/** The alarm plan period at position was tapped for editing. */
public class LeChengCameraOtherSetupRemindTimeAdapterEvent {

    /**
     * Held by reference as passed in, so editing this entity also changes the same object wherever
     * else it is referenced.
     */
    private LeChengCameraRemindTimeEntity entity;
    /**
     * Index of the tapped period.
     */
    private int position;

    public LeChengCameraOtherSetupRemindTimeAdapterEvent(LeChengCameraRemindTimeEntity entity, int position) {
        this.entity = entity;
        this.position = position;
    }

    public LeChengCameraRemindTimeEntity getEntity() {
        return entity;
    }

    public int getPosition() {
        return position;
    }
}
