/*
 * Carries a list of scene device beans together with an int position, both given to the
 * constructor and replaceable later through setters.
 */
package com.ixretix.polyhome.entity.event;

import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;

import java.util.List;

public class CustomSceneEffectDeviceDetailEvent {
    public CustomSceneEffectDeviceDetailEvent(List<SaveSceneEntity.ParamBean.DeviceBean> device, int position) {
        // Keeps the list reference as passed rather than copying it, so the creator and any reader
        // share the same list object.
        this.device = device;
        this.position = position;
    }

    private List<SaveSceneEntity.ParamBean.DeviceBean> device;
    private int position;

    public List<SaveSceneEntity.ParamBean.DeviceBean> getDevice() {
        return device;
    }

    public void setDevice(List<SaveSceneEntity.ParamBean.DeviceBean> device) {
        this.device = device;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
