/*
 * Reads the device serial from the fragment arguments under "device_sn" and sends a
 * QueryRemoteKeyCmd TCP command for that serial through NetDispatcher.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEditSTBRemoteFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class CustomSceneEditSTBRemoteFragmentModel extends BaseModel<CustomSceneEditSTBRemoteFragmentPresenter> {

    public CustomSceneEditSTBRemoteFragmentModel(CustomSceneEditSTBRemoteFragmentPresenter presenter) {
        super(presenter);
    }

    public String getSn() {
        // Yields an empty string when "device_sn" is absent, and the query then goes out with that
        // empty serial.
        return getPresenter().getView().getArguments().getString("device_sn", "");
    }

    /**
     * The serial is read again on each call rather than stored.
     */
    public void queryKey() {
        KeyValuePair keyValuePair = KeyValueCreator.queryBySn(getSn());
        String json = NetHelper.createTcpJson(keyValuePair, "QueryRemoteKeyCmd");
        NetDispatcher.getInstance().sendData(json);
    }
}
