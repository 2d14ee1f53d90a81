/*
 * Drives a speech lock screen. The device's serial number and way come from the hosting screen's
 * extras, and DeviceDataManager resolves them to a name and a stored device record. Open, close
 * and code-check commands go out over the TCP link through NetDispatcher.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.p.activity.SpeechLockActivityPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.utils.TcpDataHelper;

public class SpeechLockActivityModel extends BaseModel<SpeechLockActivityPresenter> {

    /**
     * Command types passed to control and on to TcpDataHelper.
     */
    public static final String TYPE_OPEN = "Open";
    public static final String TYPE_CLOSE = "Close";

    public SpeechLockActivityModel(SpeechLockActivityPresenter presenter) {
        super(presenter);
    }

    public String getSn() {
        return AcHelper.getExtra(getPresenter().getView(), "device_sn");
    }

    public String getWay() {
        return AcHelper.getExtra(getPresenter().getView(), "device_way");
    }

    public String getName() {
        return DeviceDataManager.getInstance().getDeviceName(getSn(), getWay());
    }
    public DeviceListEntity.DataEntity.ListEntity getDeviceData() {
        return DeviceDataManager.getInstance().getDeviceDataBySnAndWay(getSn(), getWay());
    }

    /**
     * When no record matches the serial number and way, nothing is sent. Otherwise the record's
     * product name is set to speechlock before TcpDataHelper builds the command, and that change
     * stays on the record DeviceDataManager returned.
     */
    public void control(String type) {
        DeviceListEntity.DataEntity.ListEntity deviceData = getDeviceData();
        if (deviceData != null) {
            deviceData.setProductname("speechlock");
            NetDispatcher.getInstance().sendData(TcpDataHelper.INSTANCE.generate(deviceData, type));
        }
    }

    /**
     * The serial number is re-read from the extras and is the only argument of
     * SpeechLockCheckCodeCmd.
     */
    public void checkCode() {
        String json = NetHelper.createTcpJson(KeyValueCreator.speechLockCheckCode(getSn()), "SpeechLockCheckCodeCmd");
        NetDispatcher.getInstance().sendData(json);
    }

}
