/*
 * Backs the member detail screen with requests that list a member's rooms in a family, remove the
 * member from the family, and remove them from a single room. It also keeps the last room list it
 * was given. Each request builds pairs with KeyValueCreator from the user id and ticket in
 * UserManager plus its arguments, wraps them with NetHelper, sends them through ServiceAPI and
 * applies CommonWrap.wrap. Room results reach mDataList only through onDataReceive, and
 * getDataList then exposes them.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.DeleteMemberEntity;
import com.ixretix.polyhome.entity.DeleteRoomMemberEntity;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.mvp.p.fragment.MemberDetailFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.user.UserManager;

import java.util.ArrayList;

import rx.Observable;

public class MemberDetailFragmentModel extends BaseModel<MemberDetailFragmentPresenter> {

    /**
     * Holds the rooms from the most recent onDataReceive call. It is created once in the
     * constructor and never replaced, so a reference taken from getDataList stays the same list.
     */
    private ArrayList<RoomAllQueryEntity.DataEntity.ResultEntity> mDataList;

    public MemberDetailFragmentModel(MemberDetailFragmentPresenter iPresenter) {
        super(iPresenter);
        mDataList = new ArrayList<>();
    }

    /**
     * Asks for the rooms of query_user_id within family_id. The result is not stored here until it
     * is handed to onDataReceive.
     */
    public Observable<RoomAllQueryEntity> roomAllQuery(String family_id, String query_user_id) {
        KeyValuePair keyValuePair = KeyValueCreator.roomAllQuery(
                UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket(),
                family_id,
                query_user_id);
        BaseArgumentsEntity baseArguments = NetHelper.createBaseArguments(keyValuePair);
        return ((ServiceAPI) RetrofitHelper.createDefault())
                .roomAllQuery(baseArguments)
                .compose(CommonWrap.wrap());
    }

    public Observable<DeleteMemberEntity> deleteMember(String family_id, String delete_user_id) {
        KeyValuePair keyValuePair = KeyValueCreator.deleteMember(
                UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket(),
                family_id,
                delete_user_id);
        BaseArgumentsEntity baseArgumentsEntity = NetHelper.createBaseArguments(keyValuePair);
        return ((ServiceAPI) RetrofitHelper.createDefault())
                .deleteMember(baseArgumentsEntity)
                .compose(CommonWrap.wrap());
    }

    /**
     * Takes a room id where deleteMember takes a family id, and sends both ids with the user's id
     * and ticket.
     */
    public Observable<DeleteRoomMemberEntity> deleteRoomMember (String delete_room_id, String delete_user_id){
        KeyValuePair keyValuePair = KeyValueCreator.deleteRoomMember(
                UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket(),
                delete_room_id,
                delete_user_id);
        BaseArgumentsEntity baseArgumentsEntity = NetHelper.createBaseArguments(keyValuePair);
        return ((ServiceAPI) RetrofitHelper.createDefault())
                .deleteRoomMember(baseArgumentsEntity)
                .compose(CommonWrap.wrap());
    }


    /**
     * Clears the list before copying, so each result replaces the previous one instead of
     * appending to it. If the result, its data or its result list is null, the list is left empty.
     * For example, three rooms followed by a null response leave zero entries.
     */
    public void onDataReceive(RoomAllQueryEntity result) {
        mDataList.clear();
        if (result != null
                && result.getData() != null
                && result.getData().getResult() != null) {
            mDataList.addAll(result.getData().getResult());
        }
    }

    /**
     * Returns the live list rather than a copy, so a later onDataReceive call changes what any
     * holder of this reference sees.
     */
    public ArrayList<RoomAllQueryEntity.DataEntity.ResultEntity> getDataList() {
        return mDataList;
    }

}
