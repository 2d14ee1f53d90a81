/*
 * Lets the user choose which scenes appear as shortcuts and keeps that choice in preferences under
 * a per-user, per-family key. The displayed list comes from SceneManager, filtered by the model. A
 * scene is pre-selected when its scene id matches one in the saved list. Saving merges the view's
 * choice with the saved list through the model, stores it and posts ShortcutChangeEvent(2). As a
 * TcpReceiveService listener it rebuilds the list when a GetSenceDetails reply arrives, and
 * onDestroy unbinds it from the service.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.file.PreferenceUtils;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.ShortcutSceneEntity;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.entity.event.ShortcutChangeEvent;
import com.ixretix.polyhome.entity.tcp_udp.SceneListEntity;
import com.ixretix.polyhome.manager.SceneManager;
import com.ixretix.polyhome.mvp.m.ShortcutSceneChooseActivityModel;
import com.ixretix.polyhome.mvp.v.activity.ShortcutSceneChooseActivity;
import com.ixretix.polyhome.service.TcpReceiveService;
import com.ixretix.polyhome.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class ShortcutSceneChooseActivityPresenter extends AppBaseActivityPresenter<ShortcutSceneChooseActivity> implements TcpReceiveService.ITcpService {

    private ShortcutSceneChooseActivityModel mModel;

    /**
     * Both lists start empty in the constructor and are usually cleared and refilled in place;
     * onViewInited is the one place that replaces mServerSceneData with the parsed saved list.
     */
    private List<SceneListEntity.DataBean.SenceListBean> mHostSceneData;
    private List<SceneListEntity.DataBean.SenceListBean> mServerSceneData;

    public ShortcutSceneChooseActivityPresenter() {
        mModel = new ShortcutSceneChooseActivityModel(this);
        mHostSceneData = new ArrayList<>();
        mServerSceneData = new ArrayList<>();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    private List<SceneListEntity.DataBean.SenceListBean> filterData(
            List<SceneListEntity.DataBean.SenceListBean> data) {
        return mModel.filterData(data);
    }

    /**
     * Rebuilds the host list from SceneManager on every call, so the view always gets the latest
     * filtered scene details before matching.
     */
    private void onDataReceived() {
        mHostSceneData.clear();
        mHostSceneData.addAll(filterData(SceneManager.getInstance().getSceneDetailList()));
        getView().onDeviceDataReceive(mHostSceneData);
        for (int i = 0; i < mHostSceneData.size(); i++) {
            for (SceneListEntity.DataBean.SenceListBean entity : mServerSceneData) {
                SceneListEntity.DataBean.SenceListBean hostSceneData = mHostSceneData.get(i);
                // Only the scene id is compared, so n host scenes against m saved ones make n×m
                // checks.
                if (equals(hostSceneData.getSenceid(), entity.getSenceid())) {
                    getView().chooseDevice(hostSceneData);
                }
            }
        }
    }

    /**
     * Same steps as onDataReceived: both rebuild from SceneManager and match against whatever
     * mServerSceneData currently holds.
     */
    private void onMergeSenceDataAndShow() {
        mHostSceneData.clear();
        mHostSceneData.addAll(filterData(SceneManager.getInstance().getSceneDetailList()));
        getView().onDeviceDataReceive(mHostSceneData);

        for (int i = 0; i < mHostSceneData.size(); i++) {
            for (SceneListEntity.DataBean.SenceListBean entity : mServerSceneData) {
                SceneListEntity.DataBean.SenceListBean hostSceneData = mHostSceneData.get(i);
                if (equals(hostSceneData.getSenceid(), entity.getSenceid())) {
                    getView().chooseDevice(hostSceneData);
                }
            }
        }
    }

    /**
     * A null or empty first id never matches, so scenes without an id are never pre-selected.
     */
    private boolean equals(String one, String two) {
        return !TextUtils.isEmpty(one) && one.equals(two);
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        String dataJson = PreferenceUtils.get(_key + "shortcut_scene", "");
        SceneListEntity sceneListEntity = GsonUtils.fromJson(dataJson, SceneListEntity.class);
        // Without a valid saved list, mServerSceneData stays the empty list from the constructor
        // and nothing is pre-selected.
        if (sceneListEntity != null && sceneListEntity.getData() != null && sceneListEntity.getData().getSenceList() != null) {
            mServerSceneData = sceneListEntity.getData().getSenceList();
            onMergeSenceDataAndShow();
        } else {
            onDataReceived();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes mTcpService, which stays null until onServiceConnected has run.
        TcpReceiveService.unbind(getView(), mTcpConnection, mTcpService, this);
    }

    public void onTitleRightClick() {
        if (mHostSceneData == null || mServerSceneData == null) {
            getView().showHint(getView().getString(R.string.error_load_data));
            return;
        }

        SceneListEntity scenesEntity = getView().getDeviceChoose();
        if (scenesEntity == null) {
            scenesEntity = new SceneListEntity();
        }
        // What gets stored is the model's merge of the current choice with the previously saved
        // scenes, not the raw selection.
        scenesEntity = mModel.mergeData(scenesEntity, mServerSceneData);
        String data = GsonUtils.toJson(scenesEntity);
        PreferenceUtils.save(_key + "shortcut_scene", data);
        RxBus.INSTANCE.send(new ShortcutChangeEvent(2));
        getView().onBackPressed();
    }

    /**
     * Built once at construction from the user id and current family id; it prefixes the
     * shortcut_scene preference key.
     */
    private String _key = UserManager.INSTANCE.getUserInfo("key_id") +
            UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
    public static final String KEY_SCENE_TYPE = "key_scene_type";

    private Subscription mSubs;
    private Subscription mShortcutDeviceSubs;

    /**
     * Shows loading and drops any pending upload. A successful result posts ShortcutChangeEvent(2)
     * and leaves the screen; an error only hides loading.
     */
    private void sendDataToServer(String data) {
        getView().showLoading();
        RxUtils.unsubscribeIfNotNull(mSubs);
        addSubscription(mSubs = mModel.sendDataToServer(data)
                .subscribe(new Subscriber<TrueEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().dismissLoading();
                    }

                    @Override
                    public void onNext(TrueEntity trueEntity) {
                        getView().dismissLoading();
                        if (processNetworkResult(trueEntity)) {
                            RxBus.INSTANCE.send(new ShortcutChangeEvent(2));
                            getView().onBackPressed();
                        }
                    }
                }));
    }

    /**
     * Parses the scenes JSON string from the server reply. The saved list is cleared before
     * checking, so an invalid payload leaves nothing pre-selected. Completion and errors are
     * ignored here, so this request never hides loading.
     */
    private void fetchShortcutDevice() {
        RxUtils.unsubscribeIfNotNull(mShortcutDeviceSubs);
        addSubscription(mShortcutDeviceSubs = mModel.fetchShortcutScene()
                .subscribe(new Subscriber<ShortcutSceneEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ShortcutSceneEntity shortcutDeviceEntity) {
                        if (processNetworkResult(shortcutDeviceEntity) && shortcutDeviceEntity.getData() != null) {
                            String dataJson = shortcutDeviceEntity.getData().getScenes();
                            SceneListEntity sceneListEntity = GsonUtils.fromJson(dataJson, SceneListEntity.class);
                            mServerSceneData.clear();
                            if (sceneListEntity != null && sceneListEntity.getData() != null && sceneListEntity.getData().getSenceList() != null) {
                                mServerSceneData.addAll(sceneListEntity.getData().getSenceList());
                                onMergeSenceDataAndShow();
                            } else {
                                onDataReceived();
                            }
                        }
                    }
                }));
    }

    /**
     * Returns the fully qualified class name as this listener's signature.
     */
    @Override
    public String signature() {
        return getClass().getName();
    }
    private TcpReceiveService mTcpService;
    /**
     * When connected, it keeps the service and registers this presenter, so onTcpDataReceive
     * starts getting data. Disconnection does nothing, so mTcpService keeps its last value.
     */
    private ServiceConnection mTcpConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mTcpService = TcpReceiveService.getTcpReceiveService(service);
            mTcpService.registeListener(ShortcutSceneChooseActivityPresenter.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Only GetSenceDetails packets with a data object are handled. A null scene list just hides
     * loading; otherwise the host list is rebuilt from SceneManager, not from the packet itself.
     */
    @Override
    public void onTcpDataReceive(String ip, int port, String data) {
        SceneListEntity entity = GsonUtils.fromJson(data, SceneListEntity.class);

        if (entity != null && entity.getData() != null) {
            if ("GetSenceDetails".equals(entity.getMethod())) {
                if (entity.getData().getSenceList() == null) {
                    getView().dismissLoading();
                } else {
                    mHostSceneData.clear();
                    mHostSceneData.addAll(filterData(SceneManager.getInstance().getSceneDetailList()));
                    onDataReceived();
                }
            }
        }
    }

    @Override
    public void onTcpDisconnected(String ip, int port, Throwable e) {
        // Any TCP disconnect only hides the loading indicator.
        getView().dismissLoading();
    }
}
