/*
 * Backs the room management screen with two server calls, both wrapped by CommonWrap. roomAllQuery
 * lists the rooms for a family and a queried user, and deleteRoom removes a single room by its id.
 * Each request is built the same way, from UserManager's "key_id" and ticket plus the call's own
 * fields, turned into base arguments with NetHelper. Neither call stores its result here, so
 * refreshing the list after a delete is left to the caller.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.DeleteRoomEntity;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.mvp.p.fragment.RoomManageFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.user.UserManager;

import rx.Observable;

public class RoomManageFragmentModel extends BaseModel<RoomManageFragmentPresenter> {
    public RoomManageFragmentModel(RoomManageFragmentPresenter presenter) {
        super(presenter);
    }

    /**
     * The request is built the same way as NewRoomMemberDetailFragmentModel.roomAllQuery, but no
     * existing-room filter is applied to the result.
     */
    public Observable<RoomAllQueryEntity> roomAllQuery(String family_id, String query_user_id) {

        KeyValuePair keyValuePair = KeyValueCreator.roomAllQuery(UserManager.INSTANCE.getUserInfo("key_id"), UserManager.INSTANCE.getTicket(), family_id, query_user_id);
        BaseArgumentsEntity baseArgumentsEntity = NetHelper.createBaseArguments(keyValuePair);

        return ((ServiceAPI) RetrofitHelper.createDefault()).roomAllQuery(baseArgumentsEntity).compose(CommonWrap.<RoomAllQueryEntity>wrap());
    }

    /**
     * Only the room id and the session are sent; no family id goes with the delete.
     */
    public Observable<DeleteRoomEntity> deleteRoom(String room_id) {

        KeyValuePair keyValuePair = KeyValueCreator.deleteRoom(UserManager.INSTANCE.getUserInfo("key_id"), UserManager.INSTANCE.getTicket(), room_id);
        BaseArgumentsEntity baseArgumentsEntity = NetHelper.createBaseArguments(keyValuePair);

        return ((ServiceAPI) RetrofitHelper.createDefault()).deleteRoom(baseArgumentsEntity).compose(CommonWrap.<DeleteRoomEntity>wrap());
    }
}
