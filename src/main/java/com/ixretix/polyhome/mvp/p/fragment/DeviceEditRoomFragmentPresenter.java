/*
 * Lists the family's rooms and moves one device to the room that is tapped. mChosen holds the
 * tapped room for as long as the move is in flight. It also acts as a busy flag: it blocks further
 * taps and lets host replies into onHostData. Both the cloud path and the host path end in done(),
 * or clear mChosen on failure.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.AdapterView;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.entity.event.DeviceRoomNameEvent;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.m.DeviceEditRoomModel;
import com.ixretix.polyhome.mvp.v.fragment.DeviceEditRoomFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.user.UserManager;

import butterknife.OnItemClick;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Moves a device to another room of the family: the rooms are listed (roomAllQuery); a camera is
 * moved in the cloud (updateCamera), any other device on the host (ChangeRoomId). Once moved, the
 * device's room is kept locally, DeviceRoomNameEvent goes out and the list closes.
 */
public class DeviceEditRoomFragmentPresenter extends AppBaseFragmentPresenter<DeviceEditRoomFragment> {

    private DeviceEditRoomModel mModel = new DeviceEditRoomModel(this);
    /**
     * Non-null only while a move is in progress; every failure path resets it to null so another
     * room can be tried.
     */
    private RoomAllQueryEntity.DataEntity.ResultEntity mChosen;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TcpClientSubscribe() {
                    @Override
                    public void onTcpDataReceived(String ip, int port, String data) {
                        // Host replies are handled only while a move is in progress.
                        if (hasView() && mChosen != null) {
                            onHostData(data);
                        }
                    }
                }));
        getView().showLoading();
        // Rooms are queried for the current family and user as stored in UserManager.
        addSubscription(mModel.roomAllQuery(UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id"),
                UserManager.INSTANCE.getUserInfo("key_id"))
                .subscribe(new Subscriber<RoomAllQueryEntity>() {
                    @Override
                    public void onCompleted() {
                        getView().dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().dismissLoading();
                        getView().showError(e);
                    }

                    @Override
                    public void onNext(RoomAllQueryEntity entity) {
                        // The view is given data only when the result is accepted and carries a
                        // room list.
                        if (processNetworkResult(entity) && entity.getData() != null && entity.getData().getResult() != null) {
                            getView().onDataReceive(entity);
                        }
                    }
                }));
    }

    @Nullable
    @OnItemClick(R.id.lv_room_list)
    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
        // Taps are ignored before the rooms are loaded and while a move is already running.
        if (getView().getAdapter() == null || mChosen != null) {
            return;
        }
        mChosen = getView().getAdapter().getItem(position);
        getView().showLoading();
        if (mModel.isCamera()) {
            addSubscription(mModel.updateCamera(mChosen.getRoom_id()).subscribe(new Subscriber<TrueEntity>() {
                @Override
                public void onCompleted() {
                    // Loading ends here on completion, even after a rejected result.
                    getView().dismissLoading();
                }

                @Override
                public void onError(Throwable e) {
                    mChosen = null;
                    getView().dismissLoading();
                    getView().showError(e);
                }

                @Override
                public void onNext(TrueEntity trueEntity) {
                    if (processNetworkResult(trueEntity)) {
                        // Local camera data is updated only after the cloud accepts the move.
                        mModel.updateCameraData(mChosen.getRoom_id(), mChosen.getRoom_name());
                        done();
                    } else {
                        mChosen = null;
                    }
                }
            }));
        } else {
            // For a non-camera device, the outcome arrives later as a ChangeRoomId reply through
            // onHostData.
            mModel.changeRoomId(mChosen.getRoom_id());
        }
    }

    void onHostData(String data) {
        BaseReceiveEntity entity = GsonUtils.fromJson(data, BaseReceiveEntity.class);
        if (entity == null || entity.getMsg() == null || "ReciveOK".equalsIgnoreCase(entity.getMsg())
                || !"ChangeRoomId".equals(entity.getMethod())) {
            return;
        }
        // Success test: code "0", or a message ending with "success" once spaces are removed and
        // case is folded.
        if ("0".equals(entity.getCode()) || entity.getMsg().replaceAll(" ", "").toLowerCase().endsWith("success")) {
            // Every cached entry with this sn gets the new room, whatever its way.
            for (DeviceListEntity.DataEntity.ListEntity device : DeviceDataManager.getInstance().getDeviceList()) {
                if (mModel.getSn().equals(device.getSn())) {
                    device.setRoom(mChosen.getRoom_id());
                }
            }
            done();
        } else {
            mChosen = null;
            getView().dismissLoading();
            getView().showHint(entity.getMsg());
        }
    }

    private void done() {
        // The event is built before mChosen is cleared, because it reads the chosen room.
        DeviceRoomNameEvent event = new DeviceRoomNameEvent();
        event.setSn(mModel.getSn());
        event.setRoomId(mChosen.getRoom_id());
        event.setRoomName(mChosen.getRoom_name());
        mChosen = null;
        getView().dismissLoading();
        // Sent before leaving, so the edit screen already shows the new room when it returns.
        RxBus.INSTANCE.send(event);
        if (getView().getActivity() != null) {
            getView().getActivity().onBackPressed();
        }
    }
}
