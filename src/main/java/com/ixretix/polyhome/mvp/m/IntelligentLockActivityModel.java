/*
 * Controls one intelligent lock identified by the activity's "device_sn" and "device_way" extras.
 * getName and getDeviceData look the device up in DeviceDataManager by serial and way. control
 * turns the found record and one of the four TYPE_ action strings into a TCP packet with
 * TcpDataHelper and sends it through NetDispatcher.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.p.activity.IntelligentLockActivityPresenter;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.utils.TcpDataHelper;

public class IntelligentLockActivityModel extends BaseModel<IntelligentLockActivityPresenter> {
    /**
     * Action strings that control passes to TcpDataHelper.generate together with the device
     * record.
     */
    public static final String TYPE_ALARM_RESET = "AlarmReset";
    public static final String TYPE_NORMAL_OPEN = "NormalOpen";
    public static final String TYPE_EMERGENCY_OPEN = "EmergencyOpen";
    public static final String TYPE_CLOSE = "Close";

    public IntelligentLockActivityModel(IntelligentLockActivityPresenter presenter) {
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

    /**
     * @see #TYPE_ALARM_RESET
     * @see #TYPE_NORMAL_OPEN
     * @see #TYPE_EMERGENCY_OPEN
     * @see #TYPE_CLOSE
     */
    public void control(String type) {
        // If no device matches the serial and way, nothing is sent. Otherwise the record's product
        // name is set to "intelligentlock" before TcpDataHelper builds the packet from it.
        DeviceListEntity.DataEntity.ListEntity data = getDeviceData();
        if (null != data) {
            data.setProductname("intelligentlock");
            NetDispatcher.getInstance().sendData(TcpDataHelper.INSTANCE.generate(data, type));
        }
    }
}
