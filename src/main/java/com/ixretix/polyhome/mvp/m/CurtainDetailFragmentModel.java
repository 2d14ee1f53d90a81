/*
 * Gives the curtain detail screen its device record, its title and a way to send commands. The
 * record is found in DeviceDataManager by the serial and way passed in the fragment's arguments.
 * Commands are passed on to NetDispatcher exactly as the caller built them.
 */
package com.ixretix.polyhome.mvp.m;

import android.text.TextUtils;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.p.fragment.CurtainDetailFragmentPresenter;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class CurtainDetailFragmentModel extends BaseModel<CurtainDetailFragmentPresenter> {
    public CurtainDetailFragmentModel(CurtainDetailFragmentPresenter presenter) {
        super(presenter);
    }

    public String getTitle() {
        DeviceListEntity.DataEntity.ListEntity data = DeviceDataManager.getInstance()
                .getDeviceDataBySnAndWay(getSn(), getWay());
        // An unknown serial and way pair gives an empty title instead of null.
        if (data == null) {
            return "";
        }
        // A user-set name takes priority; an empty or null name falls back to the product name.
        return TextUtils.isEmpty(data.getName()) ?
                data.getProductname()
                : data.getName();
    }

    public String getWay() {
        // There is no default here, so a missing way is null, while a missing serial is "".
        return getPresenter().getView().getArguments()
                .getString("device_way");
    }

    public String getSn() {
        return getPresenter().getView().getArguments().getString("device_sn", "");
    }


    public DeviceListEntity.DataEntity.ListEntity getData() {
        return DeviceDataManager.getInstance().getDeviceDataBySnAndWay(getSn(), getWay());
    }

    public void sendData(String instruct) {
        // The instruction is sent unchanged, so the caller must already have wrapped it in the TCP
        // JSON envelope.
        NetDispatcher.getInstance().sendData(instruct);
    }
}
