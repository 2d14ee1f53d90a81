/*
 * Bundles a list of remote device beans with an int position; the constructor sets both, and
 * getters and setters expose each one.
 */
package com.ixretix.polyhome.entity.event;

import com.ixretix.polyhome.entity.RemoteDeviceTempEntity;

import java.util.List;

public class RemoteControlKeyDataListEvent {


    private List<RemoteDeviceTempEntity.ParamBean.DeviceBean> remoteKyList;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private int position;

    public List<RemoteDeviceTempEntity.ParamBean.DeviceBean> getRemoteKyList() {
        return remoteKyList;
    }

    public void setRemoteKyList(List<RemoteDeviceTempEntity.ParamBean.DeviceBean> remoteKyList) {
        this.remoteKyList = remoteKyList;
    }

    /**
     * Keeps the list reference rather than a copy, so changes that either side makes after
     * construction are visible to the other.
     */
    public RemoteControlKeyDataListEvent(List<RemoteDeviceTempEntity.ParamBean.DeviceBean> remoteKyList, int position) {
        this.remoteKyList = remoteKyList;
        this.position = position;
    }
}
