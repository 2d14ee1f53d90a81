/*
 * Gives the air cleaner fragment's presenter access to its device. The serial number and way come
 * from the fragment's arguments and are used to find the device record in DeviceDataManager.
 * Cached state is looked up in YXAirCleanerReadStateManager by serial number, and outgoing command
 * strings go to NetDispatcher unchanged. Nothing is cached in this class; every call rereads the
 * arguments and repeats the lookup.
 */
package com.ixretix.polyhome.mvp.m;

import android.text.TextUtils;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.entity.YXAirCleanerReadStateEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.manager.YXAirCleanerReadStateManager;
import com.ixretix.polyhome.mvp.p.fragment.YXAirCleanerFragmentPresenter;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class YXAirCleanerFragmentModel extends BaseModel<YXAirCleanerFragmentPresenter> {

    public YXAirCleanerFragmentModel(YXAirCleanerFragmentPresenter presenter) {
        super(presenter);

    }

    /**
     * 获取设备名称
     */
    public String getTitle() {
        // Returns "" when no record matches. Otherwise it prefers the user-set name and falls back
        // to the product name when the name is empty.
        DeviceListEntity.DataEntity.ListEntity entity = DeviceDataManager.getInstance().getDeviceDataBySnAndWay(getSn(), getWay());
        if (entity == null) {
            return "";
        }
        return TextUtils.isEmpty(entity.getName()) ? entity.getProductname() : entity.getName();
    }


    /**
     * 获取传来的way
     */
    public String getWay() {
        // Unlike getSn there is no default, so this returns null when the argument is absent.
        return getPresenter().getView().getArguments().getString("device_way");
    }

    /**
     * 获取传来的SN
     */
    public String getSn() {
        return getPresenter().getView().getArguments().getString("device_sn", "");
    }


    /**
     * 获取传递过来的Entity
     */
    public DeviceListEntity.DataEntity.ListEntity getData() {
        // Same lookup as getTitle, so the result is null when no record matches the SN and way.
        return DeviceDataManager.getInstance().getDeviceDataBySnAndWay(getSn(), getWay());
    }


    /**
     * 向服务器、设备发送数据
     *
     * @param data 数据
     */
    public void sendData(String data) {
        NetDispatcher.getInstance().sendData(data);
    }


    /**
     * Looks up by the SN passed in, not by getSn, so a caller can query any device's cached state.
     */
    public YXAirCleanerReadStateEntity.DataEntity getEntity(String sn) {
        YXAirCleanerReadStateEntity.DataEntity dataEntity = YXAirCleanerReadStateManager.getInstance().getDataBySn(sn);
        return dataEntity;
    }

}
