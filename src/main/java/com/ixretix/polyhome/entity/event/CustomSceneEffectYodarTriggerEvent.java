/*
 * Bundles the Auxdio action chosen for a scene into one mutable object filled through setters:
 * action, a type code, a position, the room entry and the song entry, both entries taken from
 * AuxDeviceReportEntity. There is only the default constructor, so any field never set stays null
 * or 0.
 */
package com.ixretix.polyhome.entity.event;

import com.ixretix.polyhome.entity.AuxDeviceReportEntity;

/**
 * An Auxdio (Yodar) action was picked for a scene: action, type (1 power ... 7 song), the room, the source
 * position and the song.
 */
public class CustomSceneEffectYodarTriggerEvent {

    private String action;
    /**
     * Reads 0 when setType is never called, which is outside the 1 to 7 codes.
     */
    private int type;
    /**
     * Also 0 by default, which is a valid first index, so an unset position cannot be told from
     * position 0.
     */
    private int position;
    private AuxDeviceReportEntity.DataBean.AuxRoomEntityBean roomEntity;
    /**
     * Held by reference as passed in, so later changes to that song entry show through this event.
     */
    private AuxDeviceReportEntity.DataBean.AuxPlayListEntityBean.MMusicEntitiesBean data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public AuxDeviceReportEntity.DataBean.AuxRoomEntityBean getRoomEntity() {
        return roomEntity;
    }

    public void setRoomEntity(AuxDeviceReportEntity.DataBean.AuxRoomEntityBean roomEntity) {
        this.roomEntity = roomEntity;
    }

    public AuxDeviceReportEntity.DataBean.AuxPlayListEntityBean.MMusicEntitiesBean getData() {
        return data;
    }

    public void setData(AuxDeviceReportEntity.DataBean.AuxPlayListEntityBean.MMusicEntitiesBean data) {
        this.data = data;
    }
}
