/*
 * Gives the fresh-air system screen its title and sends its TCP commands. The serial number and
 * way come from the fragment's arguments and default to "" when missing. They are used to find the
 * cached device record and to address the query and control commands sent through NetDispatcher.
 */
package com.ixretix.polyhome.mvp.m;

import android.text.TextUtils;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.system.VibrateUtil;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.p.fragment.FreshAirSystemFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class FreshAirSystemFragmentModel extends BaseModel<FreshAirSystemFragmentPresenter> {

    public FreshAirSystemFragmentModel(FreshAirSystemFragmentPresenter p) {
        super(p);
    }

    /**
     * Returns "" when there is no cached record. Otherwise it returns the name, or the product
     * name when the name is null or empty.
     */
    public String getTitle() {
        DeviceListEntity.DataEntity.ListEntity entity = DeviceDataManager.getInstance().getDeviceDataBySnAndWay(getSn(), getWay());
        if (entity == null) {
            return "";
        }
        return TextUtils.isEmpty(entity.getName()) ? entity.getProductname() : entity.getName();
    }

    public String getSn() {
        return getPresenter().getView().getArguments().getString("device_sn", "");
    }

    public String getWay() {
        return getPresenter().getView().getArguments().getString("device_way", "");
    }

    public void queryState() {
        String json = NetHelper.createTcpJson(KeyValueCreator.queryBySn(getSn()), "QueryLSStateCmd");
        NetDispatcher.getInstance().sendData(json);
    }

    public void control(String value) {
        // A 40 ms vibration gives feedback before the command is built and sent, whatever the send
        // then does.
        VibrateUtil.vibrate(40L);
        String json = NetHelper.createTcpJson(KeyValueCreator.controlFreshAirSystem(value, getSn()), "ControlLSdevCmd");
        NetDispatcher.getInstance().sendData(json);
    }

}
