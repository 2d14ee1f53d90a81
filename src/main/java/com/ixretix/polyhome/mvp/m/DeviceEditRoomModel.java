/*
 * Backs the room picker used when moving a device, fetching every room of a family over HTTP. A
 * chosen room is applied by a ChangeRoomId TCP command for base-station devices, or by an
 * updateCamera HTTP request for cameras. Camera requests find the camera id by matching the serial
 * from the fragment arguments against CameraDataHelper.sCameraDataList. updateCameraData then
 * writes the new room back into that same shared list.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.QueryFamilyCameraEntity;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.mvp.p.fragment.DeviceEditRoomFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.utils.CameraDataHelper;

import rx.Observable;

/**
 * @设备管理-房间列表
 */
public class DeviceEditRoomModel extends BaseModel<DeviceEditRoomFragmentPresenter> {
    public DeviceEditRoomModel(DeviceEditRoomFragmentPresenter presenter) {
        super(presenter);
    }

    /**
     * family_id and query_user_id are passed straight through, so the caller decides whose rooms
     * are listed.
     */
    public Observable<RoomAllQueryEntity> roomAllQuery(String family_id, String query_user_id) {
        KeyValuePair keyValuePair = KeyValueCreator.roomAllQuery(UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket(),
                family_id,
                query_user_id);
        BaseArgumentsEntity arguments = NetHelper.createBaseArguments(keyValuePair);
        return RetrofitHelper.<ServiceAPI>createDefault()
                .roomAllQuery(arguments)
                .compose(CommonWrap.<RoomAllQueryEntity>wrap());
    }

    /**
     * Sends the target room together with the serial from the arguments; no reply is returned to
     * the caller.
     */
    public void changeRoomId(String room_id) {
        String json = NetHelper.createTcpJson(KeyValueCreator.changeRoomId(room_id, getSn()), "ChangeRoomId");
        NetDispatcher.getInstance().sendData(json);
    }

    public String getSn() {
        return getPresenter().getView().getArguments().getString("device_sn","");
    }

    /**
     * Unlike DeviceEditFragmentModel, the camera flag here is read from the isCamera argument,
     * defaulting to false.
     */
    public boolean isCamera(){
        return getPresenter().getView().getArguments().getBoolean("isCamera",false);
    }

    public String getCameraName(){
        return getPresenter().getView().getArguments().getString("device_name","");
    }

    /**
     * The camera keeps its current name from the arguments and its family from UserManager, so
     * only the room changes. If the serial isn't cached, getCameraId yields an empty id.
     */
    public Observable<TrueEntity> updateCamera(String room_id){
        KeyValuePair keyValuePair = KeyValueCreator.updateCamera(UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket(),
                getCameraId(),
                getCameraName(),
                UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id"),
                room_id, false);
        BaseArgumentsEntity baseArgumentsEntity = NetHelper.createBaseArguments(keyValuePair);
        return RetrofitHelper.<ServiceAPI>createDefault()
                .updateCamera(baseArgumentsEntity)
                .compose(CommonWrap.<TrueEntity>wrap());
    }

    /**
     * Returns the id, as text, of the first cached camera whose serial exactly equals the argument
     * serial, or an empty string when there is none.
     */
    private String getCameraId(){
        for (QueryFamilyCameraEntity.DataEntity.CamerasEntity camera : CameraDataHelper.sCameraDataList) {
            if (getSn().equals(camera.getSn())){
                return camera.getId() + "";
            }
        }
        return "";
    }

    /**
     * Every cached entry with the matching serial is updated, not just the first one; nothing
     * changes when none match.
     */
    public void updateCameraData(String roomid, String roomName){
        for (QueryFamilyCameraEntity.DataEntity.CamerasEntity camera : CameraDataHelper.sCameraDataList) {
            if (getSn().equals(camera.getSn())){
                camera.setRoom_id(roomid);
                camera.setRoom_name(roomName);
            }
        }
    }

}
