/*
 * Supplies the device serial and way from the fragment arguments, each an empty string when
 * absent. It sends three AUX TCP commands through NetDispatcher: a device search, a zone or family
 * list query for the serial, and a stop command for the serial.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneAuxZonesFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class CustomSceneAuxZonesFragmentModel extends BaseModel<CustomSceneAuxZonesFragmentPresenter> {

    public CustomSceneAuxZonesFragmentModel(CustomSceneAuxZonesFragmentPresenter presenter) {
        super(presenter);
    }

    public String getSn() {
        return getPresenter().getView().getArguments().getString("sn", "");
    }

    public String getway() {
        return getPresenter().getView().getArguments().getString("way", "");
    }

    /**
     * Returns whatever DeviceDataManager holds for this serial and way, or null when it has no
     * match.
     */
    public DeviceListEntity.DataEntity.ListEntity getDevice(String sn, String way) {

        DeviceListEntity.DataEntity.ListEntity device = DeviceDataManager.getInstance().getDeviceDataBySnAndWay(sn, way);
        if (device == null) {
            return null;
        }
        return device;
    }


    public void searchDevice() {
        // All three payload values are null, so the search command carries no serial.
        String s = NetHelper.createTcpJson(KeyValueCreator.sendYXCMYData(null, null, null), "AuxUpdateSearchDevice");
        NetDispatcher.getInstance().sendData(s);
    }

    public void getAuxQueryZoneOrFamilyList() {
        // The serial comes from the "sn" argument at call time; the other three payload values are
        // null.
        String s = NetHelper.createTcpJson(KeyValueCreator.sendAUXCMYData(getSn(), null, null, null), "AuxQueryZoneOrFamilyList");
        NetDispatcher.getInstance().sendData(s);
    }

    public void stopBroUni() {
        // Sends the serial with both remaining source values null.
        String s = NetHelper.createTcpJson(KeyValueCreator.auxSwichSource(getSn(), null, null), "AuxstopBroUni");
        NetDispatcher.getInstance().sendData(s);
    }
}
