/*
 * Supplies the tabbed home screen's presenter with its data: four tab titles read from string
 * resources, Retrofit requests for the family list, one family's details, an app update check and
 * the current family's plugin info, plus a TCP command asking for the device list. Each HTTP
 * method reads the user's key id and ticket from UserManager, wraps them into base arguments
 * through NetHelper and returns an Observable composed with CommonWrap.wrap(). fetchDeviceList
 * instead sends its command straight through NetDispatcher and returns nothing.
 */
package com.ixretix.polyhome.mvp.m;

import android.content.Intent;
import android.os.Bundle;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.BpluginBtoCEntity;
import com.ixretix.polyhome.entity.FamilyUserQueryFamiliesEntity;
import com.ixretix.polyhome.entity.QueryFamilyEntity;
import com.ixretix.polyhome.entity.UpdateAPKEntity;
import com.ixretix.polyhome.mvp.p.activity.TabHomeActivityPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class TabHomeActivityModel extends BaseModel<TabHomeActivityPresenter> {


    /**
     * Package names sent to the update check in fetchApkInfor through KeyValueCreator.updateApk.
     */
    private  String [] array = {"com.ixretix.polyhome_android"}; //需要检测是否有更新的包名

    public TabHomeActivityModel(TabHomeActivityPresenter presenter) {
        super(presenter);
    }


    /**
     * Filled on the first getTitleList call and reused afterwards.
     */
    private List<String> mTitleList;

    /**
     * Builds the list once and returns the same object on every later call. The four titles are
     * added in a fixed order, so any caller that picks a title by index depends on that order.
     */
    public List<String> getTitleList() {
        if (mTitleList == null) {
            mTitleList = new ArrayList<>();
            mTitleList.add(Utils.appContext.getString(R.string.title_home));
            mTitleList.add(Utils.appContext.getString(R.string.tab_qingjing));
            mTitleList.add(Utils.appContext.getString(R.string.tab_device));
            mTitleList.add(Utils.appContext.getString(R.string.tab_eye));
        }
        return mTitleList;
    }

    /**
     * Request arguments are the user's key id and ticket only, so the result depends on who is
     * logged in.
     */
    public Observable<FamilyUserQueryFamiliesEntity> loadFamilyList() {
        KeyValuePair pair = KeyValueCreator.familyUserQueryFamilies(
                UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket());
        BaseArgumentsEntity base = NetHelper.createBaseArguments(pair);
        return ((ServiceAPI) RetrofitHelper.createDefault())
                .familyUserQueryFamilies(base)
                .compose(CommonWrap.wrap());
    }

    /**
     * 查询家庭信息
     */
    public Observable<QueryFamilyEntity> queryFamilyInfo(String familyId) {
        // Same arguments as loadFamilyList plus the family id passed in by the caller.
        return ((ServiceAPI) RetrofitHelper.createDefault())
                .queryFamilyInfo(NetHelper.createBaseArguments(KeyValueCreator.queryFamilyInfo(UserManager.INSTANCE.getUserInfo("key_id"), UserManager.INSTANCE.getTicket(), familyId)))
                .compose(CommonWrap.wrap());
    }

    /**
     * Sends the "GetDbDevList" command with an empty key-value payload over the TCP/UDP
     * dispatcher; any reply is not handled here.
     */
    public void fetchDeviceList() {
        String tcp = NetHelper.createTcpJson(KeyValueCreator.empty(), "GetDbDevList");
        NetDispatcher.getInstance().sendData(tcp);
    }

    /**
     * 获取Intent中的extras
     */
    public Bundle getBundle() {
        Bundle bundle;
        // Never returns null: a missing intent or an intent without extras both yield a new empty
        // Bundle, so callers can read keys without null checks.
        Intent intent = getPresenter().getView().getIntent();
        if (intent == null) {
            bundle = new Bundle();
        } else {
            bundle = intent.getExtras();
            if (bundle == null)
                bundle = new Bundle();
        }
        return bundle;
    }


    /**
     * 检查APP是否更新
     */
    public Observable<UpdateAPKEntity> fetchApkInfor() {
        // Builds its arguments with createBaseArgumentsMap rather than createBaseArguments and
        // sends no user credentials, only the package names.
        return ((ServiceAPI) RetrofitHelper.createDefault())
                .getNewApk(NetHelper.createBaseArgumentsMap(KeyValueCreator.updateApk(array)))
                .compose(CommonWrap.wrap());
    }

    /**
     * 获取当前家庭的插件信息
     */
    public Observable<BpluginBtoCEntity> getFamilyUserInfo() {
        // Logs both ids at error level before the request is built.
        JLog.e("KEY_ID:"+UserManager.INSTANCE.getUserInfo("key_id"));
        JLog.e("KEY_CURRENT_FAMILY_ID:"+UserManager.INSTANCE.getUserInfo("key_current_family_id"));
        // Reuses the queryFamilyInfo key builder, but the family id comes from the stored current
        // family id rather than from a parameter.
        return ((ServiceAPI) RetrofitHelper.createDefault())
                .getFamily_Bplugin(NetHelper.createBaseArgumentsMap(KeyValueCreator.queryFamilyInfo(UserManager.INSTANCE.getUserInfo("key_id"), UserManager.INSTANCE.getTicket(), UserManager.INSTANCE.getUserInfo("key_current_family_id"))))
                .compose(CommonWrap.wrap());
    }
}
