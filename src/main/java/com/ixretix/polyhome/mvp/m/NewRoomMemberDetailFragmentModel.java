/*
 * Loads a family member's rooms, hides the ones the screen already holds, and adds the member to
 * the chosen rooms. initExistRoomList reads the existing rooms from the fragment arguments under
 * "key_room_list". roomAllQuery fetches the rooms from the server, and filterData removes the ones
 * already present in that list. newRoomMember then posts the user id together with the selected
 * room ids. Every request carries the current user's "key_id" and ticket.
 */
package com.ixretix.polyhome.mvp.m;

import android.text.TextUtils;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.NewRoomMemberEntity;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.mvp.p.fragment.NewRoomMemberDetailFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.user.UserManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;

public class NewRoomMemberDetailFragmentModel extends BaseModel<NewRoomMemberDetailFragmentPresenter> {
    // 通过参数传入的已存在房间列表数据
    private ArrayList<RoomAllQueryEntity.DataEntity.ResultEntity> mExistRoomList;

    public NewRoomMemberDetailFragmentModel(NewRoomMemberDetailFragmentPresenter presenter) {
        super(presenter);
    }

    public Observable<RoomAllQueryEntity> roomAllQuery(String family_id, String query_user_id) {

        KeyValuePair keyValuePair = KeyValueCreator.roomAllQuery(UserManager.INSTANCE.getUserInfo("key_id"), UserManager.INSTANCE.getTicket(), family_id, query_user_id);
        BaseArgumentsEntity baseArgumentsEntity = NetHelper.createBaseArguments(keyValuePair);

        return ((ServiceAPI) RetrofitHelper.createDefault()).roomAllQuery(baseArgumentsEntity).compose(CommonWrap.wrap());
    }

    /**
     * The whole room_ids array is handed to KeyValueCreator as it is, so every selected room goes
     * out in one request.
     */
    public Observable<NewRoomMemberEntity> newRoomMember(String add_user_id, String[] room_ids) {

        KeyValuePair keyValuePair = KeyValueCreator.newRoomMember(UserManager.INSTANCE.getUserInfo("key_id"), UserManager.INSTANCE.getTicket(), add_user_id, room_ids);
        BaseArgumentsEntity baseArgumentsEntity = NetHelper.createBaseArguments(keyValuePair);

        return ((ServiceAPI) RetrofitHelper.createDefault()).newRoomMember(baseArgumentsEntity).compose(CommonWrap.wrap());
    }

    /**
     * Has to run before filterData, which reads mExistRoomList; a missing argument becomes an
     * empty list, which turns off filtering.
     */
    public void initExistRoomList() {
        mExistRoomList = getPresenter().getView().getArguments().getParcelableArrayList("key_room_list");
        if (mExistRoomList == null) {
            mExistRoomList = new ArrayList<>();
        }
    }

    /**
     * Changes the given response in place and returns that same object. Example: the server
     * returns rooms A, B and C, and B is in mExistRoomList, so the result is A and C.
     */
    public RoomAllQueryEntity filterData(RoomAllQueryEntity roomAllQueryEntity) {
        // A null response, null data or null result list is replaced by a new entity that has data
        // and an empty result list, so callers can always read getData().getResult().
        if (roomAllQueryEntity == null || roomAllQueryEntity.getData() == null || roomAllQueryEntity.getData().getResult() == null) {
            roomAllQueryEntity = new RoomAllQueryEntity();
            RoomAllQueryEntity.DataEntity value = new RoomAllQueryEntity.DataEntity();
            roomAllQueryEntity.setData(value);
            List<RoomAllQueryEntity.DataEntity.ResultEntity> result = new ArrayList<>();
            value.setResult(result);
            return roomAllQueryEntity;
        }
        // With no existing rooms there is nothing to remove, so the server list is returned as it
        // came.
        if (mExistRoomList.size() == 0) {
            return roomAllQueryEntity;
        }
        List<RoomAllQueryEntity.DataEntity.ResultEntity> serverDataList = roomAllQueryEntity.getData().getResult();
        // The iterator's remove is what allows the server list to shrink during the walk; the
        // inner break stops after the first match, so each server room is removed at most once.
        for (Iterator<RoomAllQueryEntity.DataEntity.ResultEntity> iterator = serverDataList.iterator(); iterator.hasNext() ; ) {
            RoomAllQueryEntity.DataEntity.ResultEntity serverData = iterator.next();
            for (RoomAllQueryEntity.DataEntity.ResultEntity existData : mExistRoomList) {
                String serverRoomId = serverData.getRoom_id();
                // Room ids are compared case-insensitively, and a server room with an empty or
                // null id is never removed.
                if (!TextUtils.isEmpty(serverRoomId) && serverRoomId.equalsIgnoreCase(existData.getRoom_id())) {
                    iterator.remove();
                    break;
                }
            }
        }
        return roomAllQueryEntity;
    }
}
