/*
 * Supplies the device edit screen with device details and runs its delete and lookup requests.
 * Details come from the fragment arguments, the shared DeviceDataManager cache and the cached
 * camera list. Ordinary devices are deleted with a TCP command to the base station, while cameras
 * go through HTTP. For cameras, unbindCamera fetches the family's cameras, matches the serial and
 * passes the camera id back to the presenter's deleteCamera. HTTP methods return wrapped
 * Observables for the presenter to subscribe to, whereas TCP methods send and return nothing to
 * the caller.
 */
package com.ixretix.polyhome.mvp.m;

import android.text.TextUtils;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.QueryFamilyCameraEntity;
import com.ixretix.polyhome.entity.RoomQueryEntity;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.entity.event.CameraUpdateEvent;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.p.fragment.DeviceEditFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.utils.CameraDataHelper;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * @设备管理fragment数据层
 */
public class DeviceEditFragmentModel extends BaseModel<DeviceEditFragmentPresenter> {
    public DeviceEditFragmentModel(DeviceEditFragmentPresenter presenter) {
        super(presenter);
    }

    /**
     * Cameras and lnlightpanel devices take their name from the arguments, falling back to the
     * product name when device_name is empty. Every other device is looked up in DeviceDataManager
     * by serial and way, using its stored name or else its product name. The result is an empty
     * string when that device isn't cached.
     */
    public String getDeviceName() {
        String deviceName;
        if (isCamera() || getExtraInfo("device_product_name").equals("lnlightpanel")){
            deviceName = TextUtils.isEmpty(getExtraInfo("device_name"))? getExtraInfo("device_product_name"):getExtraInfo("device_name");
        }else {
            DeviceListEntity.DataEntity.ListEntity entity = DeviceDataManager
                    .getInstance()
                    .getDeviceDataBySnAndWay(getSn(), getWay());
            if (entity == null) {
                deviceName = "";
            } else {
                deviceName = TextUtils.isEmpty(entity.getName()) ? entity.getProductname() : entity.getName();
            }
        }
        return deviceName;
    }

    /**
     * Looks up the device by serial and device_way just as getDeviceName does, but returns only
     * the product name, or an empty string when the device isn't cached.
     */
    public String getProductName() {
        String way = getExtraInfo("device_way");
        DeviceListEntity.DataEntity.ListEntity entity = DeviceDataManager
                .getInstance()
                .getDeviceDataBySnAndWay(getSn(), way);
        if (entity == null) {
            return "";
        }
        return entity.getProductname();
    }

    public String getWay() {
        return getExtraInfo("device_way");
    }

    public String getSn() {
        return getExtraInfo("device_sn");
    }

    /**
     * A missing device_online_state flag counts as offline.
     */
    public String getOnLineState() {
        boolean isOnLine = getPresenter().getView().getArguments().getBoolean("device_online_state", false);
        return isOnLine? "online" : "offline";
    }

    /**
     * Bundle.getString with a default yields an empty string when the key is absent or mapped to
     * null. Callers such as getDeviceName can therefore call equals on the result without a null
     * check.
     */
    public String getExtraInfo(String key) {
        return getPresenter().getView().getArguments().getString(key, "");
    }

    /**
     * The camera flag is read from the chn_index boolean argument; when it is absent the device is
     * treated as not a camera.
     */
    public boolean isCamera() {
        return getPresenter().getView().getArguments().getBoolean("chn_index", false);
    }

    /**
     * Cameras are found by exact serial match in CameraDataHelper.sCameraDataList, and the first
     * hit is taken. Other devices are found in DeviceDataManager by serial without the way. Either
     * way the result is "0" when nothing matches, for example a camera whose serial is not in the
     * cached list.
     */
    public String getDeviceRoomInfo(){
        String sn = getExtraInfo("device_sn");
        String roomId = "0";
        if (isCamera()){
            for (QueryFamilyCameraEntity.DataEntity.CamerasEntity camera : CameraDataHelper.sCameraDataList) {
                if (sn.equals(camera.getSn())){
                    roomId = camera.getRoom_id();
                    break;
                }
            }
        }else {
            DeviceListEntity.DataEntity.ListEntity entity = DeviceDataManager.getInstance().getDeviceDataBySn(sn);
            roomId = entity == null? "0" : entity.getRoom();
        }
        return roomId;
    }

    //查询房间名称(HTTP)
    public Observable<RoomQueryEntity> roomQuery(String room_id) {
        // The request carries the current user's key_id and ticket, and NetHelper wraps it into
        // the common argument body.
        KeyValuePair keyValuePair = KeyValueCreator.roomQuery(
                UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket(),
                room_id);
        BaseArgumentsEntity arguments = NetHelper.createBaseArguments(keyValuePair);
        // CommonWrap composes the Retrofit Observable; nothing is sent until a caller subscribes.
        return RetrofitHelper.<ServiceAPI>createDefault()
                .roomQuery(arguments)
                .compose(CommonWrap.<RoomQueryEntity>wrap());
    }

    //删除当前设备--基站(tcp)
    public void deleteDevice(String sn) {
        // Only the serial is sent, under the DeleteControlDevCmd command name, and no result comes
        // back to the caller.
        String json = NetHelper.createTcpJson(KeyValueCreator.deleteDevice(sn), "DeleteControlDevCmd");
        NetDispatcher.getInstance().sendData(json);
    }

    //第三方摄像头解绑设备--poly平台(http)
    public void unbindCamera(String sn){
        JLog.e("解绑摄像头删除poly平台数据");
        // The camera id comes from a fresh family camera query, not from the cached
        // CameraDataHelper list.
        Subscription subscription = queryFamilyCamera()
                .subscribe(new Subscriber<QueryFamilyCameraEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure shows the server-connection hint and clears the
                        // loading state.
                        getPresenter().getView().showHint(Utils.appContext.getString(R.string.error_to_connect_server));
                        getPresenter().getView().dismissLoading();
                    }

                    @Override
                    public void onNext(QueryFamilyCameraEntity queryFamilyCameraEntity) {
                        // The presenter's result check gates all handling. When it fails, or the
                        // response has no camera list, nothing below runs.
                        if (getPresenter().processNetworkResult(queryFamilyCameraEntity, false)){
                            if (queryFamilyCameraEntity.getData() != null
                                    && queryFamilyCameraEntity.getData().getCameras() != null){
                                List<QueryFamilyCameraEntity.DataEntity.CamerasEntity> cameras = queryFamilyCameraEntity.getData().getCameras();
                                for (QueryFamilyCameraEntity.DataEntity.CamerasEntity camera : cameras) {
                                    // Serials are compared ignoring case. The first match passes
                                    // its numeric id as text to the presenter's deleteCamera and
                                    // returns, leaving the loading state to that call.
                                    if (sn.equalsIgnoreCase(camera.getSn())){
                                        getPresenter().deleteCamera(camera.getId() + "");
                                        return;
                                    }
                                }
                                // Reached only when no camera matches. The screen then reports a
                                // generic failure, still posts CameraUpdateEvent on RxBus for
                                // subscribers, and closes the activity.
                                getPresenter().getView().dismissLoading();
                                ToastUtils.show(Utils.appContext.getString(R.string.error_operate_no_reason));
                                RxBus.INSTANCE.send(new CameraUpdateEvent());
                                AcHelper.finish(getPresenter().getView().getActivity());
                            }
                        }
                    }
                });
        getPresenter().addSubscription(subscription);
    }


    //查询当前家庭情况(HTTP)
    public Observable<QueryFamilyCameraEntity> queryFamilyCamera() {
        // A missing family id is turned into an empty string before the request is built, since
        // TextUtils.isEmpty is also true for null.
        String current_family_id = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
        if (TextUtils.isEmpty(current_family_id)) {
            current_family_id = "";
        }
        KeyValuePair keyValuePair = KeyValueCreator.queryFamily(UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket(),
                current_family_id);
        BaseArgumentsEntity arguments = NetHelper.createBaseArguments(keyValuePair);
        return RetrofitHelper.<ServiceAPI>createDefault()
                .queryFamilyCamera(arguments)
                .compose(CommonWrap.<QueryFamilyCameraEntity>wrap());
    }


    //获取乐橙token(HTTP)
    public Observable<String> getToken() {
        // Asks LeChengManager for a user token over the network with the stored LeCheng account,
        // passing the false flag through unchanged.
        return LeChengManager.getInstance().getUserTokenByNetwork(UserManager.INSTANCE.getLeChengAccount(), false);
    }

    //删除摄像头(HTTP)
    public Observable<TrueEntity> deleteCamera(String camera_id) {
        // camera_id is the platform's numeric camera id as text, not the device serial.
        KeyValuePair keyValuePair = KeyValueCreator.deleteCamera(UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket(),
                camera_id);
        BaseArgumentsEntity arguments = NetHelper.createBaseArguments(keyValuePair);
        return RetrofitHelper.<ServiceAPI>createDefault()
                .deleteCamera(arguments)
                .compose(CommonWrap.<TrueEntity>wrap());
    }

    //基站删除乐橙摄像头
    public void deleteLeCameraToHost() {
        // Uses the serial from the arguments and the same key-value payload as deleteDevice, but
        // sends it under the DeleteCameraDevCmd command name.
        String leCameraSn = getSn();
        String json = NetHelper.createTcpJson(KeyValueCreator.deleteDevice(leCameraSn), "DeleteCameraDevCmd");
        NetDispatcher.getInstance().sendData(json);

    }
}
