/*
 * Supplies identity and room data for editing one way of a light panel, and sends the delete
 * command for a device. Values come from the fragment's arguments and the shared DeviceDataManager
 * cache.
 */
package com.ixretix.polyhome.mvp.m;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.p.fragment.LnPanelLightEditFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class LnPanelLightEditFragmentModel extends BaseModel<LnPanelLightEditFragmentPresenter> {

    public LnPanelLightEditFragmentModel(LnPanelLightEditFragmentPresenter presenter) {
        super(presenter);
    }

    /**
     * Falls back to the product name when the device name is missing or empty. For example, name
     * "" with product "Panel" returns "Panel".
     */
    public String getDeviceName() {
        return TextUtils.isEmpty(getExtraInfo("device_name")) ? getExtraInfo("device_product_name") : getExtraInfo("device_name");
    }

    public String getProductName() {
        return getExtraInfo("device_product_name");
    }

    public String getWay() {
        return getExtraInfo("device_way");
    }

    public String getSn() {
        return getExtraInfo("device_sn");
    }

    /**
     * Missing keys come back as "" instead of null.
     */
    public String getExtraInfo(String key) {
        return getPresenter().getView().getArguments().getString(key, "");
    }

    /**
     * Returns "0" when the serial is not in the DeviceDataManager cache; otherwise it returns the
     * cached room value as stored.
     */
    public String getDeviceRoomInfo() {
        String sn = getExtraInfo("device_sn");
        DeviceListEntity.DataEntity.ListEntity listEntity = DeviceDataManager.getInstance().getDeviceDataBySn(sn);
        if (listEntity == null) {
            return "0";
        } else {
            return listEntity.getRoom();
        }
    }

    /**
     * Sends DeleteControlDevCmd for the given serial, which can differ from this screen's own
     * serial. Nothing is returned.
     */
    public void deleteDevice(String deviceSn) {
        JsonElement erizeElement = KeyValueCreator.deleteDevice(deviceSn);
        String jsonErized = NetHelper.createTcpJson(erizeElement, "DeleteControlDevCmd");
        NetDispatcher.getInstance().sendData(jsonErized);
    }
}
