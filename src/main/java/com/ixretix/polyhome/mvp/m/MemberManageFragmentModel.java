/*
 * Builds the requests for the member management screen: listing a family's members, listing one
 * member's rooms in that family, and removing a member from the family. Each method builds a
 * KeyValuePair from the user id and ticket held in UserManager plus its own arguments. It wraps
 * that with NetHelper.createBaseArguments, calls ServiceAPI from RetrofitHelper.createDefault and
 * applies CommonWrap.wrap. No state is kept in this class, so every result goes straight to the
 * subscriber.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.DeleteMemberEntity;
import com.ixretix.polyhome.entity.FamilyUserQueryUsersEntity;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.mvp.p.fragment.MemberManageFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.user.UserManager;

import rx.Observable;

public class MemberManageFragmentModel extends BaseModel<MemberManageFragmentPresenter>{

    public MemberManageFragmentModel(MemberManageFragmentPresenter iPresenter) {
        super(iPresenter);
    }

    /**
     * Lists all members of family_id. The request matches the one LoginFragmentModel builds.
     */
    public Observable<FamilyUserQueryUsersEntity> familyUserQueryUsers(String family_id) {
        KeyValuePair keyValuePair = KeyValueCreator.familyUserQueryUsers(
                UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket(),
                family_id);
        BaseArgumentsEntity baseArguments = NetHelper.createBaseArguments(keyValuePair);
        return ((ServiceAPI) RetrofitHelper.createDefault())
                .familyUserQueryUsers(baseArguments)
                .compose(CommonWrap.wrap());
    }

    /**
     * Asks for the rooms that query_user_id has in family_id.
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

    /**
     * Removes delete_user_id from family_id. It sends the same request as
     * MemberDetailFragmentModel.deleteMember.
     */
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
}
