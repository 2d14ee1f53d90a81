/*
 * Drives the all-rooms fragment. When the view is ready, it listens on the app-wide RxBus, binds
 * TcpReceiveService to receive device-list pushes, and shows the room data the model already
 * holds. refreshData renews the LeCheng camera token, reloads rooms from the server into
 * RoomDataManager, asks the model for the device list, and broadcasts UpdateCameraEvent. TCP
 * messages with method GetDbDevList update TcpDataHelper and DeviceDataManager, then redraw the
 * view. Subscriptions are registered with the base class so that onDestroyView cancels them, and
 * the TCP listener is unbound there too.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.entity.event.CameraUpdateEvent;
import com.ixretix.polyhome.entity.event.DeviceRoomNameEvent;
import com.ixretix.polyhome.entity.event.UpdateCameraEvent;
import com.ixretix.polyhome.entity.event.UpdateDataEvent;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.manager.RoomDataManager;
import com.ixretix.polyhome.mvp.m.AllRoomFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.AllRoomFragment;
import com.ixretix.polyhome.service.TcpReceiveService;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.utils.TcpDataHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class AllRoomFragmentPresenter extends AppBaseFragmentPresenter<AllRoomFragment> implements TcpReceiveService.ITcpService {
    public static final String KEY_PAGE = "key_page";

    /**
     * mRxSubs holds the RxBus listener and mSubs holds the in-flight room request. Each is
     * cancelled before it is replaced, so a repeated call does not leave the old one running
     * alongside the new one.
     */
    private Subscription mRxSubs;
    private Subscription mSubs;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // onViewInited can run again when the view is recreated. Dropping the previous bus
        // subscription first keeps each event from being handled twice.
        RxUtils.unsubscribeIfNotNull(mRxSubs);
        // Events are observed on the main thread because every branch below touches the view.
        mRxSubs = RxBus.INSTANCE.asObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object object) {
                //添加 更改房间信息 监听
                if (object instanceof DeviceRoomNameEvent) {
                    // A renamed room triggers a full refresh, which also re-broadcasts
                    // UpdateCameraEvent.
                    refreshData();
                } else if (object instanceof CameraUpdateEvent) {
                    //通知摄像头刷新
                    getView().notifyChange();
                } else if (object instanceof UpdateDataEvent) {
                    //更新所有房间数据
                    mModel.loadRoomData();
                    getView().notifyChange();
                }
            }
        });
        // Registering it lets AppBaseFragmentPresenter.onDestroyView unsubscribe it together with
        // the others.
        addSubscription(mRxSubs);
        // Binding needs the activity. If the fragment is detached, no TCP listener is registered
        // and onTcpDataReceive never fires.
        if (getView().getActivity() != null) {
            TcpReceiveService.bind(getView().getActivity(), mTcpConnection);
        }

        // Shows the locally held room list at once, before any server refresh has run.
        getView().onRoomAdapterDataReceive(mModel.loadRoomData());
    }

    /**
     * Starts four independent actions with no ordering between them: the camera token request, the
     * server room reload, the model's device-list fetch, and the UpdateCameraEvent. The event is
     * sent immediately, not after the others finish.
     */
    public void refreshData() {
        loadLeChengCamera();
        loadRoomData();
        mModel.fetchDeviceList();


        RxBus.INSTANCE.send(new UpdateCameraEvent());
    }

    private void loadRoomData() {
        // Cancelling the earlier room request stops an older, slower reply from overwriting newer
        // data.
        RxUtils.unsubscribeIfNotNull(mSubs);
        mSubs = mModel.loadRoomDataFromServer().subscribe(new Subscriber<RoomAllQueryEntity>() {
            @Override
            public void onCompleted() {
                // Both completion and error end the refresh indicator, so a failed request still
                // clears it.
                getView().stopRefresh("");
            }

            @Override
            public void onError(Throwable e) {
                getView().stopRefresh("");
            }

            @Override
            public void onNext(RoomAllQueryEntity o) {
                // On failure, processNetworkResult has already shown the hint or logout. The room
                // cache is then replaced with an empty list so stale rooms disappear, and the
                // empty view is shown.
                if (!processNetworkResult(o)) {
                    RoomDataManager.getInstance().newRoomDataReceive(new ArrayList<RoomAllQueryEntity.DataEntity.ResultEntity>());
                    getView().onRoomAdapterDataReceive(mModel.loadRoomData());
                    getView().showEmpty();
                    return;
                }
                List<RoomAllQueryEntity.DataEntity.ResultEntity> data = null;
                // A successful reply with no data or no result list is treated as an empty list.
                // The empty view is shown and the cache is still replaced, so old rooms are
                // cleared.
                if (o != null && o.getData() != null) {
                    data = o.getData().getResult();
                }
                if (null == data) {
                    data = new ArrayList<>();
                    getView().showEmpty();
                }
                RoomDataManager.getInstance().newRoomDataReceive(data);
                getView().onRoomAdapterDataReceive(mModel.loadRoomData());
            }
        });

        addSubscription(mSubs);
    }

    /**
     * Field initialisers run at construction, before any lifecycle callback, so mModel exists even
     * though it is declared below the methods that use it.
     */
    private AllRoomFragmentModel mModel = new AllRoomFragmentModel(this);

    /**
     * Once the service connects, this presenter registers itself as the listener, which is what
     * makes onTcpDataReceive start receiving data. A disconnect is ignored and mTcpService keeps
     * its last value.
     */
    private ServiceConnection mTcpConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mTcpService = TcpReceiveService.getTcpReceiveService(service);
            mTcpService.registeListener(AllRoomFragmentPresenter.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Null until onServiceConnected runs. It is passed to TcpReceiveService.unbind together with
     * this listener.
     */
    private TcpReceiveService mTcpService;

    @Override
    public void onDestroyView() {
        // Unbinding happens before super.onDestroyView, which cancels every subscription
        // registered through addSubscription.
        TcpReceiveService.unbind(getView().getActivity(), mTcpConnection, mTcpService, this);
        super.onDestroyView();
    }

    private void loadLeChengCamera() {
        // Without a LeCheng account this does nothing. The token request is neither stored nor
        // added to the subscription list. Each token it emits triggers loadCameraList, and errors
        // are silently dropped.
        if (UserManager.INSTANCE.hasLeChengAccount()) {
            LeChengManager.getInstance().getUserTokenByNetwork(UserManager.INSTANCE.getLeChengAccount(), true)
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(String token) {
                            LeChengManager.getInstance().loadCameraList();
                        }
                    });
        }
    }

    @Override
    public void onTcpDataReceive(String localHost, int port, String data) {
        // Every TCP message is first parsed as BaseReceiveEntity just to read msg and method. Data
        // that fails to parse is ignored.
        BaseReceiveEntity entity = GsonUtils.fromJson(data, BaseReceiveEntity.class);
        if (entity == null)
            return;
        // Messages whose msg is ReciveOK in any letter case are skipped. Of the rest, only
        // GetDbDevList is handled, and it is parsed a second time as DeviceListEntity to reach the
        // device list.
        if (!"ReciveOK".equalsIgnoreCase(entity.getMsg())) {
            if ("GetDbDevList".equals(entity.getMethod())) {
                DeviceListEntity deviceListEntity = GsonUtils.fromJson(data, DeviceListEntity.class);
                // A reply missing its data or list leaves all current device state untouched.
                if (deviceListEntity == null || deviceListEntity.getData() == null || deviceListEntity.getData().getList() == null) {
                    return;
                }
                // The same list goes first to TcpDataHelper, then to DeviceDataManager, and only
                // then is the view redrawn.
                TcpDataHelper.INSTANCE.updateDeviceState(deviceListEntity.getData().getList());

                DeviceDataManager.getInstance().newDataReceive(deviceListEntity.getData().getList());

                getView().notifyChange();
            }
        }
    }

    @Override
    public void onTcpDisconnected(String host, int port, Throwable e) {

    }

    /**
     * The class name serves as this listener's identity for the TCP service.
     */
    @Override
    public String signature() {
        return this.getClass().getName();
    }
}
