/*
 * Drives the device screen by loading rooms, the device list and camera data, and switching
 * between the all-rooms view and the per-room device pages. Camera data comes from three sources:
 * the server family-camera query, a camera cloud login made with family credentials, and a LeCheng
 * account when the user has one. Two flags track these sources, and a CameraUpdateEvent is
 * broadcast only once the server side and at least one cloud side have reported. Events from RxBus
 * are handled on the main thread after a short delay. Each event type triggers a reload, a page
 * switch or an update to the fragment's static room fields. The page type is static, so it is
 * shared by every instance and with callers of getCurrentPageType.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lechengcamera.polyhome.entity.event.LeChengCameraUpdate;
import com.ixretix.polyhome.entity.QueryFamilyCameraEntity;
import com.ixretix.polyhome.entity.QueryFamilyEntity;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.entity.event.AddCameraEvent;
import com.ixretix.polyhome.entity.event.AllRoomClickEvent;
import com.ixretix.polyhome.entity.event.CameraUpdateEvent;
import com.ixretix.polyhome.entity.event.ChangeDevicePositionEvent;
import com.ixretix.polyhome.entity.event.DevicePageChangeEvent;
import com.ixretix.polyhome.entity.event.DevicePageChangeNotifyDeviceFragmentEvent;
import com.ixretix.polyhome.entity.event.DeviceRenameEvent;
import com.ixretix.polyhome.entity.event.DeviceRoomNameEvent;
import com.ixretix.polyhome.entity.event.FlushEvent;
import com.ixretix.polyhome.entity.event.FlushPanelAdapterEvent;
import com.ixretix.polyhome.entity.event.UpdateCameraEvent;
import com.ixretix.polyhome.entity.event.UpdateRoomEvent;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.manager.JxjInfoManager;
import com.ixretix.polyhome.manager.RoomDataManager;
import com.ixretix.polyhome.mvp.m.DeviceFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.DeviceFragment;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.utils.CameraDataHelper;
import com.ixretix.remotecamera.JxjCameraHelper;
import com.ixretix.remotecamera.interfaces.ICameraLogin;
import com.ixretix.remotecamera.model.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class DeviceFragmentPresenter extends AppBaseFragmentPresenter<DeviceFragment> {

    /**
     * Values stored in mCurrentPageType; TYPE_DEVICE covers both the all-devices page and the
     * single-room pages.
     */
    public static final int TYPE_ALL_ROOM = 1;
    public static final int TYPE_DEVICE = 2;
    public static final boolean isFirst = false;

    DeviceFragmentModel mModel = new DeviceFragmentModel(this);
    Handler mHandler = new Handler(Looper.getMainLooper());

    private Subscription mLastSubscription;
    private Subscription mQueryFamilyInfoSubscription;
    private JxjCameraHelper mCameraHelper;
    private Subscription mFamilyCameraSubs;
    /**
     * Static, so it outlives one presenter; onDestroyView puts it back to TYPE_ALL_ROOM so the
     * next view starts on the all-rooms screen.
     */
    static int mCurrentPageType = TYPE_ALL_ROOM;
    /**
     * Set only after a successful family-camera query whose camera list is non-null; nothing shown
     * here clears it again.
     */
    private boolean mServerLoaded;
    /**
     * Cleared at the start of each cloud login or LeCheng load, and set by whichever cloud
     * callback reports first.
     */
    boolean mCloudLoaded;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Room loading runs first because a successful room result chains into loadCameraInfo. The
        // two cloud sources start afterwards, and the LeCheng token is refreshed only on this
        // initial load.
        loadRoomData();
        loginInJxjServer();
        loadLeChengCamera(true);
        addSubscription(RxBus.INSTANCE.asObservable()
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
                        // Every bus event is handled 8 ms later on the main-looper handler. The
                        // instanceof checks run in order, the first match returns, and unmatched
                        // event types are ignored.
                        mHandler.postDelayed(() -> {
                            // AddCameraEvent reloads rooms, repeats the cloud login and reloads
                            // LeCheng cameras without forcing a new token.
                            if (o instanceof AddCameraEvent) {
                                // 加了摄像头回来要刷新数据
                                loadRoomData();
                                loginInJxjServer();
                                loadLeChengCamera();
                                return;
                            }
                            if (o instanceof UpdateRoomEvent) {
                                loadRoomData();
                                return;
                            }
                            if (o instanceof ChangeDevicePositionEvent) {
                                ChangeDevicePositionEvent event = (ChangeDevicePositionEvent) o;
                                getView().changPage(event.getPosition());
                                return;
                            }

                            // FlushEvent, DeviceRenameEvent, DeviceRoomNameEvent and
                            // FlushPanelAdapterEvent all lead to the same device-list refetch.
                            if (o instanceof FlushEvent) {
                                mModel.fetchDeviceList();
                                return;
                            }
                            if (o instanceof DeviceRenameEvent) {
                                mModel.fetchDeviceList();
                                return;
                            }
                            // The LeCheng list has arrived, which counts as the cloud side. The
                            // broadcast still waits on the server flag.
                            if (o instanceof LeChengCameraUpdate) {
                                mCloudLoaded = true;
                                sendUpdateCameraEvent();
                                return;
                            }
                            if (o instanceof DeviceRoomNameEvent) {
                                mModel.fetchDeviceList();
                                return;
                            }
                            if (o instanceof FlushPanelAdapterEvent) {
                                mModel.fetchDeviceList();
                                return;
                            }

                            if (o instanceof UpdateCameraEvent) {
                                loadCameraInfo();
                                return;
                            }
                            // The room name and id are always stored in DeviceFragment's statics.
                            // The title and the DevicePageChangeEvent are updated only while a
                            // device page is showing, so the all-rooms screen keeps its title.
                            if (o instanceof DevicePageChangeNotifyDeviceFragmentEvent) {
                                DevicePageChangeNotifyDeviceFragmentEvent event =
                                        (DevicePageChangeNotifyDeviceFragmentEvent) o;
                                DeviceFragment.sCurrentDeviceRoomName = event.getRoomName();
                                DeviceFragment.sCurrentRoomId = event.getRoomId();
                                if (mCurrentPageType == TYPE_DEVICE) {
                                    DeviceFragment.sTitle = event.getRoomName();
                                    RxBus.INSTANCE.send(new DevicePageChangeEvent());
                                }
                                return;
                            }
                            if (o instanceof AllRoomClickEvent) {
                                AllRoomClickEvent event = (AllRoomClickEvent) o;
                                String roomId = event.getRoomId();
                                // An empty id or "0" selects the all-devices page. Otherwise the
                                // room list is searched in order and the first matching index is
                                // opened. For example, with room ids "5" and "9", a roomId of "9"
                                // calls changeToDeviceType(1); an id that matches no room changes
                                // nothing.
                                if (TextUtils.isEmpty(roomId) || "0".equalsIgnoreCase(roomId)) {
                                    changeToAllDevicePage();
                                } else {
                                    List<RoomAllQueryEntity.DataEntity.ResultEntity> roomDatas =
                                            RoomDataManager.getInstance().getRoomDatas();
                                    for (int i = 0; i < roomDatas.size(); i++) {
                                        if (roomId.equalsIgnoreCase(roomDatas.get(i).getRoom_id())) {
                                            changeToDeviceType(i);
                                            break;
                                        }
                                    }
                                }
                                return;
                            }

                        }, 8);

                    }
                }));

    }

    /**
     * Used when a camera is added, reusing the stored token instead of forcing a refresh.
     */
    final void loadLeChengCamera() {
        loadLeChengCamera(false);
    }

    /**
     * Does nothing without a LeChengAccount. Otherwise it fetches a user token, with updateToken
     * choosing whether to refresh it, and then asks LeChengManager to load the camera list. Token
     * errors are ignored.
     */
    private void loadLeChengCamera(boolean updateToken) {
        mCloudLoaded = false;
        if (UserManager.INSTANCE.hasLeChengAccount()) {
            LeChengManager.getInstance().getUserTokenByNetwork(UserManager.INSTANCE.getLeChengAccount(), updateToken)
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(String s) {
                            LeChengManager.getInstance().loadCameraList();
                        }
                    });
        }
    }

    public void changeToAllDevicePage() {

        // The all-devices page is also treated as TYPE_DEVICE. updateScreen runs before the page
        // switch so the view reflects the new mode first.
        mCurrentPageType = TYPE_DEVICE;
        getView().updateScreen();

        getView().changeToAllDevicePage();
    }

    public void changeToDeviceType(int position) {
        mCurrentPageType = TYPE_DEVICE;
        getView().updateScreen();
        getView().changPage(position);
    }


    public void changeToAllRoomType() {
        mCurrentPageType = TYPE_ALL_ROOM;
        getView().updateScreen();
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    public void loadDeviceList() {
        mModel.fetchDeviceList();
    }

    /**
     * The camera helper is created and registered once and then reused. Each call cancels the
     * previous family-info query, so only the latest result triggers a login with the credentials
     * it carries.
     */
    public void loginInJxjServer() {
        if (mCameraHelper == null) {
            mCameraHelper = JxjCameraHelper.with(getView().getActivity());
            mCameraHelper.registe();
        }
        mCloudLoaded = false;
        RxUtils.unsubscribeIfNotNull(mQueryFamilyInfoSubscription);
        addSubscription(mQueryFamilyInfoSubscription = mModel.queryFamilyInfo()
                .subscribe(new Subscriber<QueryFamilyEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showError(e);
                    }

                    @Override
                    public void onNext(QueryFamilyEntity queryFamilyEntity) {
                        // When the family-info result fails processNetworkResult, no credentials
                        // are stored and no login is attempted.
                        if (!processNetworkResult(queryFamilyEntity)) {
                            return;
                        }
                        String userName = queryFamilyEntity.getData().getJxj_user_name();
                        String password = queryFamilyEntity.getData().getJxj_password();
                        // The credentials are saved in JxjInfoManager before the login, so they
                        // are available to other code even if the login fails.
                        JxjInfoManager.getInstance().update(userName, password);
                        mCameraHelper.login("www.ipdcs001.com", 6902, userName, password, false, new ICameraLogin() {
                            @Override
                            public void onLoginError(String s) {

                            }

                            @Override
                            public void onLoginStart() {

                            }

                            @Override
                            public void onLoginSuccess() {

                            }

                            @Override
                            public void onDeviceListReceive(List<DeviceInfo> list) {
                                mCloudLoaded = true;
                                CameraDataHelper.updateDeviceInfo(list);
                                sendUpdateCameraEvent();
                            }

                            @Override
                            public void onDeviceOnline(List<DeviceInfo> list) {
                                mCloudLoaded = true;
                                CameraDataHelper.updateDeviceInfo(list);
                                sendUpdateCameraEvent();
                            }

                            @Override
                            public void onDeviceOffline(List<DeviceInfo> list) {
                                mCloudLoaded = true;
                                CameraDataHelper.updateDeviceInfo(list);
                                sendUpdateCameraEvent();
                            }

                            @Override
                            public void onDeviceAddSuccess() {

                            }

                            @Override
                            public void onDeviceAddAlreadyExist() {

                            }

                            @Override
                            public void onDeviceAddError() {

                            }


                        });
                    }
                }));

    }

    @Override
    public void onDestroyView() {
        // The helper is unregistered and logged out before the static page type is reset and the
        // base cleanup runs.
        unregiste();
        mCurrentPageType = TYPE_ALL_ROOM;
        super.onDestroyView();
    }

    private void unregiste() {
        // Logout happens only if loginInJxjServer has created a helper.
        if (mCameraHelper != null) {
            mCameraHelper.unRegiste();
            JxjCameraHelper.logout(false);
        }
    }

    public void loadRoomData() {
        // Any room query still in flight is cancelled so an older answer cannot overwrite a newer
        // one.
        RxUtils.unsubscribeIfNotNull(mLastSubscription);
        addSubscription(mLastSubscription = mModel.roomAllQuery()
                .subscribe(new Subscriber<RoomAllQueryEntity>() {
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
                    public void onNext(RoomAllQueryEntity roomEntity) {
                        // On a rejected result an empty room list is published, so RoomDataManager
                        // and the view do not keep rooms from an earlier load; camera info is not
                        // loaded in that case.
                        if (!processNetworkResult(roomEntity, false)) {
                            RoomDataManager.getInstance().newRoomDataReceive(new ArrayList<>());
                            getView().onRoomDataReceive();
                        } else {
                            List<RoomAllQueryEntity.DataEntity.ResultEntity> results = null;
                            if (roomEntity != null
                                    && roomEntity.getData() != null) {
                                results = roomEntity.getData().getResult();
                            } if (results == null) {
                                results = new ArrayList<>();
                            }
                            RoomDataManager.getInstance().newRoomDataReceive(results);
                            getView().onRoomDataReceive();
                            loadCameraInfo();
                        }

                    }
                }));
    }

    /**
     * Runs after every successful room load and on each UpdateCameraEvent. It only marks the
     * server side as loaded when the camera list is present.
     */
    final void loadCameraInfo() {
        addSubscription(mFamilyCameraSubs = mModel.queryFamilyCamera()
                .subscribe(new Subscriber<QueryFamilyCameraEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showError(e);
                    }

                    @Override
                    public void onNext(QueryFamilyCameraEntity queryFamilyCameraEntity) {
                        if (!processNetworkResult(queryFamilyCameraEntity, false)) {
                            return;
                        }
                        if (queryFamilyCameraEntity.getData() != null
                                && queryFamilyCameraEntity.getData().getCameras() != null) {
                            CameraDataHelper.updateCamerasEntity(queryFamilyCameraEntity.getData().getCameras());
                            mServerLoaded = true;
                            sendUpdateCameraEvent();
                        }
                    }
                }));
    }

    final void sendUpdateCameraEvent() {
        // Both flags are needed. For example, if the server cameras are loaded while the cloud
        // login is still pending, nothing is sent here; the first cloud callback then sends the
        // event.
        if (mCloudLoaded && mServerLoaded) {
            RxBus.INSTANCE.send(new CameraUpdateEvent());
        }
    }


    public static int getCurrentPageType() {
        return mCurrentPageType;
    }

    /**
     * Once the view is ready, the device list is fetched and the air-conditioner state is
     * requested over the TCP dispatcher with an empty key-value payload. States are then requested
     * for the devices DeviceDataManager holds at this moment.
     */
    @Override
    public void onViewInited(Bundle savedInstanceState) {
        loadDeviceList();
        // 请求空调状态数据
        NetDispatcher.getInstance()
                .sendData(NetHelper.createTcpJson(KeyValueCreator.empty(), "GetAirStateDataCmd"));
        mModel.obtainDeviceState(DeviceDataManager.getInstance().getDeviceList());
    }
}
