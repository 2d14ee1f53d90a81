/*
 * Builds the network requests behind the login screen: signing in, listing the user's families,
 * reading the current family's details and listing a family's members, and it also reads the
 * device's phone number. Each request method turns its inputs into a KeyValuePair through
 * KeyValueCreator, wraps that with NetHelper.createBaseArguments, calls the matching ServiceAPI
 * method on the client from RetrofitHelper.createDefault, and applies CommonWrap.wrap to the
 * result. Every request method except login takes the user id and ticket from UserManager, so it
 * uses whatever is stored there at the moment it is called.
 */
package com.ixretix.polyhome.mvp.m;

import android.Manifest;

import cn.jpush.android.api.JPushInterface;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.corelib.utils.system.AppUtils;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.FamilyUserQueryFamiliesEntity;
import com.ixretix.polyhome.entity.FamilyUserQueryUsersEntity;
import com.ixretix.polyhome.entity.LoginEntity;
import com.ixretix.polyhome.entity.QueryFamilyEntity;
import com.ixretix.polyhome.mvp.p.fragment.LoginFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.user.UserManager;

import rx.Observable;

public class LoginFragmentModel extends BaseModel<LoginFragmentPresenter> {

    public LoginFragmentModel(LoginFragmentPresenter iPresenter) {
        super(iPresenter);
    }

    /**
     * Sends the phone and password together with the JPush registration ID, which is read through
     * the presenter's view and activity. The view must therefore be attached to an activity when
     * this is called.
     */
    public Observable<LoginEntity> login(String phone, String pwd) {
        KeyValuePair keyValuePair = KeyValueCreator.login(phone, pwd, JPushInterface.getRegistrationID(getPresenter().getView().getActivity()));
        BaseArgumentsEntity argument = NetHelper.createBaseArguments(keyValuePair);
        return ((ServiceAPI) RetrofitHelper.createDefault())
                .login(argument)
                .compose(CommonWrap.wrap());
    }

    /**
     * Lists the families of the signed-in user. LoginFragmentModel and MemberQrCodeFragmentModel
     * both build this same request.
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

    /**
     * If the permission is refused, the filter drops the false value. The stream then ends without
     * emitting, and AppUtils.getLine1Number is never called.
     */
    public Observable<String> getPhoneNumber() {
        // Emits the line number only once the phone state permission is granted
        return RxPermissions.getInstance(getPresenter().getView().getActivity())
                .request(Manifest.permission.READ_PHONE_STATE)
                .filter(aBoolean -> aBoolean)
                .map(aBoolean -> AppUtils.getLine1Number());
    }

    /**
     * Reads the family id stored under "key_current_family_id" when this method runs. It then asks
     * for that family's details, using the user's id and ticket.
     */
    public Observable<QueryFamilyEntity> queryFamilyInfo() {
        String familyId = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
        return ((ServiceAPI) RetrofitHelper.createDefault())
                .queryFamilyInfo(NetHelper.createBaseArguments(KeyValueCreator
                        .queryFamily(UserManager.INSTANCE.getUserInfo("key_id"), UserManager.INSTANCE.getTicket(), familyId)))
                .compose(CommonWrap.wrap());
    }

    /**
     * Lists the members of the given family_id, which is passed through unchanged.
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
}
