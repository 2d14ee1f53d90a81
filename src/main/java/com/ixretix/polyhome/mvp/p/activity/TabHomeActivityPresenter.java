/*
 * Drives the tabbed home screen: it loads the current family and, when BPluginManager reports
 * isBplugin(), the user and family handed over in the launch extras. It also checks for an app
 * update, keeps the title bar in step with the selected tab, and handles login, logout and back
 * presses. Work flows from initData and onViewInited into Rx subscriptions on the model and on
 * RxBus, whose results are written to UserManager and pushed to TabHomeActivity or broadcast as
 * events. Several Subscription fields hold the latest request of each kind so it can be cancelled
 * before a new one starts. onDestroy resets shared static network state.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.JNMLib.JNMLib_JNI;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.BpluginBtoCEntity;
import com.ixretix.polyhome.entity.FamilyUserQueryFamiliesEntity;
import com.ixretix.polyhome.entity.QueryFamilyEntity;
import com.ixretix.polyhome.entity.UpdateAPKEntity;
import com.ixretix.polyhome.entity.event.AllRoomClickEvent;
import com.ixretix.polyhome.entity.event.ChangeDevicePositionEvent;
import com.ixretix.polyhome.entity.event.DevicePageChangeEvent;
import com.ixretix.polyhome.entity.event.EditDeviceInHomeScreenEvent;
import com.ixretix.polyhome.entity.event.SwitchFamilyEvent;
import com.ixretix.polyhome.entity.event.UpdateDataEvent;
import com.ixretix.polyhome.entity.event.UpdateScreenHomeEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.BPluginManager;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.manager.JxjInfoManager;
import com.ixretix.polyhome.manager.RoomDataManager;
import com.ixretix.polyhome.mvp.m.TabHomeActivityModel;
import com.ixretix.polyhome.mvp.p.fragment.DeviceFragmentPresenter;
import com.ixretix.polyhome.mvp.p.fragment.DevicePageFragmentPresenter;
import com.ixretix.polyhome.mvp.p.fragment.HomeFragmentPresenter;
import com.ixretix.polyhome.mvp.p.fragment.SceneFragmentPresenter;
import com.ixretix.polyhome.mvp.v.activity.TabHomeActivity;
import com.ixretix.polyhome.mvp.v.fragment.DeviceFragment;
import com.ixretix.polyhome.mvp.v.fragment.HomeFragment;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.net.tcp_udp.TcpClientExecutor;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.system.ForegroundDetector;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.user.event.LoginEvent;
import com.ixretix.polyhome.utils.HostIpHelper;
import com.ixretix.polyhome.utils.LoginHelper;
import com.ixretix.polyhome.utils.TitleHelper;
import com.ixretix.polyhome.widget.IconTextSwitchView;
import com.ixretix.remotecamera.JxjCameraHelper;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class TabHomeActivityPresenter
        extends AppBaseActivityPresenter<TabHomeActivity>
        implements IconTextSwitchView.IIconText,
        AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Bundle key under which onSavedInstanceState stores the title text and onRestoreInstanceState
     * reads it back.
     */
    public static final String SAVE_STATE_TITLE = "save_state_title";
    private TabHomeActivityModel mModel = new TabHomeActivityModel(this);
    /**
     * Set by the first back press and cleared by a Handler 2000 ms later; a second press while it
     * is true finishes the activity.
     */
    private boolean mCanExit;
    /**
     * Each of these fields holds the most recent subscription of one kind so that it can be
     * unsubscribed before the same request is made again; mLoginSubcription is shared by
     * processLogin and getFamilyInfo.
     */
    private Subscription mDeviceDataSubs;
    private Subscription mQueryFamilyInfoSubscription;
    private Subscription mLoginSubcription;
    private Subscription mLoginEventSubs;
    private Subscription mFetchApkSubscription;
    /**
     * Installed versionCode, or -1 if the package lookup fails; compared against versionCode, the
     * version reported by the update service.
     */
    private int currentVersion;
    private int versionCode;
    /**
     * Fixed package name compared with the first update entry's package name; it is not read from
     * the running app.
     */
    private String packageName = "com.ixretix.polyhome_android";
    private String downloadUrl;

    /**
     * BPluginManager must be initialised with the extras before any isBplugin() check, so it runs
     * before getFamilyInfo and the branch below.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        // 检测更新
        fetchApkInfor();

        // B C 端。
        BPluginManager.getInstance().init(getExtras());
        // B 端获取家信息。
        getFamilyInfo();
        // 非 B 端。
        if (!BPluginManager.getInstance().isBplugin()) {
            // Outside B-plugin mode the stored family id is re-queried silently (switchNow false),
            // so errors are not shown and no SwitchFamilyEvent is sent.
            queryFamily(UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id"),
                    UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_name"),
                    false);
        }
        // The camera helper is initialised with a callback that ignores its result.
        JxjCameraHelper.init(getView(), (success, error, msg) ->
        {

        });
        // 乐橙初始化
        LeChengManager.getInstance().init();
    }

    /**
     * Registers the login listener, makes the title follow device-page changes, requests
     * permissions, logs the push registration id and starts listening for title updates.
     */
    @Override
    public void onViewInited(Bundle savedInstanceState) {
        registerLogEvent(true);

        // 设备页切换时刷新标题
        addSubscription(
                RxBus.INSTANCE.asObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Object o) {
                                // A device page change always refreshes the title as tab 2, the
                                // device tab.
                                if (o instanceof DevicePageChangeEvent) {
                                    changeTitle(2);
                                }
                            }
                        })

        );
        requestPermission();

        JLog.d("JPUSH ID: " + JPushInterface.getRegistrationID(getView()));
        updateFamilyName();
    }

    /**
     * Permission results are ignored because each request is subscribed with no handlers; the
     * subscriptions are only tracked so they can be released.
     */
    private void requestPermission() {
        // READ_EXTERNAL_STORAGE is only requested from JELLY_BEAN on, the API level that added it;
        // older devices ask for write access alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            addSubscription(RxPermissions.getInstance(getView())
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe());
        } else {
            addSubscription(RxPermissions.getInstance(getView())
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe());
        }
        addSubscription(RxPermissions.getInstance(getView())
                .request(Manifest.permission.VIBRATE)
                .subscribe());
    }

    /**
     * Always cancels the previous login listener first, so calling this with true twice leaves one
     * listener, and calling it with false simply turns listening off.
     */
    private void registerLogEvent(boolean register) {
        RxUtils.unsubscribeIfNotNull(mLoginEventSubs);
        if (register) {
            // 登录事件
            addSubscription(
                    mLoginEventSubs = RxBus.INSTANCE.asObservable()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Object>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(Object o) {
                                    if (o instanceof LoginEvent) {
                                        LoginEvent event = (LoginEvent) o;
                                        // A login moves to tab 0; a logout leaves edit mode on the
                                        // home, device page and scene presenters and moves to tab
                                        // 3.
                                        if (event.isLogin()) {
                                            getView().onTabChange(0);

                                        } else {
                                            getView().onLogout();

                                            // 取消编辑态
                                            HomeFragmentPresenter.sIsEditMode = false;
                                            DevicePageFragmentPresenter.sIsEditMode = false;
                                            SceneFragmentPresenter.sIsEditMode = false;

                                            getView().onTabChange(3);
                                        }
                                    }
                                }
                            }));
        }

    }

    @OnClick({R.id.layout_title_text, R.id.tv_right_text, R.id.iv_left_menu, R.id.iv_left_icon})
    @Override
    public void onClick(View v) {
        // Title taps depend on the tab: tab 0 opens the family list, tab 2 opens the room list
        // unless the device page type is 1.
        switch (v.getId()) {
            case R.id.iv_left_menu:
                toggleMenu();
                break;
            case R.id.tv_right_text:
                // The "0" id with the all-device label asks listeners to show every room.
                RxBus.INSTANCE.send(new AllRoomClickEvent("0", Utils.appContext.getString(R.string.all_device)));
                break;
            case R.id.layout_title_text:
                int index = getView().getTabStrip().getCurrIndex();
                if (index == 0) {
                    loadFamilyList();
                } else if (index == 2) {
                    // Show Room List
                    if (DeviceFragmentPresenter.getCurrentPageType() != 1) {
                        showRoomList();

                    }
                }
                break;
            // In B-plugin mode the left icon acts as back; otherwise it opens or closes the side
            // menu.
            case R.id.iv_left_icon:
                if (!BPluginManager.getInstance().isBplugin()) {
                    toggleMenu();
                } else {
                    getView().onBackPressed();
                }

                break;
        }
    }

    private void showRoomList() {
        // Hands the view the result of clone() on the manager's room list instead of the manager's
        // list object.
        getView().showRoomList((List) RoomDataManager.getInstance().getRoomDatas().clone());
    }

    private void toggleMenu() {
        getView().toggleMenu();
    }

    /**
     * In B-plugin mode back finishes at once. Otherwise an open menu is closed first, then a toast
     * is shown and a second press within 2000 ms finishes; e.g. presses at 0 ms and 1500 ms exit,
     * presses at 0 ms and 2500 ms just show the toast twice.
     */
    public void onBackPressed() {
        if (BPluginManager.getInstance().isBplugin()) {
            AcHelper.finish(getView());

        } else {
            if (getView().mSlidingMenu.isMenuShowing()) {
                getView().toggleMenu();
            } else if (!mCanExit) {
                ToastUtils.show(getView().getResources().getString(R.string.exit));
                mCanExit = true;
                new Handler().postDelayed(
                        () -> mCanExit = false, 2000);

            } else {
                AcHelper.finish(getView());
            }
        }
    }

    public List<String> getTitleList() {
        return mModel.getTitleList();
    }

    /**
     * Sets title text, right icon and down arrow for tab ix. In B-plugin mode the left menu is
     * visible only on tab 0. Tab 0 uses the home title, tab 2 the device fragment's title, the
     * rest the model's title list.
     */
    public void changeTitle(int ix) {
        if (BPluginManager.getInstance().isBplugin()) {
            if (ix == 0) {
                getView().setLeftMenuVisible(true);
            } else {
                getView().setLeftMenuVisible(false);
            }
        }
        if (ix == 0) {
            getView().setTitleText(HomeFragment.getHomeTitle());
        } else if (ix == 2) {
            getView().setTitleText(DeviceFragment.sTitle);
        } else {
            getView().setTitleText(getTitleList().get(ix));
        }

        // The right icon is shown on tabs 0 and 1; tab 2 asks shouldShowDeviceRightIcon, and any
        // other tab hides it, e.g. ix 3 gives false.
        boolean showRightIcon = true;

        if (ix != 0 && ix != 1) {
            showRightIcon = false;
        }

        if (ix == 2) {
            showRightIcon = shouldShowDeviceRightIcon();

            if (DeviceFragmentPresenter.getCurrentPageType() == 1) {
                getView().changeAllRoomRightTextVisibility(true);
            } else {
                getView().changeAllRoomRightTextVisibility(false);
            }
        } else {
            // Leaving the device tab resets its stored title to the choose-room string, so the
            // next visit starts from that text.
            DeviceFragment.sTitle = Utils.appContext.getString(R.string.choose_room);
            getView().changeAllRoomRightTextVisibility(false);
        }
        // The right view shows the icon or the text according to the edit-mode flag of the
        // presenter for the tab that is selected now, which may differ from ix.
        if (getView().getTabStrip().getCurrIndex() == 0)
            TitleHelper.showRightIconOrText(getView().findViewById(android.R.id.content), HomeFragmentPresenter.sIsEditMode);
        else if (getView().getTabStrip().getCurrIndex() == 1)
            TitleHelper.showRightIconOrText(getView().findViewById(android.R.id.content), SceneFragmentPresenter.sIsEditMode);
        else if (getView().getTabStrip().getCurrIndex() == 2)
            TitleHelper.showRightIconOrText(getView().findViewById(android.R.id.content), DevicePageFragmentPresenter.sIsEditMode);
        TitleHelper.showOrHideRight(getView().findViewById(android.R.id.content), showRightIcon);

        getView().showOrHideDownArrow(ix);

    }

    /**
     * True only when the device page type is not 1 and the current user is an admin.
     */
    private boolean shouldShowDeviceRightIcon() {
        return DeviceFragmentPresenter.getCurrentPageType() != 1
                && UserManager.INSTANCE.isAdmin();
    }

    @Override
    public void onSavedInstanceState(Bundle saveInstanceState) {
        super.onSavedInstanceState(saveInstanceState);
        saveInstanceState.putCharSequence(SAVE_STATE_TITLE, getView().getTitleText());
    }

    @Override
    public void onRestoreInstanceState(Bundle saveInstanceState) {
        super.onRestoreInstanceState(saveInstanceState);
        getView().setTitleText(saveInstanceState.getCharSequence(SAVE_STATE_TITLE));
    }

    /**
     * The global login listener is switched off while this flow runs, so the resulting LoginEvent
     * moves to the requested index instead of tab 0. It is switched back on after the first
     * LoginEvent or after an error.
     */
    public void processLogin(int index) {
        RxUtils.unsubscribeIfNotNull(mLoginSubcription);
        registerLogEvent(false);
        mLoginSubcription = LoginHelper.processLogin(getView())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        JLog.d(e);
                        registerLogEvent(true);
                    }

                    @Override
                    public void onNext(Object o) {
                        if (o instanceof LoginEvent) {
                            LoginEvent event = (LoginEvent) o;
                            if (event.isLogin()) {
                                // A successful login opens the tab that needed it; a failed one
                                // goes to tab 3.
                                getView().onTabChange(index);
                            } else {
                                getView().onTabChange(3);
                            }
                            RxUtils.unsubscribeIfNotNull(mLoginSubcription);
                            registerLogEvent(true);
                        }
                    }
                });
    }

    /**
     * Runs only on tab 0 with a non-empty current family id, showing loading until the request
     * completes or fails.
     */
    private void loadFamilyList() {
        if (getView().getTabStrip().getCurrIndex() == 0) {
            String id = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
            if (!TextUtils.isEmpty(id)) {
                getView().showLoading();
                addSubscription(mModel.loadFamilyList()
                        .subscribe(new Subscriber<FamilyUserQueryFamiliesEntity>() {
                            @Override
                            public void onCompleted() {
                                getView().dismissLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                getView().showError(e);
                                getView().dismissLoading();
                            }

                            @Override
                            public void onNext(FamilyUserQueryFamiliesEntity familyListEntity) {
                                JLog.e("familyListEntity:" + GsonUtils.toJson(familyListEntity));
                                // An error code of 404 clears the stored family and binding flag
                                // and broadcasts SwitchFamilyEvent so listeners react to having no
                                // family.
                                if (familyListEntity != null && 404 == familyListEntity.getError_code()) {
                                    UserManager.INSTANCE.setCurrentFamilyInfo("", "", "");
                                    UserManager.INSTANCE.saveUserInfo("key_has_binding", "");
                                    RxBus.INSTANCE.send(new SwitchFamilyEvent());
                                } else if (getView().getTabStrip().getCurrIndex() == 0 &&
                                        processNetworkResult(familyListEntity)) {
                                    // In B-plugin mode with the no-family hint as title, the first
                                    // family in the list becomes current: its name, id, binding
                                    // flag and manager id are saved and the home screen is told to
                                    // refresh.
                                    if (BPluginManager.getInstance().isBplugin() && getView().getTitleText().equals(Utils.appContext.getString(R.string.hint_no_family))) {
                                        JLog.e("getFamily_name:" + familyListEntity.getData().getFamilies().get(0).getFamily_name());
                                        getView().setTitleText(familyListEntity.getData().getFamilies().get(0).getFamily_name());
                                        UserManager.INSTANCE.saveUserInfo("key_current_family_name", familyListEntity.getData().getFamilies().get(0).getFamily_name());
                                        UserManager.INSTANCE.saveUserInfo("key_current_family_id", "" + familyListEntity.getData().getFamilies().get(0).getId());
                                        UserManager.INSTANCE.saveUserInfo("key_has_binding", familyListEntity.getData().getFamilies().get(0).getHas_binding());
                                        UserManager.INSTANCE.saveUserInfo("key_current_family_manager_id", familyListEntity.getData().getFamilies().get(0).getManager_id());
                                        getView().showOrHideDownArrow(0);
                                        getView().dismissLoadingWindow();
                                        RxBus.INSTANCE.send(new UpdateScreenHomeEntity());
                                    } else {
                                        getView().onDataReceive(familyListEntity);
                                    }
                                }
                            }
                        }));
            }

        }
    }

    /**
     * Subscribes to the bus before asking the model for devices so that the reply is not missed.
     * The subscription ends after the first valid GetDbDevList reply or on any disconnect.
     */
    private void loadDeviceList() {
        RxUtils.unsubscribeIfNotNull(mDeviceDataSubs);
        addSubscription(
                mDeviceDataSubs = RxBus.INSTANCE.asObservable()
                        .subscribe(new TcpClientSubscribe() {
                            @Override
                            public void onTcpDataReceived(String host, int port, String data) {
                                // Replies with a different method or with no data list are
                                // ignored, and the subscription keeps waiting.
                                DeviceListEntity entity = GsonUtils.fromJson(data, DeviceListEntity.class);
                                if (entity != null && entity.getData() != null
                                        && entity.getData().getList() != null
                                        && "GetDbDevList".equals(entity.getMethod())) {
                                    DeviceDataManager.getInstance().newDataReceive(entity.getData().getList());

                                    RxUtils.unsubscribeIfNotNull(mDeviceDataSubs);
                                }
                            }

                            @Override
                            public void onTcpDisconnect(String host, int port, Throwable e) {
                                super.onTcpDisconnect(host, port, e);

                                RxUtils.unsubscribeIfNotNull(mDeviceDataSubs);
                            }

                            @Override
                            public void onTcpManualDisconnect(String host, int port) {
                                super.onTcpManualDisconnect(host, port);

                                RxUtils.unsubscribeIfNotNull(mDeviceDataSubs);
                            }
                        })
        );
        mModel.fetchDeviceList();
    }

    /**
     * User-initiated family change: shows loading, which queryFamily dismisses on success or
     * error, and broadcasts SwitchFamilyEvent when it succeeds.
     */
    public void switchFamily(String id, String name) {
        getView().showLoading(true);
        queryFamily(id, name, true);
    }

    /**
     * Ignored when the id is empty or "0". Any query still running is cancelled, so only the
     * latest id's result is saved.
     */
    private void queryFamily(String id, String name, final boolean switchNow) {
        if (!TextUtils.isEmpty(id) && !"0".equals(id)) {
            RxUtils.unsubscribeIfNotNull(mQueryFamilyInfoSubscription);
            addSubscription(
                    mQueryFamilyInfoSubscription = mModel.queryFamilyInfo(id)
                            .subscribe(new Subscriber<QueryFamilyEntity>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Errors are shown only for a user-initiated switch; silent
                                    // refreshes just dismiss loading.
                                    if (switchNow) {
                                        getView().showError(e);
                                    }
                                    getView().dismissLoading();
                                }

                                @Override
                                public void onNext(QueryFamilyEntity queryFamilyEntity) {
                                    // Loading is dismissed before the null checks so a response
                                    // without data does not leave it showing.
                                    getView().dismissLoading();
                                    // 请求成功，保存当前家数据
                                    if (queryFamilyEntity == null || queryFamilyEntity.getData() == null) {
                                        return;
                                    }
                                    JLog.e("getHas_binding:" + GsonUtils.toJson(queryFamilyEntity));
                                    String hasBingding = queryFamilyEntity.getData().getHas_binding();
                                    UserManager.INSTANCE.saveUserInfo("key_has_binding", hasBingding);

                                    if (queryFamilyEntity.getData() != null) {
                                        // Saves the family id, name and manager id, stores the
                                        // family's host ip, clears the LeCheng token and saves the
                                        // family's LeCheng mobile as the account.
                                        UserManager.INSTANCE.setCurrentFamilyInfo(id, name, queryFamilyEntity.getData().getManager_id());

                                        HostIpHelper.getInstance().saveHostIpToFamily(queryFamilyEntity.getData().getIp());
                                        LeChengManager.getInstance().setUserToken("");
                                        // 设置乐橙帐号
                                        UserManager.INSTANCE.saveLeChengAccount(queryFamilyEntity.getData().getLc_mobile());

                                    }
                                    // The switch event is sent only after all family data above is
                                    // saved, so listeners read the new family.
                                    if (switchNow) {
                                        RxBus.INSTANCE.send(new SwitchFamilyEvent());
                                    }
                                }
                            }));
        }
    }

    /**
     * The icon and text of the title switch send the same edit event with true and false
     * respectively, tagged with the current tab index.
     */
    @Override
    public void onIconClick() {
        RxBus.INSTANCE.send(new EditDeviceInHomeScreenEvent(true, getView().getTabStrip().getCurrIndex()));
    }

    @Override
    public void onTextClick() {
        RxBus.INSTANCE.send(new EditDeviceInHomeScreenEvent(false, getView().getTabStrip().getCurrIndex()));
    }

    /**
     * Returns the static network flags and foreground count to their start values, stops the TCP
     * executor and clears JxjInfoManager. It then logs out of the native library before
     * uninitialising it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 初始化值。
        NetDispatcher.sIsLocalMode = true;
        NetDispatcher.sIsHostOnLine = false;
        TcpClientExecutor.INSTANCE.quit();
        ForegroundDetector.sForegroundCount = 0;
        JxjInfoManager.getInstance().clear();
        // Exceptions from the native calls are caught so destruction continues.
        try {
            JNMLib_JNI.NML_N_Logout();
            JNMLib_JNI.NML_UnInit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * An UpdateDataEvent of type 2 resets the title to the home title; other types are ignored.
     */
    private void updateFamilyName() {
        addSubscription(RxBus.INSTANCE.asObservable()
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        if (o instanceof UpdateDataEvent) {

                            UpdateDataEvent updateDataEvent = (UpdateDataEvent) o;
                            if (updateDataEvent.getType() == 2) {
                                getView().setTitleText(HomeFragment.getHomeTitle());
                            }
                        }
                    }
                }));
    }

    /**
     * Tells listeners which list position was chosen, then closes the popup window.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RxBus.INSTANCE.send(new ChangeDevicePositionEvent(position));
        getView().dismissLoadingWindow();

    }

    public Bundle getExtras() {
        return mModel.getBundle();
    }

    /**
     * Cancels any earlier check, then requests update info. Only the first result entry is
     * examined, and only if its package name matches packageName.
     */
    private void fetchApkInfor() {
        RxUtils.unsubscribeIfNotNull(mFetchApkSubscription);
        addSubscription(
                mFetchApkSubscription = mModel.fetchApkInfor().subscribe(new Subscriber<UpdateAPKEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        JLog.e("onError：");
                    }

                    @Override
                    public void onNext(UpdateAPKEntity updateAPKEntity) {
                        if (updateAPKEntity != null && updateAPKEntity.getData() != null
                                && updateAPKEntity.getData().getResult() != null) {

                            if (packageName.equals(updateAPKEntity.getData().getResult().get(0).getPackage_name())) {
                                currentVersion = getVersion();
                                versionCode = Integer.parseInt(updateAPKEntity.getData().getResult().get(0).getVersion());
                                downloadUrl = updateAPKEntity.getData().getResult().get(0).getUrl();

                                // The dialog appears only when the installed version is lower,
                                // e.g. installed 12 and server 13 shows it, while 13 and 13 does
                                // not. If the lookup failed, the installed version is -1.
                                if (currentVersion < versionCode && downloadUrl != null) {
                                    getView().showUpdateDialog(versionCode, downloadUrl);
                                }
                            }
                        }
                    }
                })
        );
    }

    /**
     * Reads versionCode of the running package; NameNotFoundException is caught and -1 is
     * returned.
     */
    public int getVersion() {
        int version = -1;
        PackageManager packageManager = getView().getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(getView().getPackageName(), 0);
            version = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;

    }

    /**
     * Only in B-plugin mode: fetches the user and family passed from the other side and stores
     * them as the current session.
     */
    public void getFamilyInfo() {
        if (BPluginManager.getInstance().isBplugin()) {
            RxUtils.unsubscribeIfNotNull(mLoginSubcription);
            addSubscription(mLoginSubcription = mModel.getFamilyUserInfo().subscribe(new Subscriber<BpluginBtoCEntity>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    JLog.e("onError：" + e);
                }

                @Override
                public void onNext(BpluginBtoCEntity bpluginBtoCEntity) {
                    // 不输出整个实体，其中含有用户 ticket
                    JLog.e("onNext：");

                    // Saves the user id, family id, user name, family name, ticket and binding
                    // flag, then sets the current family, stores the host ip, clears the LeCheng
                    // token and saves the user's mobile as the LeCheng account.
                    UserManager.INSTANCE.saveUserInfo("key_id", "" + bpluginBtoCEntity.getData().getUser().getId());
                    UserManager.INSTANCE.saveUserInfo("key_current_family_id", "" + bpluginBtoCEntity.getData().getFamily().getId());
                    UserManager.INSTANCE.saveUserInfo("key_user_name", bpluginBtoCEntity.getData().getUser().getUsername());
                    UserManager.INSTANCE.saveUserInfo("key_current_family_name", bpluginBtoCEntity.getData().getFamily().getFamily_name());
                    UserManager.INSTANCE.saveUserInfo("key_ticket", bpluginBtoCEntity.getData().getUser().getTicket());
                    UserManager.INSTANCE.saveUserInfo("key_has_binding", "" + bpluginBtoCEntity.getData().getFamily().getHas_binding());
                    UserManager.INSTANCE.setCurrentFamilyInfo("" + bpluginBtoCEntity.getData().getFamily().getId(), bpluginBtoCEntity.getData().getFamily().getFamily_name(),
                            bpluginBtoCEntity.getData().getFamily().getManager_id());

                    HostIpHelper.getInstance().saveHostIpToFamily(bpluginBtoCEntity.getData().getFamily().getIp());
                    LeChengManager.getInstance().setUserToken("");
                    UserManager.INSTANCE.saveLeChengAccount(bpluginBtoCEntity.getData().getUser().getMobile());
                    // An empty family name shows the no-family hint. That hint triggers
                    // loadFamilyList, which then adopts the first family; otherwise the home
                    // screen is told to refresh.
                    getView().setTitleText(TextUtils.isEmpty(bpluginBtoCEntity.getData().getFamily().getFamily_name()) ? Utils.appContext.getString(R.string.hint_no_family) : bpluginBtoCEntity.getData().getFamily().getFamily_name());
                    if (getView().getTitleText().equals(Utils.appContext.getString(R.string.hint_no_family))) {
                        loadFamilyList();
                    } else {
                        RxBus.INSTANCE.send(new UpdateScreenHomeEntity());
                    }
                }
            }));
        }
    }
}
