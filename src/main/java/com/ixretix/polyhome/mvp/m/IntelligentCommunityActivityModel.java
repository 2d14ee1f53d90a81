/*
 * Calls server endpoints for the community screen: querying community door locks, listing a
 * family's locks, unlocking one lock remotely and logging in again with stored credentials. Each
 * call builds key/value arguments with KeyValueCreator and wraps them with NetHelper. The two
 * queries use a map and unLock and login use a BaseArgumentsEntity. Each then calls a ServiceAPI
 * method and applies CommonWrap.wrap(). queryVillageLock uses the default Retrofit client and the
 * other three use RetrofitHelper.createWeather(). queryLockList and unLock take the user id and
 * ticket from the caller, while the other two read credentials from UserManager.
 */
package com.ixretix.polyhome.mvp.m;

import cn.jpush.android.api.JPushInterface;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.LoginEntity;
import com.ixretix.polyhome.entity.tcp_udp.LockListEntity;
import com.ixretix.polyhome.entity.tcp_udp.VillageLockEntity;
import com.ixretix.polyhome.mvp.p.activity.IntelligentCommunityActivityPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.user.UserManager;

import rx.Observable;

public class IntelligentCommunityActivityModel extends BaseModel<IntelligentCommunityActivityPresenter> {

    public IntelligentCommunityActivityModel(IntelligentCommunityActivityPresenter presenter) {
        super(presenter);
    }

    /**
     * 查询小区门锁
     * @return JavaBean
     */
    public Observable<VillageLockEntity> queryVillageLock() {
        // Arguments come from queryFamily with the stored user id, the ticket and a null third
        // value.
        return ((ServiceAPI) RetrofitHelper.createDefault())
                .queryVillageLock(NetHelper.createBaseArgumentsMap(KeyValueCreator.queryFamily(UserManager.INSTANCE.getUserInfo("key_id"),UserManager.INSTANCE.getTicket(), null)))
                .compose(CommonWrap.wrap());
    }

    /**
     * 查询门锁列表
     * @return JavaBean
     */
    public Observable<LockListEntity> queryLockList(String user_Id, String ticket, String family_id){
        return ((ServiceAPI) RetrofitHelper.createWeather())
                .queryLockList(NetHelper.createBaseArgumentsMap(KeyValueCreator.queryLockList(user_Id, ticket,family_id)))
                .compose(CommonWrap.wrap());

    }

    /**
     * 远程开锁
     */
    public  Observable<LockListEntity> unLock(String user_Id, String ticket,String lock_id){
        // lock_id selects the lock; the outdoorUnlock response is parsed as a LockListEntity.
        KeyValuePair keyValuePair = KeyValueCreator.unLockList(user_Id,ticket,lock_id);
        BaseArgumentsEntity baseArguments = NetHelper.createBaseArguments(keyValuePair);
        return ((ServiceAPI) RetrofitHelper.createWeather()).outdoorUnlock(baseArguments).compose(CommonWrap.wrap());
    }

    /**
     * 登入
     */
    public Observable<LoginEntity> login() {
        // Logs in with the phone number and password kept in UserManager plus the JPush
        // registration ID, taken with the view as the Context.
        KeyValuePair loginPair = KeyValueCreator.login(UserManager.INSTANCE.getUserInfo("key_phone_number"),
                UserManager.INSTANCE.getUserInfo("key_password"),
                JPushInterface.getRegistrationID(getPresenter().getView()));
        BaseArgumentsEntity argument = NetHelper.createBaseArguments(loginPair);
        return ((ServiceAPI) RetrofitHelper.createWeather()).login(argument).compose(CommonWrap.wrap());
    }
}
