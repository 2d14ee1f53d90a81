/*
 * Loads the family's rooms into the wheel picker, tracks the wheel's choice, and on confirm sends
 * the camera's name, room id, serial, channel and platform in one request. Both requests show a
 * loading dialog that the subscriber's onCompleted or onError closes. Success broadcasts
 * AddCameraEvent and closes the hosting activity.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.window.KeyboardUtils;
import com.ixretix.lechengcamera.business.ChannelInfo;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.AddCameraEntity;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.entity.event.AddCameraEvent;
import com.ixretix.polyhome.mvp.m.AddCameraFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.AddCameraFragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.OnClick;
import rx.Subscriber;

/**
 * Last step of adding a camera: its name and room (the family's rooms, roomAllQuery) go with its
 * serial to the cloud (addCamera). A LeCheng camera is platform "2" and carries its security
 * code; any other (a scanned JNMLib camera) platform "1". AddCameraEvent reloads the cameras.
 */
public class AddCameraFragmentPresenter extends AppBaseFragmentPresenter<AddCameraFragment>
        implements AbstractWheelPicker.OnWheelChangeListener {

    private AddCameraFragmentModel mModel = new AddCameraFragmentModel(this);
    /**
     * Position chosen on the room wheel. It is reset to 0 whenever a room list arrives and may run
     * past the list, so addCamera clamps it.
     */
    private int mRoomIndex;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        getView().showLoading();
        addSubscription(mModel.roomAllQuery().subscribe(new Subscriber<RoomAllQueryEntity>() {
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
                // 404: the family has no room yet.
                boolean noRoom = entity != null && entity.getError_code() == 404;
                if (noRoom || processNetworkResult(entity)) {
                    // A successful answer with no data or no result also becomes an empty list, so
                    // the view always gets a non-null list.
                    List<RoomAllQueryEntity.DataEntity.ResultEntity> rooms = noRoom || entity.getData() == null
                            || entity.getData().getResult() == null ? new ArrayList<>() : entity.getData().getResult();
                    mModel.setRoomData(rooms);
                    mRoomIndex = 0;
                    getView().onRoomDataReceive(rooms);
                }
            }
        }));
    }

    @Override
    public void onWheelScrolling(float deltaX, float deltaY) {

    }

    @Override
    public void onWheelSelected(int index, String data) {
        // Only the index is kept. The room is looked up at confirm time, against whatever list the
        // model holds then.
        mRoomIndex = index;
    }

    @Override
    public void onWheelScrollStateChanged(int state) {

    }

    @Nullable
    @OnClick(R.id.btn_sure)
    public void onClick(View view) {
        // Any bound click adds the camera; the view's id is not checked.
        addCamera();
    }

    private void addCamera() {
        String name = getView().getCameraNameEditText().trim();
        if (TextUtils.isEmpty(name)) {
            getView().showHint(getView().getString(R.string.input_name_));
            return;
        }
        List<RoomAllQueryEntity.DataEntity.ResultEntity> rooms = mModel.getRoomDatas();
        // Example: wheel index 4 with three rooms picks rooms.get(2). With no rooms, an empty room
        // id is sent.
        String roomId = rooms == null || rooms.isEmpty() ? "" : rooms.get(Math.min(mRoomIndex, rooms.size() - 1)).getRoom_id();
        String sn = mModel.getCameraSn();
        String chnIndex = "0";
        String platform = "1";
        // A LeCheng camera takes the channel index the LeCheng manager holds for its serial. If
        // none is found, chnIndex stays "0".
        if (mModel.isLeChengDevice()) {
            platform = "2";
            ChannelInfo channel = LeChengManager.getInstance().find(sn);
            if (channel != null) {
                chnIndex = String.valueOf(channel.getIndex());
            }
        }
        // The keyboard left open by the name field is closed before the loading dialog appears.
        KeyboardUtils.closeKeyboard(getView().getmWpChooseRoom());
        getView().showLoading(false);
        addSubscription(mModel.addCamera(roomId, chnIndex, sn, name, platform).subscribe(new Subscriber<AddCameraEntity>() {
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
            public void onNext(AddCameraEntity entity) {
                if (processNetworkResult(entity)) {
                    getView().showHintShort(getView().getString(R.string.add_success));
                    // The event goes out before finish, so a screen listening for it can reload
                    // its camera list.
                    RxBus.INSTANCE.send(new AddCameraEvent());
                    getView().getActivity().finish();
                }
            }
        }));
    }
}
