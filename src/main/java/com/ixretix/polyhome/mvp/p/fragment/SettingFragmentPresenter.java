/*
 * Runs the settings screen, handling clicks from its views. It talks to the backend through
 * SettingFragmentModel using RxJava subscriptions, and talks to the home host through
 * NetDispatcher, reading the host's replies from a bound TcpReceiveService. onViewInited binds
 * that service, starts two RxBus listeners and asks the host for its version; replies come back
 * into onTcpDataReceive, and onDestroyView unbinds the service. Deleting a family or unbinding the
 * host first checks that no cameras remain, then asks for confirmation and chains calls that
 * rewrite the current family, host IP and camera-account data in UserManager and HostIpHelper.
 * Most repeatable requests cancel the previous subscription held in their own field before
 * starting again.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.system.AppUtils;
import com.ixretix.corelib.utils.window.DialogUtils;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.FamilyUserQueryFamiliesEntity;
import com.ixretix.polyhome.entity.HostVersionInfoEntity;
import com.ixretix.polyhome.entity.QueryFamilyCameraEntity;
import com.ixretix.polyhome.entity.QueryFamilyEntity;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.entity.UpdateAPKEntity;
import com.ixretix.polyhome.entity.event.ModifyUserNameEvent;
import com.ixretix.polyhome.entity.event.SwitchFamilyEvent;
import com.ixretix.polyhome.entity.event.UpdateDataEvent;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.mvp.m.SettingFragmentModel;
import com.ixretix.polyhome.mvp.v.activity.DebugInfoActivity;
import com.ixretix.polyhome.mvp.v.fragment.ModifyPasswordFragment;
import com.ixretix.polyhome.mvp.v.fragment.ModifyUserNameFragment;
import com.ixretix.polyhome.mvp.v.fragment.RenameFamilyNameFragment;
import com.ixretix.polyhome.mvp.v.fragment.SettingFragment;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.MqttServiceHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.net.tcp_udp.TcpClientExecutor;
import com.ixretix.polyhome.service.TcpReceiveService;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.utils.HostIpHelper;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements ITcpService so that, once registered in onServiceConnected, host replies are
 * delivered to onTcpDataReceive.
 */
public class SettingFragmentPresenter extends AppBaseFragmentPresenter<SettingFragment>
        implements TcpReceiveService.ITcpService{

    /**
     * The model is built with this presenter and serves every backend call and stored-name lookup
     * made below.
     */
    private SettingFragmentModel mModel = new SettingFragmentModel(SettingFragmentPresenter.this);
    /**
     * Each Subscription field keeps only the latest run of one operation, so that restarting the
     * operation can cancel a run still in flight.
     */
    private Subscription flushNickNameSubs;
    private Subscription mFetchApkSubcription;
    /**
     * This field is shared by queryFamilyInfo and queryFamilyForSaveIp.
     * Starting either one unsubscribes the other if it is still held here.
     */
    private Subscription mQueryFamilyInfoSubscription;
    private Subscription mSaveLeChengAccountSubs;
    private Subscription mUnbindSubs;
    private Subscription mDeleteFamilySubs;

    /**
     * Has the same name as the method queryFamilyCamera, but it holds the subscription that method
     * creates.
     */
    private Subscription queryFamilyCamera;
    /**
     * Only a result whose first entry carries this package name is acted on in fetchApkInfor; any
     * other name is silently ignored.
     */
    private String packageName = "com.ixretix.polyhome_android";
    /**
     * Parsed from the server's version string, then compared with the installed version code.
     */
    private int versionCode;
    private String downloadUrl;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; it is null until the
     * asynchronous bind completes.
     */
    private TcpReceiveService mTcpService;


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // Binding is skipped while the fragment has no activity, and in that case no host replies
        // reach this presenter.
        if (getView().getActivity() != null){
            TcpReceiveService.bind(getView().getActivity(), mTcpConnection);
        }
        updateFamilyName();
        flushNickName();
        obtainHostVersionInfo();
    }

    //再次进入设置界面获取版本号
    private void obtainHostVersionInfo(){
        // Sends an empty payload under the GetHostVersionName method; the reply is handled by the
        // third branch of onTcpDataReceive.
        String str = NetHelper.createTcpJson(KeyValueCreator.empty(),"GetHostVersionName");
        NetDispatcher.getInstance().sendData(str);
    }

    /**
     * These ten ids match the ones the ViewBinder wires to this method.
     */
    @OnClick({R.id.layout_name, R.id.layout_version, R.id.tv_host_version, R.id.layout_modify_password,
            R.id.layout_modify_family_name, R.id.layout_delete_family,
            R.id.layout_unbind_host, R.id.layout_debug_info, R.id.btn_logout,R.id.family_data_backup})
    public void onClick(View view) {
        // Delete-family and unbind-host both go through queryFamilyCamera first; the flag chooses
        // which confirmation follows when no cameras exist.
        switch (view.getId()) {
            case R.id.layout_name:
                renameUserName();
                break;
            case R.id.layout_version:
                fetchApkInfor();
                break;
            case R.id.tv_host_version:
                updateMainHost();
                break;
            case R.id.layout_modify_password:
                modifyPassword();
                break;
            case R.id.layout_modify_family_name:
                renameFamily();
                break;
            case R.id.layout_delete_family:
                queryFamilyCamera(true);
                break;
            case R.id.layout_unbind_host:
                queryFamilyCamera(false);
                break;
            case R.id.layout_debug_info:
                new AcHelper.Builder(getView().getActivity())
                            .target(DebugInfoActivity.class)
                            .start();
                break;
            case R.id.family_data_backup:
                showDialog();
                break;
            case R.id.btn_logout:
                logout();
                break;
        }
    }

    //手动更新主机
    private void updateMainHost(){
        // The command is sent only when the version label is not empty, and that label is filled
        // only by a version reply from the host; otherwise the method just logs.
        if (!getView().getTv_host_version().getText().equals("")) {
            String str = NetHelper.createTcpJson(KeyValueCreator.empty(),"NotifyMainHostUpdate");
            // Unlike the other host commands in this class, this one ends with a newline before it
            // is sent.
            str = str + "\n";
            NetDispatcher.getInstance().sendData(str);
        }else{
            JLog.d("请先连接主机");
        }
    }



    //数据恢复
    private void showDialog(){
        // Item 0 sends a backup command and item 1 sends a restore command, both under
        // BackupRestoreHostDbFileCmd.
        DialogUtils.getBuilder(getView().getActivity())
                .items(getView().getResources().getString(R.string.fragment_setting_family_data_backup), getView().getResources().getString(R.string.fragment_setting_family_data_restore))
                .negativeText(R.string.cancel)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The loading indicator is shown before sending and is dismissed only when
                        // a matching success reply arrives in onTcpDataReceive.
                        getView().showLoading(true);
                        String str = "";
                        switch (position){
                            case 0:
                                //备份
                                str = NetHelper.createTcpJson(KeyValueCreator.family_info_backup_or_restore("backup"),"BackupRestoreHostDbFileCmd");
                                break;
                            case 1:
                                //恢复
                                str = NetHelper.createTcpJson(KeyValueCreator.family_info_backup_or_restore("restore"),"BackupRestoreHostDbFileCmd");
                                break;
                        }
                        NetDispatcher.getInstance().sendData(str);
                    }
                })
                .show();
    }

    private void fetchApkInfor() {
        // Cancels any previous version check so that only one result can open a dialog.
        RxUtils.unsubscribeIfNotNull(mFetchApkSubcription);
        addSubscription(mFetchApkSubcription = mModel.fetchApkInfor().subscribe(new Subscriber<UpdateAPKEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                getView().showError(e);
            }

            @Override
            public void onNext(UpdateAPKEntity updateAPKEntity) {
                if (updateAPKEntity != null && updateAPKEntity.getData() != null && updateAPKEntity.getData().getResult() != null){
                    // Only the first result entry is examined.
                    if (packageName.equals(updateAPKEntity.getData().getResult().get(0).getPackage_name())){
                        versionCode = Integer.parseInt(updateAPKEntity.getData().getResult().get(0).getVersion());
                        downloadUrl = updateAPKEntity.getData().getResult().get(0).getUrl();
                        // Example: with installed version code 12 and a server version of "15",
                        // the update dialog opens with 15 and the URL; with installed 15, a
                        // "latest version" hint is shown instead.
                        if (AppUtils.getVersionCode() < versionCode){
                            if (downloadUrl != null){
                                getView().showUpdateDialog(versionCode,downloadUrl);
                            }
                        }else{
                            getView().showHintShort(Utils.appContext.getString(R.string.fragment_setting_version_latest));
                        }
                    }
                }
            }
        }));
    }


    private void renameFamily() {
        // Posts a SwitchFragmentEvent on RxBus carrying the rename screen, which is pre-filled
        // with the current family name.
        SwitchFragmentEvent switchFragmentEvent = new SwitchFragmentEvent(getView(), RenameFamilyNameFragment.getInstance(getFamilyName()));
        RxBus.INSTANCE.send(switchFragmentEvent);
    }

    private void unbindHost() {
        DialogUtils.getBuilder(getView().getActivity())
                .content(R.string.confirm_unbind_host)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Only the positive button continues; any other button just closes the
                        // dialog.
                        switch (which) {
                            case POSITIVE:
                                queryFamilyInfo();
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * First step of unbinding: reads the current family's device_id from the backend, then hands
     * it to _unbindHost.
     */
    private void queryFamilyInfo() {
        RxUtils.unsubscribeIfNotNull(mQueryFamilyInfoSubscription);
        getView().showLoading();
        String familyId = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
        addSubscription(mQueryFamilyInfoSubscription = mModel.queryFamilyInfo(familyId)
                .subscribe(new Subscriber<QueryFamilyEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showError(e);
                        getView().dismissLoading();
                    }

                    @Override
                    public void onNext(QueryFamilyEntity queryFamilyEntity) {
                        // Loading is dismissed before _unbindHost starts; that method itself does
                        // not show the indicator again.
                        getView().dismissLoading();
                        if (queryFamilyEntity != null && queryFamilyEntity.getData() != null) {
                            String deviceId = queryFamilyEntity.getData().getDevice_id();
                            _unbindHost(deviceId);

                        } else {
                            // Missing data is reported through showError with no throwable.
                            getView().showError(null);
                            getView().dismissLoading();
                        }
                    }
                }));


    }

    /**
     * On success, quits the TCP client, clears the family's host IP and the stored binding flag,
     * hides the bind layout, and broadcasts SwitchFamilyEvent so listeners reload family state.
     */
    private void _unbindHost(String deviceId) {
        RxUtils.unsubscribeIfNotNull(mUnbindSubs);
        addSubscription(mUnbindSubs = mModel.unbindHost(deviceId)
                .subscribe(new Subscriber<TrueEntity>() {
                    @Override
                    public void onCompleted() {
                        getView().dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().dismissLoading();
                    }

                    @Override
                    public void onNext(TrueEntity trueEntity) {
                        // A result that processNetworkResult rejects produces a "not bound" hint,
                        // and no local state is changed.
                        if (!processNetworkResult(trueEntity)) {
                            getView().showHint(getView().getString(R.string.error_not_bind_host));
                        } else {
                            TcpClientExecutor.INSTANCE.quit();
                            HostIpHelper.getInstance().saveHostIpToFamily("");
                            UserManager.INSTANCE.saveUserInfo("key_has_binding", "");
                            getView().showBindLayout(false);
                            RxBus.INSTANCE.send(new SwitchFamilyEvent());
                            getView().showHint(
                                    getView().getString(R.string.success_unbind));

                        }
                    }
                }));
    }


    private void logout() {

        DialogUtils.getBuilder(getView().getActivity())
                .content(R.string.confirm_logout)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        switch (which) {
                            case POSITIVE:
                                // The local logout runs first; the MQTT topic unsubscription is
                                // started without waiting for it, and its errors are ignored.
                                UserManager.INSTANCE.logout();
                                //取消订阅
                                MqttServiceHelper.INSTANCE.unSubscribeTopic()
                                        .subscribe(new Subscriber<Boolean>() {
                                            @Override
                                            public void onCompleted() {}

                                            @Override
                                            public void onError(Throwable e) {}

                                            @Override
                                            public void onNext(Boolean aBoolean) {
                                                JLog.e("取消订阅！");
                                            }
                                        });
                                // Going back is skipped when the activity is gone or already
                                // finishing.
                                if (getView().getActivity() != null && !getView().getActivity().isFinishing()) {
                                    getView().getActivity().onBackPressed();
                                }

                                break;
                        }
                    }
                })
                .show();

    }

    public String getUserName() {
        return mModel.getUserName();
    }

    public String getFamilyName() {
        return mModel.getFamilyName();
    }

    /**
     * Returns true only when the stored current-family id is neither null nor empty.
     */
    public boolean currentFamilyExist() {
        String currentFamilyId = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
        if (TextUtils.isEmpty(currentFamilyId)) {
            return false;
        }
        return true;
    }

    /**
     * With no current family, only a hint is shown; otherwise the confirmation text is formatted
     * with the stored family name.
     */
    private void deleteFamily() {
        if (!currentFamilyExist()) {
            getView().showHint(getView().getString(R.string.no_family_2));
        } else {
            String familyName = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_name");
            DialogUtils.getBuilder(getView().getActivity())
                    .content(String.format(getView().getString(R.string.confirm_delete_family), familyName))
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            switch (which) {
                                case POSITIVE:
                                    _deleteFamily();
                                    break;
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * On success, the family list is reloaded. Loading stays visible until loadFamilyList or its
     * follow-up query dismisses it.
     */
    private void _deleteFamily() {
        RxUtils.unsubscribeIfNotNull(mDeleteFamilySubs);
        getView().showLoading();
        addSubscription(mDeleteFamilySubs = mModel.deleteFamily()
                .subscribe(new Subscriber<TrueEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showError(e);
                        getView().dismissLoading();
                    }

                    @Override
                    public void onNext(TrueEntity trueEntity) {
                        if (!processNetworkResult(trueEntity)) {
                            getView().dismissLoading();
                        } else {
                            loadFamilyList();
                        }
                    }
                }));
    }

    private void loadFamilyList(){
        // defer postpones calling mModel.loadFamilyList until subscription, so the list request is
        // built only when the reload actually starts.
        addSubscription(Observable.defer(mModel::loadFamilyList)
                .subscribe(new Subscriber<FamilyUserQueryFamiliesEntity>() {
                    @Override
                    public void onCompleted() {
                        // Runs after onNext has switched families, so the success hint and the
                        // name label reflect the new current family.
                        getView().showHint(getView().getString(R.string.success_delete));
                        getView().setLayoutFamilyName();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showError(e);
                        getView().dismissLoading();
                    }

                    @Override
                    public void onNext(FamilyUserQueryFamiliesEntity entity) {
                        // The first listed family becomes current. Example: for families [id 7
                        // "Home", id 9 "Office"], id "7" and "Home" are stored.
                        if (entity != null && entity.getData() != null && entity.getData().getFamilies() != null && entity.getData().getFamilies().size() != 0 && entity.getData().getFamilies().get(0) != null) {

                            String familyId = entity.getData().getFamilies().get(0).getId() + "";
                            String familyName = entity.getData().getFamilies().get(0).getFamily_name();
                            String managerId = entity.getData().getFamilies().get(0).getManager_id();
                            UserManager.INSTANCE.setCurrentFamilyInfo(familyId, familyName, managerId);

                            // queryFamilyForSaveIp and saveLeChengAccount both query the same
                            // family and run side by side. They use separate subscription fields,
                            // so neither cancels the other.
                            queryFamilyForSaveIp(familyId);

                            LeChengManager.getInstance().setUserToken("");


                            saveLeChengAccount(familyId);

                            RxBus.INSTANCE.send(new SwitchFamilyEvent());


                        } else {
                            // No family is left, so the current family, host IP, camera token and
                            // camera account are all cleared before broadcasting.
                            UserManager.INSTANCE.setCurrentFamilyInfo("", "", "");
                            HostIpHelper.getInstance().saveHostIpToFamily("");
                            LeChengManager.getInstance().setUserToken("");
                            UserManager.INSTANCE.saveLeChengAccount("");
                            RxBus.INSTANCE.send(new SwitchFamilyEvent());

                            getView().dismissLoading();
                        }


                    }

                    // Saves the binding flag and camera account for the new family, and dismisses
                    // loading when the query answers or fails.
                    private void saveLeChengAccount(String familyId) {
                        RxUtils.unsubscribeIfNotNull(mSaveLeChengAccountSubs);
                        addSubscription(mSaveLeChengAccountSubs = mModel.queryFamilyInfo(familyId)
                                .subscribe(new Subscriber<QueryFamilyEntity>() {
                                    @Override
                                    public void onCompleted() {}

                                    @Override
                                    public void onError(Throwable e) {
                                        getView().dismissLoading();
                                    }

                                    @Override
                                    public void onNext(QueryFamilyEntity queryFamilyEntity) {
                                        getView().dismissLoading();
                                        if (queryFamilyEntity != null && queryFamilyEntity.getData() != null) {

                                            String hasBinding = queryFamilyEntity.getData().getHas_binding();
                                            UserManager.INSTANCE.saveUserInfo("key_has_binding", hasBinding);

                                            LeChengManager.getInstance().setUserToken("");
                                            //保存乐橙账户的值
                                            if (queryFamilyEntity.getData() != null) {
                                                UserManager.INSTANCE.saveLeChengAccount(queryFamilyEntity.getData().getLc_mobile());
                                            }

                                        }
                                    }
                                }));
                    }
                }));
    }



    /**
     * Stores the binding flag, camera account and host IP of the given family, but only when the
     * reply has data and error_code 0; loading is dismissed here only on error.
     */
    private void queryFamilyForSaveIp(String familyId) {


        // Cancels a pending queryFamilyInfo or earlier save, because both methods share this
        // field.
        RxUtils.unsubscribeIfNotNull(mQueryFamilyInfoSubscription);
        addSubscription(mQueryFamilyInfoSubscription = mModel.queryFamilyInfo(familyId)
                .subscribe(new Subscriber<QueryFamilyEntity>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().dismissLoading();
                    }

                    @Override
                    public void onNext(QueryFamilyEntity queryFamilyEntity) {
                        if (queryFamilyEntity != null && queryFamilyEntity.getData() != null && queryFamilyEntity.getError_code() == 0) {
                            QueryFamilyEntity.DataEntity entity = queryFamilyEntity.getData();
                            String hasBinding = entity.getHas_binding();
                            UserManager.INSTANCE.saveUserInfo("key_has_binding", hasBinding);

                            // Reads back the flag that was just saved to decide whether the bind
                            // layout is shown.
                            getView().showBindLayout(UserManager.INSTANCE.hasBinding());


                            //保存乐橙账户的值
                            UserManager.INSTANCE.saveLeChengAccount(entity.getLc_mobile());


                            // The host IP is saved last, after the binding flag and camera
                            // account.
                            HostIpHelper.getInstance().saveHostIpToFamily(entity.getIp());
                        }
                    }
                }));
    }

    /**
     * Listens on RxBus for UpdateDataEvent of type 2 and copies its family name into the label;
     * other event types are ignored. The subscription is not kept in a field, so each call adds
     * another listener.
     */
    private void updateFamilyName() {
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof UpdateDataEvent) {
                    UpdateDataEvent updateDataEvent = (UpdateDataEvent) event;
                    if (updateDataEvent.getType() == 2) {
                        String familyName = updateDataEvent.getFamilyName();
                        getView().getLayoutModifyFamilyName().setText(familyName);
                    }
                }
            }
        }));
    }

    private void modifyPassword() {
        SwitchFragmentEvent switchFragmentEvent = new SwitchFragmentEvent(getView(), ModifyPasswordFragment.getInstance());
        RxBus.INSTANCE.send(switchFragmentEvent);
    }

    private void renameUserName() {
        SwitchFragmentEvent switchFragmentEvent = new SwitchFragmentEvent(getView(), ModifyUserNameFragment.getInstance());
        RxBus.INSTANCE.send(switchFragmentEvent);
    }

    private void flushNickName() {
        // Unlike updateFamilyName, this listener cancels its previous subscription, so repeated
        // calls keep a single nickname listener.
        RxUtils.unsubscribeIfNotNull(flushNickNameSubs);
        flushNickNameSubs = RxBus.INSTANCE.asObservable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof ModifyUserNameEvent) {
                            ModifyUserNameEvent modifyUserNameEvent = (ModifyUserNameEvent) event;
                            getView().flushNickName(modifyUserNameEvent.getUserName());
                        }
                    }
                });
        addSubscription(flushNickNameSubs);
    }

    /**
     * Parses each reply as BaseReceiveEntity and matches the method name plus the message with
     * spaces removed and case ignored; for example, "BackupRestoreHostDbFileCmd Upload Success"
     * matches the backup branch. Replies for other methods are ignored.
     */
    @Override
    public void onTcpDataReceive(String host, int port, String str) {
        /*tcp 连接主机返回数据*/
        /*数据恢复*/
        BaseReceiveEntity entity = GsonUtils.fromJson(str,BaseReceiveEntity.class);
        if (entity != null){
            if ("BackupRestoreHostDbFileCmd".equals(entity.getMethod()) && "BackupRestoreHostDbFileCmdUploadSuccess".equalsIgnoreCase(entity.getMsg().replaceAll(" ",""))){
                //备份
                getView().dismissLoading();
                getView().showHint(getView().getResources().getString(R.string.fragment_setting_family_data_backup_success));
            }else if ("BackupRestoreHostDbFileCmd".equals(entity.getMethod()) && "BackupRestoreHostDbFileCmdDownloadSuccess".equalsIgnoreCase(entity.getMsg().replaceAll(" ",""))){
                //恢复
                getView().dismissLoading();
                getView().showHint(getView().getResources().getString(R.string.fragment_setting_family_data_restore_success));
            }else if ("GetHostVersionName".equals(entity.getMethod()) && "GetHostVersionNameSuccess".equalsIgnoreCase(entity.getMsg().replaceAll(" ","")) && entity.getData() != null){
                //get主机版本号
                HostVersionInfoEntity hostVersionInfoEntity = GsonUtils.fromJson(str,HostVersionInfoEntity.class);
                getView().hostVersionInfo(hostVersionInfoEntity.getData().getHostversion());
            }

        }
    }

    @Override
    public void onTcpDisconnected(String ip, int port, Throwable e) {

    }

    @Override
    public String signature() {
        return this.getClass().getName();
    }

    /**
     * Connecting retrieves the service instance from the binder and registers this presenter as a
     * listener; disconnecting only drops the reference.
     */
    private ServiceConnection mTcpConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mTcpService = TcpReceiveService.getTcpReceiveService(service);
            mTcpService.registeListener(SettingFragmentPresenter.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mTcpService = null;
        }
    };



    @Override
    public void onDestroyView() {
        // Unbinds with the same connection and listener used when binding, before
        // super.onDestroyView() runs; mTcpService may be null here if the service never connected.
        if (getView().getActivity() != null)
            TcpReceiveService.unbind(getView().getActivity(), mTcpConnection, mTcpService, this);
        super.onDestroyView();
    }

    /**
     * Fetches the family's cameras on a new thread and delivers the result on the main thread. Any
     * camera blocks the action with a hint; an empty list leads to the delete or unbind
     * confirmation. A rejected result, or one with no data or no camera list, does nothing.
     */
    private void queryFamilyCamera(boolean isDelete) {
        RxUtils.unsubscribeIfNotNull(queryFamilyCamera);
        addSubscription(queryFamilyCamera = mModel.queryFamilyCamera()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QueryFamilyCameraEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query shows the same hint as when cameras exist, so the action
                        // stays blocked.
                        getView().showHintShort(getView().getString(R.string.fragment_setting_le_exits));
                    }

                    @Override
                    public void onNext(QueryFamilyCameraEntity queryFamilyCameraEntity) {
                        if (processNetworkResult(queryFamilyCameraEntity,false)){
                            if (queryFamilyCameraEntity.getData() != null){
                                if (queryFamilyCameraEntity.getData().getCameras() != null){
                                    if (queryFamilyCameraEntity.getData().getCameras().size() > 0){
                                        getView().showHintShort(getView().getString(R.string.fragment_setting_le_exits));
                                    }else{
                                        if (isDelete){
                                            deleteFamily();
                                        }else{
                                            unbindHost();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }));
    }

}
