/*
 * Sends device-discovery commands through NetDispatcher. One command asks for the device list with
 * an empty payload, and the other asks to add a device by its serial number. Both methods return
 * nothing, so no reply is handled here.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.mvp.p.activity.FindNewDeviceListActivityPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class FindNewDeviceListActivityModel extends BaseModel<FindNewDeviceListActivityPresenter> {

    public FindNewDeviceListActivityModel(FindNewDeviceListActivityPresenter p) {
        super(p);
    }

    public void fetchDeviceList() {
        String json = NetHelper.createTcpJson(KeyValueCreator.empty(), "GetDevList");
        NetDispatcher.getInstance().sendData(json);
    }

    public void addDevice(String sn) {
        JLog.e("添加设备：" + sn);
        String json = NetHelper.createTcpJson(KeyValueCreator.addDevice(sn), "AddControlDevCmd");
        NetDispatcher.getInstance().sendData(json);
    }
}
