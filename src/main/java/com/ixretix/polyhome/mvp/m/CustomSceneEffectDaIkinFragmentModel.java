/*
 * Sends DaIkin read and query commands for a serial the caller supplies, and exposes the
 * fragment's arguments. Each command is built by KeyValueCreator, wrapped by
 * NetHelper.createTcpJson under an action name, and sent through NetDispatcher.
 */
package com.ixretix.polyhome.mvp.m;

import android.os.Bundle;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectDaIkinFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class CustomSceneEffectDaIkinFragmentModel extends BaseModel<CustomSceneEffectDaIkinFragmentPresenter> {

    public CustomSceneEffectDaIkinFragmentModel(CustomSceneEffectDaIkinFragmentPresenter presenter) {
        super(presenter);
    }

    public Bundle getBundle() {
        return getPresenter().getView().getArguments();
    }

    public void sendData(boolean isCon,String sn) {
        // The second argument is always 1. Only the action name below changes between the two
        // reads.
        String data = KeyValueCreator.da_ikin_conOrComm(sn, 1);
        // true selects the connect-state read and false selects the communication-state read. The
        // payload is the same in both cases.
        data = NetHelper.createTcpJson(data, isCon ? "ReadDaiKinInnerConnectStateCmd" : "ReadDaiKinInnerCommunicationStateCmd");
        NetDispatcher.getInstance().sendData(data);
    }

    public void sendQueryData(String sn) {
        // "query" is sent with empty strings for the last two fields, the ones a name action would
        // fill.
        String data = KeyValueCreator.da_ikin_nameAction("query", sn, "", "");
        data = NetHelper.createTcpJson(data, "HandleInnerAddrNameCmd");
        NetDispatcher.getInstance().sendData(data);
    }

}
