/*
 * Sends a QueryRemoteKeyCmd TCP request through NetDispatcher for the remote whose serial number
 * arrives in the fragment's "device_sn" argument.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneSTBRemoteFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class CustomSceneSTBRemoteFragmentModel extends BaseModel<CustomSceneSTBRemoteFragmentPresenter> {
    public CustomSceneSTBRemoteFragmentModel(CustomSceneSTBRemoteFragmentPresenter presenter) {
        super(presenter);
    }

    /**
     * Returns an empty string when the argument is absent, so the query is still sent, with an
     * empty serial number.
     */
    public String getSn() {
        return getPresenter().getView().getArguments().getString("device_sn", "");
    }

    public void queryKey() {
        String data = NetHelper.createTcpJson(KeyValueCreator.queryBySn(getSn()) , "QueryRemoteKeyCmd");
        NetDispatcher.getInstance().sendData(data);
    }
}
