/*
 * Sends remote-control commands over TCP for the device whose serial number came in the fragment's
 * arguments. Both request methods build a key-value payload, wrap it as TCP JSON under a command
 * name and hand it to the shared dispatcher; no reply is returned here.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.polyhome.mvp.p.fragment.STBRemoteControlFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class STBRemoteControlFragmentModel extends BaseModel<STBRemoteControlFragmentPresenter> {
    public STBRemoteControlFragmentModel(STBRemoteControlFragmentPresenter presenter) {
        super(presenter);
    }

    public String getSn() {
        // A missing "device_sn" argument yields an empty serial rather than null.
        return getPresenter().getView().getArguments().getString("device_sn", "");
    }

    public void queryKey() {
        KeyValuePair pair = KeyValueCreator.queryBySn(getSn());
        String data = NetHelper.createTcpJson(pair, "QueryRemoteKeyCmd");
        NetDispatcher.getInstance().sendData(data);
    }

    public void sendControl(int key){
        // The key is sent as its decimal string, so 12 becomes "12".
        KeyValuePair pair = KeyValueCreator.remoteControl(key+"", getSn());
        String data = NetHelper.createTcpJson(pair, "RemoteSendCmd");
        NetDispatcher.getInstance().sendData(data);
    }
}
