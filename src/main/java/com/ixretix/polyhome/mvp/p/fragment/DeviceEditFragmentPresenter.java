/*
 * Shows a device's name, room and serial, and carries out its rename, room change and deletion.
 * Rename and room edits run in other fragments and come back as RxBus events filtered by this
 * device's sn. Deletion sets mDeleting. For a plain device, the host's DeleteControlDevCmd reply
 * then ends it in onHostData. For a camera, the model's cloud calls lead to deleteCamera, whose
 * result ends it.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.window.DialogUtils;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.entity.event.CameraUpdateEvent;
import com.ixretix.polyhome.entity.event.DeviceRenameEvent;
import com.ixretix.polyhome.entity.event.DeviceRoomNameEvent;
import com.ixretix.polyhome.entity.event.FlushEvent;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.manager.RoomDataManager;
import com.ixretix.polyhome.mvp.m.DeviceEditFragmentModel;
import com.ixretix.polyhome.mvp.v.activity.LeChengCameraOtherSetupActivity;
import com.ixretix.polyhome.mvp.v.fragment.DeviceEditFragment;
import com.ixretix.polyhome.mvp.v.fragment.DeviceEditRoomFragment;
import com.ixretix.polyhome.mvp.v.fragment.DeviceRenameFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.user.UserManager;

import butterknife.OnClick;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A device's details: name, room and serial. The name row opens the rename form and the room row
 * the room choice (both come back as events); delete (the family's manager, after a
 * confirmation) removes the device from the host (DeleteControlDevCmd), or a camera from the host
 * (DeleteCameraDevCmd) and the family's cameras in the cloud; the camera setup row opens the
 * camera's settings.
 */
public class DeviceEditFragmentPresenter extends AppBaseFragmentPresenter<DeviceEditFragment> {

    private DeviceEditFragmentModel mModel = new DeviceEditFragmentModel(this);
    /**
     * Room id as currently known; updated by room events so the rename and room forms opened later
     * receive the current room.
     */
    private String mRoomId;
    /**
     * True only while a deletion is in flight; it gates host replies into onHostData.
     */
    private boolean mDeleting;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        getView().setDeviceName(getDeviceName());
        getView().setDeviceSn(getSn());
        mRoomId = mModel.getDeviceRoomInfo();
        getView().setRoomName(roomName(mRoomId));
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Events may arrive after the fragment's view is gone; they are skipped then.
                    if (!hasView() || getView().getView() == null) {
                        return;
                    }
                    // Events for other devices (another sn) are ignored.
                    if (o instanceof DeviceRenameEvent && getSn().equals(((DeviceRenameEvent) o).getDeviceSn())) {
                        getView().setDeviceName(((DeviceRenameEvent) o).getDeviceName());
                    } else if (o instanceof DeviceRoomNameEvent && getSn().equals(((DeviceRoomNameEvent) o).getSn())) {
                        mRoomId = ((DeviceRoomNameEvent) o).getRoomId();
                        getView().setRoomName(roomName(mRoomId));
                    }
                }));
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TcpClientSubscribe() {
                    @Override
                    public void onTcpDataReceived(String ip, int port, String data) {
                        // Host traffic outside a deletion is not this screen's concern.
                        if (hasView() && mDeleting) {
                            onHostData(data);
                        }
                    }
                }));
    }

    private static String roomName(String roomId) {
        // An empty id, "0", or an id no longer among the family's rooms all show as NO_ROOM.
        if (TextUtils.isEmpty(roomId) || "0".equals(roomId) || !RoomDataManager.getInstance().roomExist(roomId)) {
            return RoomDataManager.NO_ROOM;
        }
        return RoomDataManager.getInstance().getRoomNameById(roomId);
    }

    public String getDeviceName() {
        return mModel.getDeviceName();
    }

    public String getSn() {
        return mModel.getSn();
    }

    public boolean isCamera() {
        return mModel.isCamera();
    }

    public boolean getChnIndex() {
        return mModel.isCamera();
    }

    /**
     * The device as the icon table knows it: its product name, and its state when it is online.
     */
    public DeviceListEntity.DataEntity.ListEntity createListEntity() {
        // A device cached under this sn and way is returned as it is; otherwise a new entity is
        // built from the screen's extras.
        DeviceListEntity.DataEntity.ListEntity cached = DeviceDataManager.getInstance().getDeviceDataBySnAndWay(getSn(), mModel.getWay());
        if (cached != null) {
            return cached;
        }
        DeviceListEntity.DataEntity.ListEntity entity = new DeviceListEntity.DataEntity.ListEntity();
        entity.setProductname(mModel.getExtraInfo("device_product_name"));
        entity.setSn(getSn());
        entity.setWay(mModel.getWay());
        entity.setOnlinestate(mModel.getOnLineState());
        return entity;
    }

    @Nullable
    @OnClick({R.id.layout_name, R.id.layout_room, R.id.btn_delete_device, R.id.le_camera_setup})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_name:
                RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), DeviceRenameFragment.getInstance(getSn(),
                        mModel.getWay(), getDeviceName(), mRoomId, isCamera(), productName(), "")));
                break;
            case R.id.layout_room:
                RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), DeviceEditRoomFragment.getInstance(getSn(),
                        mModel.getWay(), getDeviceName(), mRoomId, isCamera())));
                break;
            case R.id.btn_delete_device:
                // Deletion is limited by UserManager.canDoThis(true); when it returns false, no
                // dialog is shown.
                if (UserManager.INSTANCE.canDoThis(true)) {
                    confirmDelete();
                }
                break;
            case R.id.le_camera_setup:
                Bundle extra = new Bundle();
                extra.putString("sn", getSn());
                new AcHelper.Builder(getView().getActivity()).target(LeChengCameraOtherSetupActivity.class).extra(extra).start();
                break;
            default:
                break;
        }
    }

    private String productName() {
        String productName = mModel.getProductName();
        // Falls back to the product name passed in extras when the model has none.
        return TextUtils.isEmpty(productName) ? mModel.getExtraInfo("device_product_name") : productName;
    }

    private void confirmDelete() {
        DialogUtils.getBuilder(getView().getActivity())
                .content(getView().getString(R.string.confirm_delete_device, getDeviceName()))
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onAny((dialog, which) -> {
                    // hasView is checked because the dialog can be answered after the view is
                    // gone.
                    if (which == DialogAction.POSITIVE && hasView()) {
                        delete();
                    }
                })
                .show();
    }

    private void delete() {
        getView().showLoading();
        // Set before any request goes out, so a fast host reply is not dropped by the TCP filter.
        mDeleting = true;
        if (!isCamera()) {
            mModel.deleteDevice(getSn());
        } else if (LeChengManager.getInstance().isLeChengDevice(getSn())) {
            // The host forgets the camera, then the cloud deletes it from the family.
            addSubscription(mModel.getToken().observeOn(AndroidSchedulers.mainThread()).subscribe(token -> {
                mModel.deleteLeCameraToHost();
                mModel.unbindCamera(getSn());
            }, e -> {
                JLog.e("camera token", e);
                mModel.deleteLeCameraToHost();
                mModel.unbindCamera(getSn());
            }));
        } else {
            // A camera that LeChengManager does not recognise is only unbound in the cloud; the
            // host is not told.
            mModel.unbindCamera(getSn());
        }
    }

    void onHostData(String data) {
        BaseReceiveEntity entity = GsonUtils.fromJson(data, BaseReceiveEntity.class);
        // Skips the "ReciveOK" acknowledgement, replies to other commands, and camera deletions,
        // which finish in deleteCamera instead.
        if (entity == null || entity.getMsg() == null || "ReciveOK".equalsIgnoreCase(entity.getMsg())
                || !"DeleteControlDevCmd".equals(entity.getMethod()) || isCamera()) {
            return;
        }
        mDeleting = false;
        getView().dismissLoading();
        // Success is a code of "0", or a message that ends with "success" after spaces are removed
        // and case is folded. "DeleteControlDevCmd Success" counts; "DeleteControlDevCmdFail" does
        // not.
        if ("0".equals(entity.getCode()) || entity.getMsg().replaceAll(" ", "").toLowerCase().endsWith("success")) {
            DeviceDataManager.getInstance().deleteDeviceBySn(getSn());
            getView().showHint(getView().getString(R.string.success_delete));
            // FlushEvent lets device lists elsewhere refresh before this screen closes.
            RxBus.INSTANCE.send(new FlushEvent());
            AcHelper.finish(getView().getActivity());
        } else {
            getView().showHint(entity.getMsg());
        }
    }

    /**
     * Called by the model once the camera is found among the family's cameras.
     */
    public void deleteCamera(String cameraId) {
        addSubscription(mModel.deleteCamera(cameraId).subscribe(new Subscriber<TrueEntity>() {
            @Override
            public void onCompleted() {
                // Loading ends here on completion; mDeleting is cleared in onNext or onError.
                getView().dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                mDeleting = false;
                getView().dismissLoading();
                getView().showError(e);
            }

            @Override
            public void onNext(TrueEntity trueEntity) {
                mDeleting = false;
                // When processNetworkResult returns false, the screen stays open and deletion can
                // be tried again.
                if (processNetworkResult(trueEntity)) {
                    getView().showHint(getView().getString(R.string.success_delete));
                    RxBus.INSTANCE.send(new CameraUpdateEvent());
                    AcHelper.finish(getView().getActivity());
                }
            }
        }));
    }
}
