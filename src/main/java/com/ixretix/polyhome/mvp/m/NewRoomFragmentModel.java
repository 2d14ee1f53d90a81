/*
 * Creates a room in a family on the server. The request carries the signed-in user's "key_id" and
 * ticket from UserManager together with the new room name and family id, wrapped as base
 * arguments. The reply comes back as an Observable passed through CommonWrap.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.NewRoomEntity;
import com.ixretix.polyhome.mvp.p.fragment.NewRoomFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.user.UserManager;

import rx.Observable;

public class NewRoomFragmentModel extends BaseModel<NewRoomFragmentPresenter> {

    public NewRoomFragmentModel(NewRoomFragmentPresenter presenter) {
        super(presenter);
    }

    public Observable<NewRoomEntity> newRoom(String room_name, String family_id) {

        // The user id and ticket are read from UserManager each time the method is called, so the
        // request uses whichever session is current at that moment.
        KeyValuePair keyValuePair = KeyValueCreator.newRoom(UserManager.INSTANCE.getUserInfo("key_id"), UserManager.INSTANCE.getTicket(), room_name, family_id);
        BaseArgumentsEntity baseArgumentsEntity = NetHelper.createBaseArguments(keyValuePair);

        // Nothing is sent until the returned Observable is subscribed to.
        return ((ServiceAPI) RetrofitHelper.createDefault()).newRoom(baseArgumentsEntity).compose(CommonWrap.wrap());
    }
}
