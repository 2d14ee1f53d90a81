/*
 * Model for the LeCheng binding screen; its one piece of logic decides whether a device name is
 * the LeCheng camera type.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.activity.BindLeChengActivityPresenter;

public class BindLeChengActivityModel extends BaseModel<BindLeChengActivityPresenter> {
    public BindLeChengActivityModel(BindLeChengActivityPresenter presenter) {
        super(presenter);
    }

    public static boolean isLeChengDevice(String deviceName){
        // Compares without regard to case, and a null name gives false because the literal is the
        // receiver.
        return "device_lecheng_camera".equalsIgnoreCase(deviceName);
    }
}
