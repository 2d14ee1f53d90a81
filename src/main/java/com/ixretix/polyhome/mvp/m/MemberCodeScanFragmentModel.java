/*
 * Builds the request that adds a member to a family. KeyValueCreator makes the pairs, NetHelper
 * wraps them, ServiceAPI sends them, and CommonWrap.wrap is applied to the returned Observable.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.NewFamilyMemberEntity;
import com.ixretix.polyhome.mvp.p.fragment.MemberCodeScanFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.user.UserManager;

import rx.Observable;

public class MemberCodeScanFragmentModel extends BaseModel<MemberCodeScanFragmentPresenter> {

    public MemberCodeScanFragmentModel(MemberCodeScanFragmentPresenter iPresenter) {
        super(iPresenter);
    }

    /**
     * The acting user's id and ticket come from UserManager at call time. family_id names the
     * target family and new_member_id the user being added; both are passed on unchanged.
     */
    public Observable<NewFamilyMemberEntity> newFamilyMember(String family_id, String new_member_id) {
        KeyValuePair keyValuePair = KeyValueCreator.newFamilyMember(
                UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket(),
                family_id,
                new_member_id);
        BaseArgumentsEntity baseArguments = NetHelper.createBaseArguments(keyValuePair);
        return ((ServiceAPI) RetrofitHelper.createDefault())
                .newFamilyMember(baseArguments)
                .compose(CommonWrap.wrap());
    }
}
