/*
 * Reads a dimmer's serial, way and stored luminance from the activity's extras and sends on/off or
 * brightness commands over TCP for the matching device entry in DeviceDataManager.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.p.activity.DimmerSwitchActivityPresenter;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.utils.TcpDataHelper;

public class DimmerSwitchActivityModel extends BaseModel< DimmerSwitchActivityPresenter > {

    public static final String ON = "on";
    public static final String OFF = "off";

    /**
     * Luminance bounds for the dimmer; control itself does not check its luminance against them.
     */
    public static final int MIN = 0;
    public static final int MAX = 120;

    public DimmerSwitchActivityModel(DimmerSwitchActivityPresenter presenter) {
        super(presenter);
    }

    public String getSn() {
        return (String) AcHelper.getExtra(getPresenter().getView(), "device_sn");
    }

    public String getWay() {
        return (String) AcHelper.getExtra(getPresenter().getView(), "device_way");
    }

    public String getName() {
        return DeviceDataManager.getInstance().getDeviceName(getSn(), getWay());
    }

    public DeviceListEntity.DataEntity.ListEntity getDeviceData() {
        return DeviceDataManager.getInstance().getDeviceDataBySnAndWay(getSn(), getWay());
    }

    public String getLuminance() {
        return (String) AcHelper.getExtra(getPresenter().getView(), "luminance");
    }

    public void control(String command, int luminance) {
        DeviceListEntity.DataEntity.ListEntity deviceData = getDeviceData();
        // With no matching device entry nothing is sent.
        if (deviceData == null)
            return;

        // The entry's product name is set to "dimmerswitch" before the command is generated, and
        // the luminance is sent as a decimal string, e.g. 80 becomes "80".
        deviceData.setProductname("dimmerswitch");
        NetDispatcher.getInstance().sendData(TcpDataHelper.INSTANCE.generate(deviceData, command, luminance + ""));
    }
}
