/*
 * Builds TCP JSON commands for a TV box and hands them to NetDispatcher. The box is identified by
 * the serial number in the fragment's arguments: queryKey asks for its remote keys and sendControl
 * sends one key code.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.fragment.TvRemoteControlFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class TvRemoteControlFragmentModel extends BaseModel<TvRemoteControlFragmentPresenter> {

    public TvRemoteControlFragmentModel(TvRemoteControlFragmentPresenter presenter) {
        super(presenter);
    }

    /**
     * 获取SN
     */
    public String getSn() {
        // Falls back to an empty string when the argument is absent.
        return getPresenter().getView().getArguments().getString("device_sn", "");
    }

    /**
     * 向电视盒子发送查询命令
     */
    public void queryKey() {
        String tcp = NetHelper.createTcpJson(KeyValueCreator.queryBySn(getSn()), "QueryRemoteKeyCmd");
        NetDispatcher.getInstance().sendData(tcp);
    }

    /**
     * 向电视盒子发送遥控按键，数据为按键的code
     *
     * @param data 按键的code
     */
    public void sendControl(int data) {
        // The key code becomes a decimal string by concatenation, for example 24 is sent as "24",
        // together with the current SN.
        String tcp = NetHelper.createTcpJson(KeyValueCreator.remoteControl(data + "", getSn()), "RemoteSendCmd");
        NetDispatcher.getInstance().sendData(tcp);
    }

}
