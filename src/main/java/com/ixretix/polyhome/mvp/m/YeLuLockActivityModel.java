/*
 * Controls a lock device whose serial number and way come from the activity's intent extras
 * through AcHelper. The pair locates the device record in DeviceDataManager for its name and
 * details. control turns that record and one of the three type constants into a TCP string with
 * TcpDataHelper and sends it through NetDispatcher.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.p.activity.YeLuLockActivityPresenter;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.utils.TcpDataHelper;

public class YeLuLockActivityModel extends BaseModel<YeLuLockActivityPresenter> {

    /**
     * Command types that callers pass to control.
     */
    public final static String TYPE_CLOSE = "Close";
    public final static String TYPE_OPEN = "Open";
    public final static String TYPE_READ = "Read";


    public YeLuLockActivityModel(YeLuLockActivityPresenter presenter) {
        super(presenter);
    }

    public String getName() {
        return DeviceDataManager.getInstance().getDeviceName(getSn(), getWay());
    }

    public String getSn() {
        // The extra is cast to String, so an extra of another type makes this throw
        // ClassCastException.
        return (String) AcHelper.getExtra(getPresenter().getView(), "device_sn");
    }

    public String getWay() {
        return (String) AcHelper.getExtra(getPresenter().getView(), "device_way");
    }

    /**
     * @return 获取设备的详细信息
     */
    public DeviceListEntity.DataEntity.ListEntity getDeviceData() {
        return DeviceDataManager.getInstance().getDeviceDataBySnAndWay(getSn(), getWay());
    }

    public void control(String type) {
        DeviceListEntity.DataEntity.ListEntity entity = getDeviceData();
        // When no record matches the SN and way, nothing is sent and the caller is not told.
        if (entity != null) {
            // The product name is set just before generate, so the command is built with
            // "yalelock" whatever product name the record held.
            entity.setProductname("yalelock");
            String tcp = TcpDataHelper.INSTANCE.generate(entity, type);
            NetDispatcher.getInstance().sendData(tcp);
        }
    }
}
