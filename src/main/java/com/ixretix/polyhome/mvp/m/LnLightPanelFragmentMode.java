/*
 * Drives a multi-way light panel over the gateway TCP link. Device identity comes from fragment
 * arguments, and each command is built as JSON through KeyValueCreator and
 * NetHelper.createTcpJson, then pushed through NetDispatcher. None of these methods returns a
 * reply. Status reports handed in by the presenter are applied to its device list, and the
 * presenter is then told to refresh.
 */
package com.ixretix.polyhome.mvp.m;

import com.google.gson.JsonElement;
import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.SceneListEntity;
import com.ixretix.polyhome.entity.tcp_udp.WayStatusSnEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.manager.SceneManager;
import com.ixretix.polyhome.mvp.p.fragment.LnLightPanelFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

import java.util.List;

public class LnLightPanelFragmentMode extends BaseModel<LnLightPanelFragmentPresenter> {

    public LnLightPanelFragmentMode(LnLightPanelFragmentPresenter presenter) {
        super(presenter);
    }

    public String getSn() {
        return getExtraInfo("device_sn");
    }

    public String getDeviceName() {
        return getExtraInfo("device_name");
    }

    public String getProductName() {
        return getExtraInfo("device_product_name");
    }

    /**
     * All three identity getters go through here, so a missing argument becomes "" rather than
     * null.
     */
    private String getExtraInfo(String key) {
        return getPresenter().getView().getArguments().getString(key, "");
    }

    /**
     * Looks the device up in the shared DeviceDataManager cache by serial; the result depends on
     * what that cache holds.
     */
    public DeviceListEntity.DataEntity.ListEntity  getDeviceDataBySn(){
        return DeviceDataManager.getInstance().getDeviceDataBySn(getSn());
    }

    /**
     * Sends a query for this panel's data. Nothing is returned; any reply is not handled in this
     * method.
     */
    public void getPanelDatas(){
        String fetch_device_data = NetHelper.createTcpJson(KeyValueCreator.addDevice(getSn()), "QueryLi_LnlightDataCmd");
        NetDispatcher.getInstance().sendData(fetch_device_data);
    }

    /**
     * Sends a ControlDevCmd for one way of the device, with the given status. The arguments are
     * passed to KeyValueCreator in the order way, status, serial, product name.
     */
    public void ctrlDeviece(String deviceProductName, String deviceSn, String status, String way) {
        JsonElement jsonElement = KeyValueCreator.controlSocketSerialDevice(way, status, deviceSn, deviceProductName);
        String jsonErized = NetHelper.createTcpJson(jsonElement, "ControlDevCmd");
        NetDispatcher.getInstance().sendData(jsonErized);
    }

    public void fetchDeviceList() {
        JsonElement jsonElement = KeyValueCreator.empty();
        String jsonErized = NetHelper.createTcpJson(jsonElement, "GetDbDevList");
        NetDispatcher.getInstance().sendData(jsonErized);
    }

    /**
     * Scenes whose cached type is exactly "timeriffic" are sent as CycleRestart. Every other case,
     * including a scene id missing from SceneManager (null lookup), is sent as OnClickSence. Both
     * branches use the same payload, and only the command name differs.
     */
    public void onClickScene(String item) {
        SceneListEntity.DataBean.SenceListBean sceneBySceneId = SceneManager.getInstance().getSceneBySceneId(item);
        String jsonErized;
        if (sceneBySceneId != null && "timeriffic".equals(sceneBySceneId.getType())) {
            JsonElement jsonElement = KeyValueCreator.onClickScene(item);
            jsonErized = NetHelper.createTcpJson(jsonElement, "CycleRestart");
        } else {
            JsonElement jsonElement = KeyValueCreator.onClickScene(item);
            jsonErized = NetHelper.createTcpJson(jsonElement, "OnClickSence");
        }
        NetDispatcher.getInstance().sendData(jsonErized);
    }

    /**
     * Entries are updated only when the reported serial equals the serial of the list's first
     * entry. Then each entry whose way matches gets eleState "1" for status "on" and "0" for
     * anything else, null included. updateData is called once per matched entry, and an empty list
     * does nothing.
     */
    public void updatePanelDeviceToList(WayStatusSnEntity dltrEntity, List<DeviceListEntity.DataEntity.ListEntity> mDatas) {
        JLog.e("updatePanelDeviceToList");
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(0).getSn().equals(dltrEntity.getData().getSn())) {
                if (mDatas.get(i).getWay().equals(dltrEntity.getData().getWay())) {
                    /**
                     * 寻找匹配得设备->
                     * 判断状态
                     */
                    if (dltrEntity.getData().getStatus() != null && dltrEntity.getData().getStatus().equals("on")) {
                        JLog.e("开灯！");
                        mDatas.get(i).setEleState("1");
                    } else {
                        mDatas.get(i).setEleState("0");
                    }
                    getPresenter().updateData(mDatas);
                }
            }
        }
    }
}
