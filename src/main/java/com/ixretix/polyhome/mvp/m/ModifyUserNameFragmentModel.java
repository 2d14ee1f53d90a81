/*
 * Builds the request that changes the user's nickname through KeyValueCreator,
 * NetHelper.createBaseArguments and ServiceAPI.modifyNickName, with CommonWrap.wrap applied to the
 * result.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.LoginEntity;
import com.ixretix.polyhome.mvp.p.fragment.ModifyUserNameFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.user.UserManager;

import rx.Observable;

public class ModifyUserNameFragmentModel extends BaseModel<ModifyUserNameFragmentPresenter> {

    public ModifyUserNameFragmentModel(ModifyUserNameFragmentPresenter iPresenter) {
        super(iPresenter);
    }

    /**
     * Sends username as the new nickname, along with the user id and ticket read from UserManager
     * at call time. No length or emptiness check is made here, and the reply is read as a
     * LoginEntity.
     */
    public Observable<LoginEntity> modifyNickName(String username) {
        KeyValuePair keyValuePair = KeyValueCreator.modifyNickName(
                UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket(),
                username);
        BaseArgumentsEntity baseArguments = NetHelper.createBaseArguments(keyValuePair);
        return ((ServiceAPI) RetrofitHelper.createDefault())
                .modifyNickName(baseArguments)
                .compose(CommonWrap.wrap());
    }
}
