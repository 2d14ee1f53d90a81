/*
 * Gathers the data for the device home screen. Three HTTP queries are built from the logged-in
 * user's key_id and ticket plus the current family id. TCP commands sent through NetDispatcher ask
 * the base station for the device list and for the live state of some device types. The HTTP
 * methods only build Observables for the presenter to subscribe to, and the TCP methods return
 * nothing, so their answers are not delivered here.
 */
package com.ixretix.polyhome.mvp.m;

import android.text.TextUtils;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.QueryFamilyCameraEntity;
import com.ixretix.polyhome.entity.QueryFamilyEntity;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.mvp.p.fragment.DeviceFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.user.UserManager;

import java.util.List;

import rx.Observable;

/**
 * @设备首页数据层
 */
public class DeviceFragmentModel extends BaseModel<DeviceFragmentPresenter> {

    public DeviceFragmentModel(DeviceFragmentPresenter presenter) {
        super(presenter);
    }

    //查询房间列表(HTTP)
    public Observable<RoomAllQueryEntity> roomAllQuery() {
        // A null or empty family id is sent as an empty string.
        String current_family_id = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
        if (TextUtils.isEmpty(current_family_id)) {
            current_family_id = "";
        }
        // The user's own key_id is passed both as the requester and as the user whose rooms are
        // queried.
        KeyValuePair keyValuePair = KeyValueCreator.roomAllQuery(
                UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket(),
                current_family_id,
                UserManager.INSTANCE.getUserInfo("key_id"));
        BaseArgumentsEntity arguments = NetHelper.createBaseArguments(keyValuePair);
        return RetrofitHelper.<ServiceAPI>createDefault()
                .roomAllQuery(arguments)
                .compose(CommonWrap.<RoomAllQueryEntity>wrap());
    }

    //查询摄像头列表(HTTP)
    public Observable<QueryFamilyCameraEntity> queryFamilyCamera() {
        String current_family_id = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
        if (TextUtils.isEmpty(current_family_id)) {
            current_family_id = "";
        }
        // Builds the same queryFamily payload as queryFamilyInfo but calls the camera endpoint, so
        // both depend on the same current family id.
        KeyValuePair keyValuePair = KeyValueCreator.queryFamily(UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket(),
                current_family_id);
        BaseArgumentsEntity arguments = NetHelper.createBaseArguments(keyValuePair);
        return RetrofitHelper.<ServiceAPI>createDefault()
                .queryFamilyCamera(arguments)
                .compose(CommonWrap.<QueryFamilyCameraEntity>wrap());
    }

    //当前家庭(HTTP)
    public Observable<QueryFamilyEntity> queryFamilyInfo() {
        String familyId = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
        if (TextUtils.isEmpty(familyId)) {
            familyId = "";
        }
        // Takes the same arguments as queryFamilyCamera; only the ServiceAPI endpoint and the
        // response type differ.
        KeyValuePair keyValuePair = KeyValueCreator.queryFamily(UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket(),
                familyId);
        BaseArgumentsEntity arguments = NetHelper.createBaseArguments(keyValuePair);
        return RetrofitHelper.<ServiceAPI>createDefault()
                .queryFamilyInfo(arguments)
                .compose(CommonWrap.<QueryFamilyEntity>wrap());
    }

    //设备列表
    public void fetchDeviceList() {
        // GetDbDevList carries an empty payload, and the device list itself is not returned by
        // this method.
        String json = NetHelper.createTcpJson(KeyValueCreator.empty(), "GetDbDevList");
        NetDispatcher.getInstance().sendData(json);
    }

    //查询设备状态
    public void obtainDeviceState(List<DeviceListEntity.DataEntity.ListEntity> data) {
        // One TCP read command is sent per matching device, keyed by its serial: lanshetouch
        // devices get ReadLanSheTouchDevCmd and yxaircleaner devices get YXAirCleanerReadCmd.
        // Other product names send nothing. For example, a list of two lanshetouch panels and one
        // light sends exactly two commands.
        for (DeviceListEntity.DataEntity.ListEntity entity : data) {
            if (entity.getProductname().equals("lanshetouch")) {
                String json = NetHelper.createTcpJson(KeyValueCreator.freshAirTouchCloseAndQery(entity.getSn()), "ReadLanSheTouchDevCmd");
                NetDispatcher.getInstance().sendData(json);
            }
            if (entity.getProductname().equals("yxaircleaner")){
                String yxairCmd = NetHelper.createTcpJson(KeyValueCreator.YXAirCleaner_read(entity.getSn()), "YXAirCleanerReadCmd");
                NetDispatcher.getInstance().sendData(yxairCmd);
            }
        }
    }
}
