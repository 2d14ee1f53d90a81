/*
 * Builds the single request that lists the signed-in user's families. KeyValueCreator makes the
 * pairs from the user id and ticket in UserManager, NetHelper wraps them, ServiceAPI sends them,
 * and CommonWrap.wrap is applied.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.FamilyUserQueryFamiliesEntity;
import com.ixretix.polyhome.mvp.p.fragment.MemberQrCodeFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.user.UserManager;

import rx.Observable;

public class MemberQrCodeFragmentModel extends BaseModel<MemberQrCodeFragmentPresenter> {

    public MemberQrCodeFragmentModel(MemberQrCodeFragmentPresenter iPresenter) {
        super(iPresenter);
    }

    /**
     * The id and ticket are read when this method is called, so picking up changed credentials
     * needs a new call. The request is the same one LoginFragmentModel.loadFamilyList builds.
     */
    public Observable<FamilyUserQueryFamiliesEntity> loadFamilyList() {
        KeyValuePair keyValuePair = KeyValueCreator.familyUserQueryFamilies(
                UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket());
        BaseArgumentsEntity baseArguments = NetHelper.createBaseArguments(keyValuePair);
        return ((ServiceAPI) RetrofitHelper.createDefault())
                .familyUserQueryFamilies(baseArguments)
                .compose(CommonWrap.wrap());
    }

}
