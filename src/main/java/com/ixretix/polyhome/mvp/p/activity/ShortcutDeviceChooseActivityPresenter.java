/*
 * Lets the user pick which devices appear as shortcuts and keeps that choice in local preferences.
 * When the view is ready, it shows the full device list from DeviceDataManager. It pre-selects
 * each device whose sn, way and product name match an entry in the saved shortcut list. The
 * title-right click writes the view's current choice back under the same key and posts
 * ShortcutChangeEvent(1). fetchShortcutDevice parses a server copy of the list and feeds it
 * through the same merge step.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.file.PreferenceUtils;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.ShortcutDeviceEntity;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.entity.event.ShortcutChangeEvent;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.m.ShortcutDeviceChooseActivityModel;
import com.ixretix.polyhome.mvp.v.activity.ShortcutDeviceChooseActivity;
import com.ixretix.polyhome.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class ShortcutDeviceChooseActivityPresenter extends AppBaseActivityPresenter<ShortcutDeviceChooseActivity> {

    private ShortcutDeviceChooseActivityModel mModel;

    /**
     * The full device list; the view displays and selects entries from this list only.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> mHostDeviceData;
    /**
     * Saved shortcut devices, used only for matching; it is set to an empty list when nothing
     * valid is stored, so the match loops still run.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> mServerDeviceData;

    public ShortcutDeviceChooseActivityPresenter() {
        mModel = new ShortcutDeviceChooseActivityModel(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Returns early until both lists are set; it is the path taken when no saved list exists, so
     * the host list is shown with nothing pre-selected.
     */
    private void onDataReceived() {
        if (mHostDeviceData == null || mServerDeviceData == null) {
            return;
        }
        getView().onDeviceDataReceive(mHostDeviceData);
        for (int i = 0; i < mHostDeviceData.size(); i++) {
            for (DeviceListEntity.DataEntity.ListEntity entity : mServerDeviceData) {
                DeviceListEntity.DataEntity.ListEntity hostDeviceData = mHostDeviceData.get(i);
                // All three fields must match. With n host devices and m saved entries this makes
                // n×m checks, and a host device matching two saved entries gets chooseDevice
                // twice.
                if (equals(hostDeviceData.getSn(), entity.getSn())
                        && equals(hostDeviceData.getWay(), entity.getWay())
                        && equals(hostDeviceData.getProductname(), entity.getProductname())) {
                    getView().chooseDevice(hostDeviceData);
                }
            }
        }
    }

    /**
     * Same matching as onDataReceived, but it hides loading first and has no null guard; both
     * callers assign mServerDeviceData a non-null list just before calling it.
     */
    private void onMergeDataAndShow() {
        JLog.e("合并设备列表数据");
        getView().dismissLoading();
        getView().onDeviceDataReceive(mHostDeviceData);
        for (int i = 0; i < mHostDeviceData.size(); i++) {
            for (DeviceListEntity.DataEntity.ListEntity entity : mServerDeviceData) {
                DeviceListEntity.DataEntity.ListEntity hostDeviceData = mHostDeviceData.get(i);
                if (equals(hostDeviceData.getSn(), entity.getSn())
                        && equals(hostDeviceData.getWay(), entity.getWay())
                        && equals(hostDeviceData.getProductname(), entity.getProductname())) {
                    getView().chooseDevice(hostDeviceData);
                }
            }
        }
    }

    /**
     * A null or empty first value never matches. For example, equals("", "") and equals("A1",
     * null) are both false, so devices missing an sn, way or product name are never pre-selected.
     */
    private boolean equals(String one, String two) {
        return !TextUtils.isEmpty(one) && one.equals(two);
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        mHostDeviceData = DeviceDataManager.getInstance().getDeviceList();
        // The key is user id plus current family id plus a fixed suffix, so each user and family
        // pair keeps its own shortcut set.
        String shortCuteData = PreferenceUtils.get(_key + "shortcut_device", "");
        DeviceListEntity shortcutEntity = GsonUtils.fromJson(shortCuteData, DeviceListEntity.class);
        // Missing or unparsable JSON, or JSON with no list, falls back to an empty saved list.
        if (shortcutEntity == null || shortcutEntity.getData() == null || shortcutEntity.getData().getList() == null) {
            mServerDeviceData = new ArrayList<>();
            onDataReceived();
        } else {
            mServerDeviceData = shortcutEntity.getData().getList();
            if (mServerDeviceData == null) {
                mServerDeviceData = new ArrayList<>();
            }
            onMergeDataAndShow();
        }
    }

    /**
     * Saves whatever the view reports as chosen. A null choice is stored as an empty
     * DeviceListEntity, which clears the shortcuts instead of keeping the old ones.
     */
    public void onTitleRightClick() {
        if (mHostDeviceData == null || mServerDeviceData == null) {
            getView().showHint(getView().getString(R.string.error_load_data));
            return;
        }

        DeviceListEntity deviceChooseEntity = getView().getDeviceChoose();

        if (deviceChooseEntity == null) {
            deviceChooseEntity = new DeviceListEntity();
        }
        String data = GsonUtils.toJson(deviceChooseEntity);
        PreferenceUtils.save(_key + "shortcut_device", data);
        // Type 1 marks a device-shortcut change; the scene presenter posts type 2.
        RxBus.INSTANCE.send(new ShortcutChangeEvent(1));
        getView().onBackPressed();
    }

    /**
     * Computed once, when the presenter is constructed, so a later user or family switch isn't
     * seen by this instance.
     */
    private String _key = UserManager.INSTANCE.getUserInfo("key_id") +
            UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");

    private Subscription mSubs;
    private Subscription mShortcutDeviceSubs;

    /**
     * Cancels any earlier upload first, so only the latest request's result can close the screen.
     * On success it posts ShortcutChangeEvent(1) and goes back; on error it only hides loading.
     */
    private void sendDataToServer(String data) {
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
                            RxBus.INSTANCE.send(new ShortcutChangeEvent(1));
                            getView().onBackPressed();
                        }
                    }
                }));
    }

    /**
     * The server reply carries the device list as a JSON string in scene_device, which is parsed
     * again into a DeviceListEntity.
     */
    private void fetchShortcutDevice() {
        RxUtils.unsubscribeIfNotNull(mShortcutDeviceSubs);
        addSubscription(mShortcutDeviceSubs = mModel.fetchShortcutDevice()
                .subscribe(new Subscriber<ShortcutDeviceEntity>() {
                    @Override
                    public void onCompleted() {
                        getView().dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().dismissLoading();
                    }

                    @Override
                    public void onNext(ShortcutDeviceEntity shortcutDeviceEntity) {
                        if (processNetworkResult(shortcutDeviceEntity) && shortcutDeviceEntity.getData() != null) {
                            String dataJson = shortcutDeviceEntity.getData().getScene_device();
                            DeviceListEntity deviceData = GsonUtils.fromJson(dataJson, DeviceListEntity.class);
                            // A parsed list goes through the merge and selection step; anything
                            // else resets the saved list to empty and shows the host list
                            // unselected.
                            if (deviceData != null && deviceData.getData() != null && deviceData.getData().getList() != null) {
                                mServerDeviceData = deviceData.getData().getList();
                                if (mServerDeviceData == null) {
                                    mServerDeviceData = new ArrayList<>();
                                }
                                onMergeDataAndShow();
                            } else {
                                mServerDeviceData = new ArrayList<>();
                                onDataReceived();
                            }
                        }
                    }
                }));
    }


}
