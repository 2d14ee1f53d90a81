/*
 * Pairs an air-cleaner state data entity with an sn string; it can be built empty and filled
 * through setters, or built with both values at once.
 */
package com.ixretix.polyhome.entity.event;

import com.ixretix.polyhome.entity.YXAirCleanerReadStateEntity;

public class YXAirCleanerUpdataEvent {


    private YXAirCleanerReadStateEntity.DataEntity entity;

    private String sn;

    /**
     * Leaves entity and sn null until the setters fill them.
     */
    public YXAirCleanerUpdataEvent() {
    }

    public YXAirCleanerUpdataEvent(YXAirCleanerReadStateEntity.DataEntity entity, String sn) {
        this.entity = entity;
        this.sn = sn;
    }

    public YXAirCleanerReadStateEntity.DataEntity getEntity() {
        return entity;
    }

    public String getSn() {
        return sn;
    }

    public void setEntity(YXAirCleanerReadStateEntity.DataEntity entity) {
        this.entity = entity;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    @Override
    public String toString() {
        // Builds the text from the entity's own toString and wraps sn in quotes; with both fields
        // null it prints YXAirCleanerUpdataEvent{entity=null, sn='null'}.
        return "YXAirCleanerUpdataEvent{" +
                "entity=" + entity +
                ", sn='" + sn + '\'' +
                '}';
    }
}
