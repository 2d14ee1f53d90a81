/*
 * Model for the all-rooms screen, with three separate sources of room data. loadRoomData rebuilds
 * display beans from the room list cached in RoomDataManager. loadRoomDataFromServer builds a
 * Retrofit roomAllQuery request for the current family from UserManager values. fetchDeviceList
 * asks the shared TCP dispatcher for GetDbDevList.
 */
package com.ixretix.polyhome.mvp.m;

import android.text.TextUtils;

import com.steve.creact.library.display.DisplayBean;
import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.adapter.recycle_viewholder.databean.AllRoomDataBean;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.manager.RoomDataManager;
import com.ixretix.polyhome.mvp.p.fragment.AllRoomFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AllRoomFragmentModel extends BaseModel<AllRoomFragmentPresenter> {

    private List<DisplayBean> mAllRoomDataList;

    public AllRoomFragmentModel(AllRoomFragmentPresenter presenter) {
        super(presenter);
        mAllRoomDataList = new ArrayList<>();
    }

    public List<DisplayBean> loadRoomData() {
        // The same list instance is cleared and refilled on each call, so a list returned earlier
        // changes too; it ends with one AllRoomDataBean per cached room, in cache order.
        mAllRoomDataList.clear();
        List<RoomAllQueryEntity.DataEntity.ResultEntity> roomDatas = RoomDataManager.getInstance().getRoomDatas();
        for (RoomAllQueryEntity.DataEntity.ResultEntity entity : roomDatas) {
            mAllRoomDataList.add(new AllRoomDataBean(entity));
        }
        return mAllRoomDataList;
    }

    public Observable<RoomAllQueryEntity> loadRoomDataFromServer() {
        String familyId = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
        // TextUtils.isEmpty is also true for null, so a missing family id is sent as "".
        if (TextUtils.isEmpty(familyId)) {
            familyId = "";
        }
        String myUserId = UserManager.INSTANCE.getUserInfo("key_id");
        // myUserId fills both the first and the last argument of roomAllQuery.
        KeyValuePair keyValuePair = KeyValueCreator.roomAllQuery(myUserId,
                UserManager.INSTANCE.getTicket(), familyId, myUserId);
        BaseArgumentsEntity baseArgumentsEntity = NetHelper.createBaseArguments(keyValuePair);
        ServiceAPI api = RetrofitHelper.createDefault();

        return api.roomAllQuery(baseArgumentsEntity).compose(CommonWrap.wrap());
    }

    public void fetchDeviceList() {
        // Sent with an empty payload; nothing is returned.
        String data = NetHelper.createTcpJson(KeyValueCreator.empty(), "GetDbDevList");
        NetDispatcher.getInstance().sendData(data);
    }

}
