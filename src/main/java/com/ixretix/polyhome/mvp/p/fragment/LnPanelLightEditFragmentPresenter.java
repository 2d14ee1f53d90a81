/*
 * Edits one light of a light panel, identified by serial and way. Name and room are read from the
 * model in initData and shown, and they are kept current through rename and room events from their
 * own screens. Deleting sets mDeleting, sends DeleteControlDevCmd and waits for the host's TCP
 * reply. A success broadcasts FlushEvent and finishes the activity.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.window.DialogUtils;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.DeviceRenameEvent;
import com.ixretix.polyhome.entity.event.DeviceRoomNameEvent;
import com.ixretix.polyhome.entity.event.FlushEvent;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.manager.RoomDataManager;
import com.ixretix.polyhome.mvp.m.LnPanelLightEditFragmentModel;
import com.ixretix.polyhome.mvp.v.activity.LnPanelEditRoomActivity;
import com.ixretix.polyhome.mvp.v.activity.LnPanelLightRenameActivity;
import com.ixretix.polyhome.mvp.v.fragment.LnPanelLightEditFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.user.UserManager;

import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A light of a light panel: its name (rename screen), room (room screen) and serial; delete
 * (the family's manager, after a confirmation) removes it from the host (DeleteControlDevCmd)
 * and closes the screen once the host confirms.
 */
public class LnPanelLightEditFragmentPresenter extends AppBaseFragmentPresenter<LnPanelLightEditFragment> {

    private LnPanelLightEditFragmentModel mModel = new LnPanelLightEditFragmentModel(this);
    /**
     * Latest name; a rename event replaces it.
     */
    private String mName;
    /**
     * Latest room id; a room event replaces it.
     */
    private String mRoomId;
    /**
     * True only between a confirmed delete and the host's reply to it; TCP messages are ignored
     * outside that window.
     */
    private boolean mDeleting;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before the view exists, so onViewInited can show them at once.
        mName = mModel.getDeviceName();
        mRoomId = mModel.getDeviceRoomInfo();
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        getView().setDeviceName(mName);
        getView().setDeviceSn(mModel.getSn());
        getView().setRoomName(roomName(mRoomId));
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (!hasView() || getView().getView() == null) return;
                    // A rename must match both serial and way, while a room change is matched on
                    // serial alone.
                    if (o instanceof DeviceRenameEvent && mModel.getSn().equals(((DeviceRenameEvent) o).getDeviceSn())
                            && mModel.getWay().equals(((DeviceRenameEvent) o).getWay())) {
                        mName = ((DeviceRenameEvent) o).getDeviceName();
                        getView().setDeviceName(mName);
                    } else if (o instanceof DeviceRoomNameEvent && mModel.getSn().equals(((DeviceRoomNameEvent) o).getSn())) {
                        mRoomId = ((DeviceRoomNameEvent) o).getRoomId();
                        getView().setRoomName(roomName(mRoomId));
                    }
                }));
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TcpClientSubscribe() {
                    @Override
                    public void onTcpDataReceived(String ip, int port, String data) {
                        if (hasView() && mDeleting) {
                            onHostData(data);
                        }
                    }
                }));
    }

    private static String roomName(String roomId) {
        // An empty id, "0" or an id unknown to RoomDataManager all show as NO_ROOM.
        if (TextUtils.isEmpty(roomId) || "0".equals(roomId) || !RoomDataManager.getInstance().roomExist(roomId)) {
            return RoomDataManager.NO_ROOM;
        }
        return RoomDataManager.getInstance().getRoomNameById(roomId);
    }

    public String getDeviceName() {
        // Falls back to the model while no name has been stored.
        return mName == null ? mModel.getDeviceName() : mName;
    }

    @Nullable
    @OnClick({R.id.layout_name, R.id.layout_room, R.id.btn_delete_device})
    public void onClick(View view) {
        // The same extras go to every target, so the editors receive the current name and room.
        Bundle extra = new Bundle();
        extra.putString("device_sn", mModel.getSn());
        extra.putString("device_way", mModel.getWay());
        extra.putString("device_name", getDeviceName());
        extra.putString("roomid", mRoomId);
        extra.putString("device_product_name", mModel.getProductName());
        switch (view.getId()) {
            case R.id.layout_name:
                new AcHelper.Builder(getView().getActivity()).target(LnPanelLightRenameActivity.class).extra(extra).start();
                break;
            case R.id.layout_room:
                new AcHelper.Builder(getView().getActivity()).target(LnPanelEditRoomActivity.class).extra(extra).start();
                break;
            case R.id.btn_delete_device:
                // Only a user who passes canDoThis(true) sees the confirmation dialog.
                if (UserManager.INSTANCE.canDoThis(true)) {
                    DialogUtils.getBuilder(getView().getActivity())
                            .content(getView().getString(R.string.confirm_delete_device, getDeviceName()))
                            .positiveText(R.string.ok)
                            .negativeText(R.string.cancel)
                            .onAny((dialog, which) -> {
                                // The dialog can outlive the view, so hasView is checked before
                                // the delete starts.
                                if (which == DialogAction.POSITIVE && hasView()) {
                                    mDeleting = true;
                                    getView().showLoading();
                                    mModel.deleteDevice(mModel.getSn());
                                }
                            })
                            .show();
                }
                break;
            default:
                break;
        }
    }

    void onHostData(String data) {
        BaseReceiveEntity entity = GsonUtils.fromJson(data, BaseReceiveEntity.class);
        // Only a final DeleteControlDevCmd reply with a message continues; acknowledgements and
        // other methods are dropped.
        if (entity == null || entity.getMsg() == null || "ReciveOK".equalsIgnoreCase(entity.getMsg())
                || !"DeleteControlDevCmd".equals(entity.getMethod())) {
            return;
        }
        // Any such reply ends the wait, whether it reports success or failure.
        mDeleting = false;
        getView().dismissLoading();
        // Code "0" counts as success, and so does a message ending in "success" once spaces are
        // removed and case is lowered: "Delete Success" becomes "deletesuccess".
        if ("0".equals(entity.getCode()) || entity.getMsg().replaceAll(" ", "").toLowerCase().endsWith("success")) {
            getView().showHint(getView().getString(R.string.success_delete));
            // Other screens are told to refresh before this screen closes.
            RxBus.INSTANCE.send(new FlushEvent());
            AcHelper.finish(getView().getActivity());
        } else {
            // On failure the host's own message is shown, and the screen stays open.
            getView().showHint(entity.getMsg());
        }
    }
}
