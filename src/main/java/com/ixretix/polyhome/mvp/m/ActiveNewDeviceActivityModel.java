/*
 * Model for a device-activation screen whose single action builds an AllowIntoNet TCP JSON command
 * with an empty key-value payload and hands it to the shared NetDispatcher, returning nothing to
 * the caller.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.activity.ActiveNewDeviceActivityPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class ActiveNewDeviceActivityModel extends BaseModel<ActiveNewDeviceActivityPresenter> {

    public ActiveNewDeviceActivityModel(ActiveNewDeviceActivityPresenter presenter) {
        super(presenter);
    }

    public void sendActiveHostData() {
        NetDispatcher.getInstance().sendData(NetHelper.createTcpJson(KeyValueCreator.empty(), "AllowIntoNet"));
    }

}
