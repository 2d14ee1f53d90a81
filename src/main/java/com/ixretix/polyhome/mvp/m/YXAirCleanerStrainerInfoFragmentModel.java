/*
 * Model for the air cleaner filter info fragment: it reads the device serial number from the
 * fragment's arguments and forwards prepared command strings unchanged to NetDispatcher.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.fragment.YXAirCleanerStrainerInfoFragmentPresenter;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class YXAirCleanerStrainerInfoFragmentModel extends BaseModel<YXAirCleanerStrainerInfoFragmentPresenter> {

    public YXAirCleanerStrainerInfoFragmentModel(YXAirCleanerStrainerInfoFragmentPresenter presenter) {
        super(presenter);
    }
    /**
     * 获取传来的SN
     */
    public String getSn() {
        // Reads the key "sn", not the "device_sn" used by the other device models, so arguments
        // stored under "device_sn" yield "".
        return getPresenter().getView().getArguments().getString("sn", "");
    }

    /**
     * 向服务器、设备发送数据
     *
     * @param data 数据
     */
    public void sendData(String data) {
        NetDispatcher.getInstance().sendData(data);
    }

}
