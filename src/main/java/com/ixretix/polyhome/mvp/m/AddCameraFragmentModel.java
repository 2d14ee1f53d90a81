/*
 * Model behind the add-camera fragment. It reads the camera's scanned code, security code and
 * device kind from the fragment's arguments, and builds Retrofit requests for the room list, the
 * family record and the add-camera call. Each request takes the user id, ticket and current family
 * id from UserManager and wraps them with NetHelper.createBaseArguments. It is then composed with
 * CommonWrap.wrap() and returned to the caller as an Observable. setRoomData and getRoomDatas just
 * hold a room list stored by the caller.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.AddCameraEntity;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.QueryFamilyEntity;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.mvp.p.fragment.AddCameraFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.user.UserManager;

import java.util.List;

import rx.Observable;

public class AddCameraFragmentModel extends BaseModel<AddCameraFragmentPresenter> {
    private List<RoomAllQueryEntity.DataEntity.ResultEntity> mRoomDatas;

    public AddCameraFragmentModel(AddCameraFragmentPresenter presenter) {
        super(presenter);
    }

    public Observable<RoomAllQueryEntity> roomAllQuery() {
        String familyId = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
        // The user id from key_id fills both the first and the last argument of roomAllQuery.
        KeyValuePair keyValuePair = KeyValueCreator.roomAllQuery(UserManager.INSTANCE.getUserInfo("key_id"), UserManager.INSTANCE.getTicket(), familyId, UserManager.INSTANCE.getUserInfo("key_id"));
        BaseArgumentsEntity baseArgumentsEntity = NetHelper.createBaseArguments(keyValuePair);
        ServiceAPI api = RetrofitHelper.createDefault();

        return api.roomAllQuery(baseArgumentsEntity).compose(CommonWrap.wrap());
    }

    public Observable<QueryFamilyEntity> queryFamilyInfo() {
        String familyId = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
        ServiceAPI api = RetrofitHelper.createDefault();
        return api.queryFamilyInfo(NetHelper.createBaseArguments(KeyValueCreator.queryFamily(UserManager.INSTANCE.getUserInfo("key_id"), UserManager.INSTANCE.getTicket(), familyId))).compose(CommonWrap.wrap());
    }

    public void setRoomData(List<RoomAllQueryEntity.DataEntity.ResultEntity> resultEntities) {
        // Stores the caller's list reference rather than a copy, so later changes to that list
        // show through getRoomDatas.
        mRoomDatas = resultEntities;
    }

    public List<RoomAllQueryEntity.DataEntity.ResultEntity> getRoomDatas() {
        return mRoomDatas;
    }


    public Observable<AddCameraEntity> addCamera(String roomId, String chn_index, String cameraId, String cameraName, String platform) {
        String familyId = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
        ServiceAPI api = RetrofitHelper.createDefault();
        // The security code is sent only when platform equals "2", ignoring case; for example,
        // platform "2" sends key_security_code, while "1" sends an empty string in that slot.
        return api.addCamera(NetHelper.createBaseArguments(KeyValueCreator.addCamera(UserManager.INSTANCE.getUserInfo("key_id"), UserManager.INSTANCE.getTicket(), familyId, roomId, cameraId, chn_index, cameraName, platform,
                platform.equalsIgnoreCase("2") ? getCameraCode() : ""))).compose(CommonWrap.wrap());
    }

    public String getCameraSn() {
        // These getters read the hosting fragment's arguments Bundle; Bundle.getString returns
        // null when the key is absent.
        return getPresenter().getView().getArguments().getString("key_qr_code");
    }

    public String getCameraCode() {
        return getPresenter().getView().getArguments().getString("key_security_code");
    }

    public String getDevice() {
        return getPresenter().getView().getArguments().getString("key_device");
    }

    public boolean isLeChengDevice(){
        // The constant is on the left, so a null key_device yields false instead of throwing.
        return "device_lecheng_camera".equals(getDevice());
    }

}
