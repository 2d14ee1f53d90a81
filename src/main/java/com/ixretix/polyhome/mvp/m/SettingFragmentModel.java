/*
 * Gathers what a settings screen shows and does. The user's nickname and the current family name
 * come straight from UserManager. Family deletion, family listing, host unbinding, family details,
 * camera lookup and the app-update check each return a request Observable. Every remote call
 * builds its arguments through KeyValueCreator and NetHelper from the stored user id and ticket,
 * adds the current family id where the call targets that family, and passes the Observable through
 * CommonWrap.wrap.
 */
package com.ixretix.polyhome.mvp.m;

import android.text.TextUtils;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.FamilyUserQueryFamiliesEntity;
import com.ixretix.polyhome.entity.QueryFamilyCameraEntity;
import com.ixretix.polyhome.entity.QueryFamilyEntity;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.entity.UpdateAPKEntity;
import com.ixretix.polyhome.mvp.p.fragment.SettingFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.user.UserManager;

import rx.Observable;

public class SettingFragmentModel extends BaseModel<SettingFragmentPresenter>{

    private boolean mCanQueryFamily;
    /**
     * Package names sent to the update check; the splash screen's update request sends the same
     * single-entry list.
     */
    private String[] array = {"com.ixretix.polyhome_android"};

    public SettingFragmentModel(SettingFragmentPresenter presenter) {
        super(presenter);
    }

    public String getUserName() {
        return UserManager.INSTANCE.getUserNickName();
    }

    /**
     * TextUtils.isEmpty covers both a null and an empty name, so either case falls back to the
     * no_family string taken from the presenter's view, which must therefore be available.
     */
    public String getFamilyName() {
        String familyName = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_name");

        if (TextUtils.isEmpty(familyName)){
            familyName = getPresenter().getView().getString(R.string.no_family);
        }
        return familyName;
    }

    /**
     * Targets whichever family is current in UserManager at call time; the caller passes no family
     * id.
     */
    public Observable<TrueEntity> deleteFamily(){

        return ((ServiceAPI) RetrofitHelper
                .createDefault())
                .deleteFamily(NetHelper.createBaseArguments(KeyValueCreator.deleteFamily(
                        UserManager.INSTANCE.getUserInfo("key_id"),
                        UserManager.INSTANCE.getTicket(),
                        UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id"))))
                .compose(CommonWrap.<TrueEntity>wrap());
    }

    public Observable<FamilyUserQueryFamiliesEntity> loadFamilyList(){
        KeyValuePair keyValuePair = KeyValueCreator.familyUserQueryFamilies(UserManager.INSTANCE.getUserInfo("key_id"), UserManager.INSTANCE.getTicket());
        BaseArgumentsEntity baseArgumentsEntity = NetHelper.createBaseArguments(keyValuePair);
        return ((ServiceAPI) RetrofitHelper
                .createDefault())
                .familyUserQueryFamilies(baseArgumentsEntity)
                .compose(CommonWrap.<FamilyUserQueryFamiliesEntity>wrap());
    }

    /**
     * The host serial number comes from the caller, but the family is again the current one.
     */
    public Observable<TrueEntity> unbindHost(String sn) {
        return ((ServiceAPI) RetrofitHelper
                .createDefault())
                .unbinding(NetHelper.createBaseArguments(KeyValueCreator.unbindHost(UserManager.INSTANCE.getUserInfo("key_id"),
                        UserManager.INSTANCE.getTicket(),
                        UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id"),
                        sn)))
                .compose(CommonWrap.<TrueEntity>wrap());
    }

    /**
     * Unlike the other family calls, the family id comes from the caller, so any family can be
     * queried, not only the current one.
     */
    public Observable<QueryFamilyEntity> queryFamilyInfo(String forFamilyId) {
        return ((ServiceAPI) RetrofitHelper
                .createDefault())
                .queryFamilyInfo(NetHelper.createBaseArguments(KeyValueCreator.queryFamilyInfo(UserManager.INSTANCE.getUserInfo("key_id"),
                        UserManager.INSTANCE.getTicket(),forFamilyId)))
                .compose(CommonWrap.<QueryFamilyEntity>wrap());
    }

    public Observable<UpdateAPKEntity> fetchApkInfor(){
        KeyValuePair updateApk = KeyValueCreator.updateApk(array);
        return ((ServiceAPI) RetrofitHelper.createDefault()).getNewApk(NetHelper.createBaseArgumentsMap(updateApk)).compose(CommonWrap.<UpdateAPKEntity>wrap());
    }

    /**
     * A missing current family id, whether null or empty, is sent as an empty string. The
     * arguments come from KeyValueCreator.queryFamily, not from a camera-specific builder.
     */
    public Observable<QueryFamilyCameraEntity> queryFamilyCamera() {
        String currentFamilyId = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");

        if (TextUtils.isEmpty(currentFamilyId)) currentFamilyId = "";
        return ((ServiceAPI) RetrofitHelper.createDefault()).queryFamilyCamera(NetHelper.createBaseArguments(KeyValueCreator.queryFamily(
                UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket(), currentFamilyId
        ))).compose(CommonWrap.<QueryFamilyCameraEntity>wrap());
    }
}
