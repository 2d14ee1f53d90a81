/*
 * Sends a QueryRemoteKeyCmd TCP request through NetDispatcher for the TV remote named by the
 * fragment's "device_sn" argument. A missing argument becomes an empty serial number.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneTvRemoteControlFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class CustomSceneTvRemoteControlFragmentModel extends BaseModel<CustomSceneTvRemoteControlFragmentPresenter> {
    public CustomSceneTvRemoteControlFragmentModel(CustomSceneTvRemoteControlFragmentPresenter presenter) {
        super(presenter);
    }

    public String getSn() {
        return getPresenter().getView().getArguments().getString("device_sn", "");
    }

    public void queryKey() {
        String data = NetHelper.createTcpJson(KeyValueCreator.queryBySn(getSn()) , "QueryRemoteKeyCmd");
        NetDispatcher.getInstance().sendData(data);
    }
}
