/*
 * Drives the screen that moves chosen devices and cameras into a room. Device data reaches the
 * view in two ways: loadData pulls display beans from the model, and the bound TcpReceiveService
 * delivers GetDevList replies that the model converts. sendToServer starts a device room change,
 * confirmed by a ChangeDevicesRoomId TCP reply, and a camera room change, confirmed through an Rx
 * subscription. Each path sets its own success flag, and finishSend closes the screen only once
 * both flags are true. The TCP listener is registered when the service connects and released in
 * onDestroy.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.steve.creact.library.display.DisplayBean;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.adapter.recycle_viewholder.DeviceChooseHoriViewHolder;
import com.ixretix.polyhome.adapter.recycle_viewholder.MultiChangeDeviceCatalogWithTextHolder;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.entity.event.UpdateCameraEvent;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.mvp.m.MultiChangeDeviceRoomActivityModel;
import com.ixretix.polyhome.mvp.v.activity.MultiChangeDeviceRoomActivity;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.service.TcpReceiveService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class MultiChangeDeviceRoomActivityPresenter extends AppBaseActivityPresenter<MultiChangeDeviceRoomActivity>
        implements
        DeviceChooseHoriViewHolder.IDeviceClick,
        MultiChangeDeviceCatalogWithTextHolder.ICataClick,
        TcpReceiveService.ITcpService {
    public static final String KEY_ROOM_ID = "key_room_id";
    /**
     * True until the first loadData emission. It makes the room's current devices get pre-checked
     * once, rather than every time the data reloads.
     */
    private boolean mFirst = true;

    /**
     * The model is built with this presenter, so its requests and results are tied to this screen.
     */
    private MultiChangeDeviceRoomActivityModel mModel = new MultiChangeDeviceRoomActivityModel(this);
    /**
     * Holds the latest loadData subscription. It is cancelled before each new load so that only
     * one load feeds the view at a time.
     */
    private Subscription mSubs;
    /**
     * Holds the latest camera room-change request. It is cancelled before each sendToServer so
     * that an older reply cannot set the camera flag.
     */
    private Subscription mChangeCameraSubs;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // Binding uses the view as the context; the listener registration happens later, in
        // mTcpConnection.onServiceConnected.
        TcpReceiveService.bind(getView(), mTcpConnection);
    }

    public String getRoomId() {
        return mModel.getRoomId();
    }

    public void loadData() {
        // Cancel any earlier load first; otherwise two streams could call onDataReceived with
        // interleaved lists.
        RxUtils.unsubscribeIfNotNull(mSubs);
        addSubscription(mSubs = mModel.loadData()
                .subscribe(new Subscriber<List<DisplayBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<DisplayBean> displayBeen) {
                        getView().onDataReceived(displayBeen);
                        // Only the first emission pre-checks the room's existing devices, so later
                        // reloads keep whatever the user has selected since.
                        if (mFirst) {
                            mFirst = false;
                            getView().checkDevices(mModel.getCurrentRoomDevices());
                        }
                    }
                }));
    }

    @Override
    public void onDeviceClick(DeviceChooseHoriViewHolder viewHolder, DeviceListEntity.DataEntity.ListEntity data, int position) {
        getView().updateTitle();
    }

    @Override
    public void onCataRightClick(String text, int position) {
        // The loading indicator shown here is dismissed in onTcpDataReceive when a GetDevList data
        // reply arrives, or in onTcpDisconnected.
        getView().showLoading();
        mModel.fetchDevDeviceList();
    }

    /**
     * Stays null until the service connects; onDestroy passes it to unbind either way.
     */
    private TcpReceiveService mTcpService;

    private ServiceConnection mTcpConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Turns the binder into the service instance and registers this presenter, which
            // routes onTcpDataReceive and onTcpDisconnected here.
            mTcpService = TcpReceiveService.getTcpReceiveService(service);
            mTcpService.registeListener(MultiChangeDeviceRoomActivityPresenter.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, while getView() still returns the activity that was used
        // for bind.
        TcpReceiveService.unbind(getView(), mTcpConnection, mTcpService, this);
        super.onDestroy();
    }

    /**
     * The device flag is set only by a successful ChangeDevicesRoomId reply. The camera flag below
     * is set only by a successful camera request. sendToServer resets both.
     */
    private boolean mDeviceChangeSuccess;
    private boolean mCameraChangeSuccess;

    @Override
    public void onTcpDataReceive(String host, int port, String data) {
        // Messages that don't parse, or that lack a method or message, are dropped before any
        // dispatch.
        BaseReceiveEntity baseEntity = GsonUtils.fromJson(data, BaseReceiveEntity.class);
        if (baseEntity == null || TextUtils.isEmpty(baseEntity.getMsg()) || TextUtils.isEmpty(baseEntity
                .getMethod())) {
            return;
        }
        // The method name is compared case-insensitively here, unlike the exact match used for
        // GetDevList below.
        if (baseEntity.getMethod().equalsIgnoreCase("ChangeDevicesRoomId")) {
            // A reply whose message is not a change success is ignored, which leaves the device
            // flag false.
            if (KeyValueCreator.TcpMessage.isChangeSuccess(baseEntity.getMsg())) {
                mDeviceChangeSuccess = true;
                // Refreshes the device list after the move, then checks whether the camera side
                // has already finished.
                mModel.fetchDeviceList();
                finishSend();
            }
        } else if ("GetDevList".equals(baseEntity.getMethod()) && !"ReciveOK".equals(baseEntity.getMsg())) {
            DeviceListEntity deviceEntity = GsonUtils.fromJson(data, DeviceListEntity.class);
            // A missing or empty list only dismisses loading, so the view keeps the data it
            // already showed.
            if (deviceEntity == null || deviceEntity.getData() == null || deviceEntity.getData().getList() == null || deviceEntity.getData().getList().size() == 0) {
                getView().dismissLoading();
                return;
            }
            List<DeviceListEntity.DataEntity.ListEntity> deviceList = deviceEntity.getData().getList();
            // The model turns the raw devices into display beans before the view receives them.
            getView().onDataReceived(mModel.onUnusedDeviceReceive(deviceList));
            getView().dismissLoading();
        }
    }

    /**
     * Called from both the TCP and camera paths; whichever succeeds second closes the screen. For
     * example, if the camera onNext arrives first, the camera flag becomes true but finishSend
     * does nothing; a later ChangeDevicesRoomId success then dismisses loading and goes back.
     */
    private void finishSend() {
        if (mDeviceChangeSuccess && mCameraChangeSuccess) {
            getView().dismissLoading();
            getView().onBackPressed();
        }
    }

    @Override
    public void onTcpDisconnected(String host, int port, Throwable e) {
        // A disconnect only hides loading; the success flags stay as they were, so the screen
        // stays open.
        getView().dismissLoading();
    }

    @Override
    public String signature() {
        return this.getClass().getName();
    }

    /**
     * Resetting both flags first keeps a success from an earlier attempt from counting toward this
     * one.
     */
    public void sendToServer() {
        mDeviceChangeSuccess = false;
        mCameraChangeSuccess = false;

        getView().showLoading();
        // The view returns the chosen items keyed by "key_device" and "key_camera".
        HashMap<String, List<DeviceListEntity.DataEntity.ListEntity>> chooseDevicesMap = getView().getChooseDevices();
        List<DeviceListEntity.DataEntity.ListEntity> deviceList = chooseDevicesMap.get("key_device");
        // No device request is sent here when the device list is absent.
        if (deviceList != null)
            mModel.changeDevicesRoomId(deviceList);
        List<DeviceListEntity.DataEntity.ListEntity> cameraList = chooseDevicesMap.get("key_camera");
        // A missing camera list becomes an empty one, so changeCamerasRoomId is still called, and
        // its reply is what can set the camera flag.
        if (cameraList == null)
            cameraList = new ArrayList<>();
        RxUtils.unsubscribeIfNotNull(mChangeCameraSubs);
        addSubscription(mChangeCameraSubs = mModel.changeCamerasRoomId(cameraList)
                .subscribe(new Subscriber<TrueEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error hides loading but leaves the camera flag false, so finishSend
                        // will not close the screen.
                        getView().dismissLoading();
                    }

                    @Override
                    public void onNext(TrueEntity trueEntity) {
                        // If processNetworkResult rejects the result, the handler returns without
                        // setting the flag or broadcasting.
                        if (!processNetworkResult(trueEntity, false)) return;
                        mCameraChangeSuccess = true;
                        // Notifies RxBus subscribers that camera data changed before checking
                        // whether both changes are done.
                        RxBus.INSTANCE.send(new UpdateCameraEvent());
                        finishSend();
                    }
                }));
    }
}
