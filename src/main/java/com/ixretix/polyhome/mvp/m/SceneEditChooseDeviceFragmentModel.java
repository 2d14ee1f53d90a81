/*
 * Backs the device-picking step of scene editing. It requests the device list over TCP, fetches
 * room and family data over HTTP, and caches the latest device list. The device list comes in
 * through onNewDeviceReceive, which replaces the cached copy. The two HTTP methods read the user
 * id, ticket and current family id from UserManager and return Observables composed with
 * CommonWrap.
 */
package com.ixretix.polyhome.mvp.m;

import android.text.TextUtils;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.QueryFamilyEntity;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.mvp.p.fragment.SceneEditChooseDeviceFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SceneEditChooseDeviceFragmentModel extends BaseModel<SceneEditChooseDeviceFragmentPresenter> {

    /**
     * One list instance is reused across updates, so a caller holding the returned reference sees
     * each replacement.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> mDeviceDataList = new ArrayList<>();

    public SceneEditChooseDeviceFragmentModel(SceneEditChooseDeviceFragmentPresenter presenter) {
        super(presenter);
    }

    public void fetchDeviceList() {
        String data = NetHelper.createTcpJson(KeyValueCreator.empty(),
                "GetDbDevList");
        NetDispatcher.getInstance().sendData(data);
    }

    public Observable<RoomAllQueryEntity> roomAllQuery() {
        String familyId = UserManager.INSTANCE
                .getCurrentFamilyInfo("key_current_family_id");
        // A null or empty family id is replaced by the fixed id "39", so the request always
        // carries one.
        if (TextUtils.isEmpty(familyId)) {
            familyId = "39";
        }
        // The user id is passed twice, as both the first and the last argument.
        KeyValuePair pair = KeyValueCreator.roomAllQuery(UserManager.INSTANCE.getUserInfo(
                "key_id"), UserManager.INSTANCE.getTicket(),
                familyId, UserManager.INSTANCE.getUserInfo
                        ("key_id"));
        BaseArgumentsEntity entity = NetHelper.createBaseArguments(pair);
        // The arguments are built now, at call time, from whatever user state is current.
        return RetrofitHelper.<ServiceAPI>createDefault()
                .roomAllQuery(entity)
                .compose(CommonWrap.<RoomAllQueryEntity>wrap());
    }

    public Observable<QueryFamilyEntity> queryFamilyInfo() {
        String familyId = UserManager.INSTANCE
                .getCurrentFamilyInfo("key_current_family_id");
        // Same fallback as roomAllQuery: a null or empty family id becomes "39".
        if (TextUtils.isEmpty(familyId)) {
            familyId = "39";
        }
        KeyValuePair pair = KeyValueCreator.queryFamily(UserManager.INSTANCE.getUserInfo(
                "key_id"), UserManager.INSTANCE.getTicket(), familyId);
        BaseArgumentsEntity arguments = NetHelper.createBaseArguments(pair);
        return RetrofitHelper.<ServiceAPI>createDefault()
                .queryFamilyInfo(arguments).compose(CommonWrap.<QueryFamilyEntity>wrap());
    }

    public List<DeviceListEntity.DataEntity.ListEntity> onNewDeviceReceive(List<DeviceListEntity.DataEntity.ListEntity> mDataList) {
        // Clears before copying, so the argument must not be the list this method returns, or the
        // result would end up empty.
        mDeviceDataList.clear();
        mDeviceDataList.addAll(mDataList);
        return mDeviceDataList;
    }
}
