/*
 * Renames the family the user currently has selected. The request carries the user's "key_id" and
 * ticket and the family id saved under "key_current_family_id", all read from UserManager. It also
 * carries the new name, is built as base arguments and is sent through ServiceAPI.updateFamily.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.UpdateFamilyEntity;
import com.ixretix.polyhome.mvp.p.fragment.RenameFamilyNameFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.user.UserManager;

import rx.Observable;

public class RenameFamilyNameFragmentModel extends BaseModel<RenameFamilyNameFragmentPresenter>{

    public RenameFamilyNameFragmentModel(RenameFamilyNameFragmentPresenter presenter) {
        super(presenter);
    }

    public Observable<UpdateFamilyEntity> updateFamily(String family_name) {

        // The family id is not a parameter; it is read from UserManager when the request is built,
        // so the rename applies to whichever family is current at that moment.
        KeyValuePair keyValuePair = KeyValueCreator.updateFamily(UserManager.INSTANCE.getUserInfo("key_id"), UserManager.INSTANCE.getTicket(), UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id"), family_name);
        BaseArgumentsEntity baseArgumentsEntity = NetHelper.createBaseArguments(keyValuePair);
        return ((ServiceAPI) RetrofitHelper.createDefault()).updateFamily(baseArgumentsEntity).compose(CommonWrap.<UpdateFamilyEntity>wrap());
    }
}
