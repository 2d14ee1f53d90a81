/*
 * Renames one room. The request carries the room id and new name given by the caller, together
 * with the user's "key_id" and ticket from UserManager, built as base arguments. It is sent
 * through ServiceAPI.renameRoom and wrapped with CommonWrap.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.RenameRoomEntity;
import com.ixretix.polyhome.mvp.p.fragment.RenameRoomFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.user.UserManager;

import rx.Observable;

public class RenameRoomFragmentModel extends BaseModel<RenameRoomFragmentPresenter> {
    public RenameRoomFragmentModel(RenameRoomFragmentPresenter presenter) {
        super(presenter);
    }

    public Observable<RenameRoomEntity> renameRoom(String room_id, String room_name) {

        // Unlike the family rename, no family id is sent; the room is identified by room_id alone.
        KeyValuePair keyValuePair = KeyValueCreator.renameRoom(UserManager.INSTANCE.getUserInfo("key_id"), UserManager.INSTANCE.getTicket(), room_id, room_name);
        BaseArgumentsEntity baseArgumentsEntity = NetHelper.createBaseArguments(keyValuePair);

        return ((ServiceAPI) RetrofitHelper.createDefault()).renameRoom(baseArgumentsEntity).compose(CommonWrap.<RenameRoomEntity>wrap());
    }
}
