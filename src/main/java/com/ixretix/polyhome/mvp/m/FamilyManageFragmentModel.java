/*
 * Creates a new family through the HTTP service. KeyValueCreator combines the current user's
 * key_id and ticket from UserManager with the chosen name, NetHelper wraps them into the common
 * request envelope, and the request goes out through the ServiceAPI Retrofit interface.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.NewFamilyEntity;
import com.ixretix.polyhome.mvp.p.fragment.NewFamilyFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.user.UserManager;

import rx.Observable;

public class FamilyManageFragmentModel extends BaseModel<NewFamilyFragmentPresenter> {

    public FamilyManageFragmentModel(NewFamilyFragmentPresenter p) {
        super(p);
    }

    public Observable<NewFamilyEntity> newFamily(String familyName) {
        KeyValuePair keyValuePair = KeyValueCreator.newFamily(UserManager.INSTANCE.getUserInfo("key_id"), UserManager.INSTANCE.getTicket(), familyName);
        BaseArgumentsEntity baseArgumentsEntity = NetHelper.createBaseArguments(keyValuePair);
        // The result arrives as a NewFamilyEntity through the returned Observable, after
        // CommonWrap.wrap has been applied.
        return ((ServiceAPI) RetrofitHelper.createDefault()).newFamily(baseArgumentsEntity).compose(CommonWrap.wrap());
    }

}
