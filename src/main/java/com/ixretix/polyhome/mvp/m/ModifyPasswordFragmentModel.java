/*
 * Builds the password change request. The user id and ticket from UserManager and the three
 * passwords go through KeyValueCreator, NetHelper.createBaseArguments and
 * ServiceAPI.modifyPassword, and CommonWrap.wrap is applied.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.LoginEntity;
import com.ixretix.polyhome.mvp.p.fragment.ModifyPasswordFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.user.UserManager;

import rx.Observable;

public class ModifyPasswordFragmentModel extends BaseModel<ModifyPasswordFragmentPresenter> {

    public ModifyPasswordFragmentModel(ModifyPasswordFragmentPresenter iPresenter) {
        super(iPresenter);
    }

    /**
     * Passes both new-password entries on unchanged; this method does not compare password1 with
     * password2. The response is read as a LoginEntity, the same type login returns.
     */
    public Observable<LoginEntity> modifyPassword(String old_password, String password1, String password2) {
        KeyValuePair keyValuePair = KeyValueCreator.modifyPassword(
                UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket(),
                old_password,
                password1,
                password2);
        BaseArgumentsEntity baseArgumentsEntity = NetHelper.createBaseArguments(keyValuePair);
        return ((ServiceAPI) RetrofitHelper.createDefault())
                .modifyPassword(baseArgumentsEntity)
                .compose(CommonWrap.wrap());
    }
}
