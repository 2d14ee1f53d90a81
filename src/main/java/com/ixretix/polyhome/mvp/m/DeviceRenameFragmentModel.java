/*
 * Reads the rename screen's fragment arguments and turns a new name into one of three outgoing
 * requests: a ChangeDeviceName TCP command, a HandleInnerAddrNameCmd TCP command for an inner
 * address, or an HTTP camera update. Every argument read goes through getExtraInfo, so the
 * presenter's view must already carry its arguments when any getter runs. Camera requests look up
 * the camera by serial number in the shared CameraDataHelper.sCameraDataList, and updateCameraData
 * writes the new name back into that same list so the cached camera data matches the rename.
 */
package com.ixretix.polyhome.mvp.m;

import android.text.TextUtils;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.QueryFamilyCameraEntity;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.p.fragment.DeviceRenameFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.utils.CameraDataHelper;

import java.util.List;

import rx.Observable;

public class DeviceRenameFragmentModel extends BaseModel< DeviceRenameFragmentPresenter > {

    public DeviceRenameFragmentModel(DeviceRenameFragmentPresenter presenter) {
        super(presenter);
    }

    // These product types take their name from the arguments instead of the device list
    public String getDeviceName() {
        if ("daikinconditioner".equals(getProductName())
                ||
                "lnlightpanel".equals(getProductName())
                ||
                "lightpanel".equals(getProductName()))
            return getExtraInfo("device_name");

        // The serial and way together pick the entry in DeviceDataManager; when no entry matches,
        // the screen gets an empty name.
        String snAndWay = getExtraInfo("key_device_sn");
        DeviceListEntity.DataEntity.ListEntity data =
                DeviceDataManager.getInstance().getDeviceDataBySnAndWay(snAndWay, getWay());
        if (data == null)
            return "";

        // A blank custom name falls back to the product name, e.g. name "" with productname
        // "Switch" returns "Switch".
        return TextUtils.isEmpty(data.getName()) ? data.getProductname() : data.getName();
    }

    public String getSn() {
        return getExtraInfo("key_device_sn");
    }

    public String getWay() {
        return getExtraInfo("device_way");
    }

    public String getProductName() {
        return getExtraInfo("productName");
    }

    public String getInnerAddr() {
        return getExtraInfo("inneraddr");
    }

    public String getExtraInfo(String key) {
        // Bundle.getString with a default returns "" for an absent key, so callers get an empty
        // string rather than null.
        return getPresenter().getView().getArguments().getString(key, "");
    }

    public void renameDevice(String name) {

        // The new name is paired with the serial and way and wrapped as a ChangeDeviceName TCP
        // message; this method only sends it and handles no reply.
        String json = NetHelper.createTcpJson(
                KeyValueCreator.changeDeviceName(name, getExtraInfo("key_device_sn"), getWay())
                , "ChangeDeviceName");


        NetDispatcher.getInstance().sendData(json);
    }

    public boolean isCamera() {

        return getPresenter().getView().getArguments().getBoolean(
                "isCamera", false);
    }

    public Observable< TrueEntity > renameCamera(String camera_name) {
        // The update carries the user id, ticket, camera id looked up by serial, new name, current
        // family id and room id, with the room id falling back to "0" when the argument is absent.
        KeyValuePair updateCamera =
                KeyValueCreator.updateCamera(
                        UserManager.INSTANCE.getUserInfo("key_id"),
                        UserManager.INSTANCE.getTicket(),
                        getCameraId(),
                        camera_name,
                        UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id"),
                        getPresenter().getView().getArguments().getString("roomid", "0"),
                        true);
        BaseArgumentsEntity arguments = NetHelper.createBaseArguments(updateCamera);
        // The default Retrofit service is cast to ServiceAPI, and the call's result is passed
        // through CommonWrap.wrap() before the caller gets it.
        return ((ServiceAPI) RetrofitHelper.createDefault())
                .updateCamera(arguments)
                .compose(CommonWrap.wrap());
    }

    private String getCameraId() {
        List< QueryFamilyCameraEntity.DataEntity.CamerasEntity > sCameraDataList = CameraDataHelper.sCameraDataList;
        // The first camera whose serial equals this device's serial wins, and its id is turned
        // into a string; with no match the id is "".
        for (QueryFamilyCameraEntity.DataEntity.CamerasEntity entity : sCameraDataList) {
            if (getSn().equals(entity.getSn())) {
                return entity.getId() + "";
            }
        }
        return "";
    }

    public void updateCameraData(String name) {
        List< QueryFamilyCameraEntity.DataEntity.CamerasEntity > sCameraDataList = CameraDataHelper.sCameraDataList;
        // Unlike getCameraId, this loop does not stop at the first match, so every cached camera
        // with this serial is renamed.
        for (QueryFamilyCameraEntity.DataEntity.CamerasEntity entity : sCameraDataList) {
            if (getSn().equals(entity.getSn())) {
                entity.setCamera_name(name);
            }
        }
    }

    public void sendData(String action, String inneraddr, String name) {
        // The action string is passed through unchanged together with the serial, inner address
        // and name.
        String json = NetHelper.createTcpJson(
                KeyValueCreator.da_ikin_nameAction(action, getSn(), inneraddr, name), "HandleInnerAddrNameCmd");
        NetDispatcher.getInstance().sendData(json);
    }
}
