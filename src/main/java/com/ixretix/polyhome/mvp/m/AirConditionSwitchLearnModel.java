/*
 * Model for the air-conditioner learning screen: sendStudy sends a RemoteStudyCmd through the
 * shared NetDispatcher for a key number, tagged with the serial from the fragment's device_sn
 * argument.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.fragment.AirConditionSwitchLearnPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class AirConditionSwitchLearnModel extends BaseModel<AirConditionSwitchLearnPresenter> {
    public AirConditionSwitchLearnModel(AirConditionSwitchLearnPresenter presenter) {
        super(presenter);
    }

    /**
     * num is sent as its decimal string, so 7 becomes "7", with the fixed "DEFAULT" argument
     * beside it.
     */
    public void sendStudy(int num) {
        String tcpJson = NetHelper.createTcpJson(
                KeyValueCreator.infraredLearn(num + "",
                        "DEFAULT",
                        getSn()), "RemoteStudyCmd");
        NetDispatcher.getInstance().sendData(tcpJson);
    }

    public String getSn() {
        return getPresenter().getView().getArguments().getString("device_sn", "");
    }
}
