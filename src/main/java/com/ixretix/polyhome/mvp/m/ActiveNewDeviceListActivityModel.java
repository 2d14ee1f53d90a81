/*
 * Model for the screen that lists and adds new devices, sending fire-and-forget TCP commands
 * through the shared NetDispatcher. It sends GetDevList to fetch the list, AddControlDevCmd to add
 * one by its code, and AllowIntoNet or ForbidIntoNet with empty payloads. No method returns a
 * result, and each builds its JSON with NetHelper.createTcpJson.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.activity.ActiveNewDeviceListActivityPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class ActiveNewDeviceListActivityModel extends BaseModel<ActiveNewDeviceListActivityPresenter> {

    public ActiveNewDeviceListActivityModel(ActiveNewDeviceListActivityPresenter presenter) {
        super(presenter);
    }

    public void fetchDeviceList() {
        String data = NetHelper.createTcpJson(KeyValueCreator.empty(), "GetDevList");
        NetDispatcher.getInstance().sendData(data);
    }

    public void addDevice(String sysnCode) {
        // sysnCode goes unchanged to KeyValueCreator.addDevice, which forms the payload of the add
        // command.
        String tcpJson = NetHelper.createTcpJson(KeyValueCreator.addDevice(sysnCode), "AddControlDevCmd");
        NetDispatcher.getInstance().sendData(tcpJson);
    }

    public void quitActiveDevice() {
        NetDispatcher.getInstance().sendData(NetHelper.createTcpJson(KeyValueCreator.empty(), "ForbidIntoNet"));
    }

    public void sendActiveHostData() {
        NetDispatcher.getInstance().sendData(NetHelper.createTcpJson(KeyValueCreator.empty(), "AllowIntoNet"));
    }


}
