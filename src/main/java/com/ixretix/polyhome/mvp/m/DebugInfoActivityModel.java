/*
 * Sends the TCP commands for the debug screen through NetDispatcher: one reads the host attributes
 * with an empty payload, the other changes them.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.activity.DebugInfoActivityPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class DebugInfoActivityModel extends BaseModel<DebugInfoActivityPresenter> {
    public DebugInfoActivityModel(DebugInfoActivityPresenter presenter) {
        super(presenter);
    }

    public void fetchHostInfo() {
        String data = NetHelper.createTcpJson(KeyValueCreator.empty(), "GetDongleAttr");
        NetDispatcher.getInstance().sendData(data);
    }

    /**
     * Channel and network number are sent as the caller gives them; this method does no
     * validation.
     */
    public void modifyDongleInfo(String channel, String netNumber) {
        String params = NetHelper.createTcpJson(KeyValueCreator.changeDongleInfo(channel, netNumber), "ChangeDongleAttr");
        NetDispatcher.getInstance().sendData(params);
    }
}
