/*
 * Reads a music device's identity from the fragment arguments and sends room power and track
 * commands to it over the TCP channel. Each command builds pairs through KeyValueCreator with the
 * device serial and turns them into JSON with NetHelper.createTcpJson under a command name. That
 * JSON is handed to the NetDispatcher singleton; nothing is returned and no reply is awaited here.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.entity.AuxDeviceReportEntity;
import com.ixretix.polyhome.mvp.p.fragment.MultiAuxdioMusicFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

import java.util.List;

public class MultiAuxdioMusicFragmentModel extends BaseModel<MultiAuxdioMusicFragmentPresenter> {

    public MultiAuxdioMusicFragmentModel(MultiAuxdioMusicFragmentPresenter iPresenter) {
        super(iPresenter);
    }

    public String getSn() {
        return getExtraInfo("device_sn");
    }

    public String getDeviceName() {
        return getExtraInfo("device_name");
    }

    public String getWay() {
        return getExtraInfo("device_way");
    }

    public String getDeviceProductName() {
        return getExtraInfo("device_product_name");
    }

    /**
     * Uses Bundle.getString with a default, so a missing key yields an empty string rather than
     * null.
     */
    private String getExtraInfo(String key) {
        return getPresenter().getView().getArguments().getString(key, "");

    }

    /**
     * Passes ison to KeyValueCreator.auxSetPower exactly as given. The serial is read again from
     * the arguments on each call.
     */
    public void setPower(AuxDeviceReportEntity.DataBean.AuxRoomEntityBean roomentity, String ison) {
        NetDispatcher.getInstance().sendData(NetHelper.createTcpJson(KeyValueCreator.auxSetPower(
                getSn(), roomentity, ison), "AuxCtrlRoomONOFF"));
    }

    /**
     * Sends one "AuxPlayPreNextSong" command covering every room in the list. action is passed
     * through unchanged to KeyValueCreator.auxPlayPreNextSong.
     */
    public void playPreNextSong(List<AuxDeviceReportEntity.DataBean.AuxRoomEntityBean> roomentity,
                                int action) {
        NetDispatcher.getInstance().sendData(NetHelper.createTcpJson(KeyValueCreator.auxPlayPreNextSong(
                getSn(), roomentity, action), "AuxPlayPreNextSong"));
    }

}
