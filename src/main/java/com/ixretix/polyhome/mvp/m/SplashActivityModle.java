/*
 * Requests app update information for the splash screen. It sends the app's package name list
 * through the same getNewApk call the settings screen uses and passes the result through
 * CommonWrap.wrap. The current family id and the platform value are only written to the log.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.UpdateAPKEntity;
import com.ixretix.polyhome.mvp.p.activity.SplashActivityPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.user.UserManager;

import rx.Observable;

public class SplashActivityModle extends BaseModel<SplashActivityPresenter> {
    private int platform = 1;
    private String[] array = {"com.ixretix.polyhome_android"};
    private String family_id;
    public SplashActivityModle(SplashActivityPresenter presenter) {
        super(presenter);
    }

    /**
     * Each call re-reads the current family id from UserManager and stores it in family_id before
     * building the request.
     */
    public Observable<UpdateAPKEntity> fetchApkInfor(){
        family_id = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
        JLog.e("family_id:" + family_id);
        JLog.e("array:"  + array);
        JLog.e("platform:" + platform);
        KeyValuePair updateApk = KeyValueCreator.updateApk(array);
        return ((ServiceAPI) RetrofitHelper.createDefault()).getNewApk(NetHelper.createBaseArgumentsMap(updateApk)).compose(CommonWrap.<UpdateAPKEntity>wrap());
    }
}
