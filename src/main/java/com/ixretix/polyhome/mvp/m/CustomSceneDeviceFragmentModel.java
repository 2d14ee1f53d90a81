/*
 * Fetches device, room and family data for the scene device screen. fetchDeviceList sends a
 * GetDbDevList command with an empty payload over the TCP dispatcher. roomAllQuery and
 * queryFamilyInfo instead build HTTP requests through the default Retrofit ServiceAPI and return
 * Observables composed with CommonWrap. Both HTTP calls use the current user id and ticket from
 * UserManager and the stored current family id.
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
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneDeviceFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.user.UserManager;

import rx.Observable;

public class CustomSceneDeviceFragmentModel extends BaseModel<CustomSceneDeviceFragmentPresenter> {

    public CustomSceneDeviceFragmentModel(CustomSceneDeviceFragmentPresenter presenter) {
        super(presenter);
    }


    /**
     * Nothing is returned; any reply arrives through whatever listens on the TCP dispatcher.
     */
    public void fetchDeviceList() {
        KeyValuePair keyValuePair = KeyValueCreator.empty();
        String s = NetHelper.createTcpJson(keyValuePair, "GetDbDevList");
        NetDispatcher.getInstance().sendData(s);
    }

    public Observable<RoomAllQueryEntity> roomAllQuery() {
        String familyId = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
        // TextUtils.isEmpty treats null as empty, so a missing or blank stored family id falls
        // back to the fixed id "39".
        if (TextUtils.isEmpty(familyId)) {
            familyId = "39";
        }
        // The user id from "key_id" is passed both as the first and as the last argument.
        KeyValuePair roomAllQuery = KeyValueCreator.roomAllQuery(
                UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket(),
                familyId,
                UserManager.INSTANCE.getUserInfo("key_id")
        );
        // Wraps the key-value pairs in the base argument entity that the ServiceAPI methods take.
        BaseArgumentsEntity baseArguments = NetHelper.createBaseArguments(roomAllQuery);
        return ((ServiceAPI) RetrofitHelper.createDefault())
                .roomAllQuery(baseArguments)
                .compose(CommonWrap.wrap());
    }

    public Observable<QueryFamilyEntity> queryFamilyInfo() {
        String familyId = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
        // Uses the same "39" fallback as roomAllQuery when no current family id is stored.
        if (TextUtils.isEmpty(familyId)) {
            familyId = "39";
        }
        KeyValuePair queryFamily = KeyValueCreator.queryFamily(UserManager.INSTANCE.getUserInfo("key_id"), UserManager.INSTANCE.getTicket(),
                familyId);
        BaseArgumentsEntity baseArguments = NetHelper.createBaseArguments(queryFamily);
        return ((ServiceAPI) RetrofitHelper.createDefault())
                .queryFamilyInfo(baseArguments)
                .compose(CommonWrap.wrap());
    }
}
