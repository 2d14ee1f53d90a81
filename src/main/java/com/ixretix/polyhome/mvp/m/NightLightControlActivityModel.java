/*
 * Reads which night-light channel this activity controls and sends it control commands over the
 * TCP/UDP channel. The serial number and way come from the activity extras "device_sn" and
 * "device_way". Those two values are the keys used to look up the device's name, its data and its
 * current delay time in DeviceDataManager. controlNightLight builds a "ControlDevCmd" JSON message
 * and hands it to NetDispatcher.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.basic.NumberUtil;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.system.VibrateUtil;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.p.activity.NightLightControlActivityPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class NightLightControlActivityModel extends BaseModel<NightLightControlActivityPresenter> {


    public NightLightControlActivityModel(NightLightControlActivityPresenter presenter) {
        super(presenter);
    }

    /**
     * Both this method and getWay read the extras on every call instead of caching them, so each
     * lookup below reads the extras again.
     */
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

    /**
     * Looks the device up by serial number only, not by way. It returns -1 when no device is
     * found, and -1 is also the fallback passed to the converter for the nightlampdelaytime text.
     */
    public int getLastTime() {
        int last_time;
        DeviceListEntity.DataEntity.ListEntity device = DeviceDataManager.getInstance().getDeviceDataBySn(getSn());
        last_time = device != null ? NumberUtil.convertToint(device.getNightlampdelaytime(), -1) : -1;
        return last_time;
    }

    /**
     * Vibrates, then sends the command; the product name falls back to "nightlight" when no device
     * matches the current serial number and way.
     */
    public void controlNightLight(String last_time) {
        VibrateUtil.vibrate(40L);
        DeviceListEntity.DataEntity.ListEntity deviceData = getDeviceData();
        String data = NetHelper.createTcpJson(KeyValueCreator.controlNightLight(last_time, getSn(), deviceData == null ? "nightlight" : deviceData.getProductname()), "ControlDevCmd");
        NetDispatcher.getInstance().sendData(data);
    }
}
