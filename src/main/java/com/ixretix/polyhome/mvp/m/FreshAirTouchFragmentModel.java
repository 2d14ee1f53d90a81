/*
 * Backs a fresh-air touch device screen by reading the device serial number and way from the
 * fragment's arguments, looking up the matching device record through DeviceDataManager, sending
 * instruction strings through NetDispatcher, and finding a fresh-air entry by serial number.
 */
package com.ixretix.polyhome.mvp.m;

import android.text.TextUtils;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.entity.FreshAirTouchEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.manager.FreshAirTouchManager;
import com.ixretix.polyhome.mvp.p.fragment.FreshAirTouchFragmentPresenter;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

import java.util.List;

public class FreshAirTouchFragmentModel extends BaseModel<FreshAirTouchFragmentPresenter> {
    public FreshAirTouchFragmentModel(FreshAirTouchFragmentPresenter presenter) {
        super(presenter);
    }

    public String getTitle() {
        DeviceListEntity.DataEntity.ListEntity data = DeviceDataManager.getInstance()
                .getDeviceDataBySnAndWay(getSn(), getWay());
        // A missing device record gives an empty title, and an empty device name falls back to the
        // product name.
        return data == null ? "" : TextUtils.isEmpty(data.getName()) ? data.getProductname() : data.getName();
    }

    public String getWay() {
        // Unlike getSn, this has no default, so a missing "device_way" argument returns null.
        return getPresenter().getView().getArguments().getString("device_way");
    }

    public String getSn() {
        return getPresenter().getView().getArguments().getString("device_sn", "");
    }


    public DeviceListEntity.DataEntity.ListEntity getData() {
        return DeviceDataManager.getInstance()
                .getDeviceDataBySnAndWay(getSn(),getWay());
    }

    public void sendData(String instruct){
        NetDispatcher.getInstance().sendData(instruct);
    }

    public FreshAirTouchEntity.DataEntity getEntity(String sn){
        List<FreshAirTouchEntity.DataEntity> entitys  = FreshAirTouchManager.getInstance().getmFreshAirTouchList();
        if(entitys.size() != 0){
            for(FreshAirTouchEntity.DataEntity entity : entitys){
                // The first entry whose serial number matches is returned; calling with a null sn
                // throws NullPointerException.
                if(sn.equals(entity.getSn())){
                    return entity;
                }
            }
        }

        // Reached when the list is empty or no entry matches.
        return null;
    }
}
