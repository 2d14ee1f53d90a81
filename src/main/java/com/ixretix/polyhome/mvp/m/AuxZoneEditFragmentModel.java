/*
 * Model for editing an AUX zone. It reads the device serial and a JSON-encoded room record from
 * the fragment's arguments and parses the record with GsonUtils. setRoomeName sends an
 * AuxsetRoomName TCP command to rename the room.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.entity.AuxQueryZoneOrFamilyEntity;
import com.ixretix.polyhome.mvp.p.fragment.AuxZoneEditFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class AuxZoneEditFragmentModel extends BaseModel<AuxZoneEditFragmentPresenter> {
    public AuxZoneEditFragmentModel(AuxZoneEditFragmentPresenter presenter) {
        super(presenter);
    }

    public String getSn() {
        return getExtraInfo("device_sn");
    }

    public String getRoomName() {
        // The device_zonedata argument is parsed again on each call, as in getDeviceZoneData, so
        // each call builds its own RoomBean.
        AuxQueryZoneOrFamilyEntity.DataEntity.ListBean.RoomBean bean = GsonUtils.fromJson(getExtraInfo("device_zonedata"), AuxQueryZoneOrFamilyEntity.DataEntity.ListBean.RoomBean.class);
        return bean.getRoomName();
    }

    private String getExtraInfo(String key) {
        // Missing keys yield "" rather than null.
        return getPresenter().getView().getArguments().getString(key, "");
    }


    public AuxQueryZoneOrFamilyEntity.DataEntity.ListBean.RoomBean getDeviceZoneData() {
        return GsonUtils.fromJson(getExtraInfo("device_zonedata"), AuxQueryZoneOrFamilyEntity.DataEntity.ListBean.RoomBean.class);
    }

    public void setRoomeName(AuxQueryZoneOrFamilyEntity.DataEntity.ListBean.RoomBean roomentity, String roomName) {
        // The serial from device_sn, the given room record and the new name all go to
        // KeyValueCreator.auxSetRoomName to form the payload.
        NetDispatcher.getInstance().sendData(NetHelper.createTcpJson(KeyValueCreator.auxSetRoomName(getSn(), roomentity, roomName), "AuxsetRoomName"));
    }
}
