/*
 * Gives the curtain detail screen its device identity and its network commands. The serial number
 * and way are read from the fragment's arguments on every call. They are used both to look up the
 * cached device record in DeviceDataManager and to address TCP commands, which KeyValueCreator
 * builds and NetHelper.createTcpJson wraps before NetDispatcher sends them.
 */
package com.ixretix.polyhome.mvp.m;

import android.text.TextUtils;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.p.fragment.DyCurtainDetailFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class DyCurtainDetailFragmentModel extends BaseModel<DyCurtainDetailFragmentPresenter> {

    public DyCurtainDetailFragmentModel(DyCurtainDetailFragmentPresenter p) {
        super(p);
    }

    /**
     * Returns "" when no cached device matches. Otherwise it returns the user-set name, falling
     * back to the product name when the name is null or empty; for example, name "" with product
     * "dycurtain" gives "dycurtain".
     */
    public String getTitle() {
        DeviceListEntity.DataEntity.ListEntity entity = DeviceDataManager.getInstance().getDeviceDataBySnAndWay(getSn(), getWay());
        if (entity == null) return "";
        return TextUtils.isEmpty(entity.getName()) ? entity.getProductname() : entity.getName();
    }

    public String getWay() {
        // Unlike getSn, no default is given, so a missing argument yields null.
        return getPresenter().getView().getArguments().getString("device_way");
    }

    public String getSn() {
        return getPresenter().getView().getArguments().getString("device_sn", "");
    }

    public DeviceListEntity.DataEntity.ListEntity getData() {
        return DeviceDataManager.getInstance().getDeviceDataBySnAndWay(getSn(), getWay());
    }

    public void sendData(int cmd) {
        String data = NetHelper.createTcpJson(KeyValueCreator.sendDYCurtainOOSdevCmd(cmd, getSn()), "CtrlDYCurtainOOSdevCmd");
        NetDispatcher.getInstance().sendData(data);
    }

    public void readDYCurtainPercent() {
        String data = NetHelper.createTcpJson(KeyValueCreator.freshAirTouchCloseAndQery(getSn()), "ReadDYCurtainPercentCmd");
        NetDispatcher.getInstance().sendData(data);
    }

    public void sendDYCurtainOpenPercent(int cmd) {
        String data = NetHelper.createTcpJson(KeyValueCreator.sendDYCurtainOpenPercentData(cmd, getSn()), "CtrlDYCurtainOpenPercentCmd");
        NetDispatcher.getInstance().sendData(data);
    }
}
