/*
 * Loads the current family's rooms, shows them and lets the user rename, delete or add one.
 * loadRooms asks the model for the rooms and keeps the reply in mRooms, which onItemClick reads by
 * row; mDeleteMode decides whether a tap asks to delete or opens the rename form. Delete mode is
 * reapplied after each load so a new adapter picks it up, and a successful delete or an
 * UpdateDataEvent of type 0 reloads the list.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.afollestad.materialdialogs.DialogAction;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.window.DialogUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.RoomAllQueryAdapter;
import com.ixretix.polyhome.entity.DeleteRoomEntity;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.entity.event.UpdateDataEvent;
import com.ixretix.polyhome.manager.RoomDataManager;
import com.ixretix.polyhome.mvp.m.RoomManageFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.NewRoomFragment;
import com.ixretix.polyhome.mvp.v.fragment.RenameRoomFragment;
import com.ixretix.polyhome.mvp.v.fragment.RoomManageFragment;
import com.ixretix.polyhome.user.UserManager;

import butterknife.OnClick;
import butterknife.OnItemClick;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The rooms of the current family (roomAllQuery, again after a room is added, renamed or
 * deleted). A room opens its rename form; the pencil turns the list into delete mode, where a
 * room is deleted after a confirmation; new room opens the form that adds one. The forms are
 * handed to the host activity on the bus.
 */
public class RoomManageFragmentPresenter extends AppBaseFragmentPresenter<RoomManageFragment> {

    private RoomManageFragmentModel mModel = new RoomManageFragmentModel(this);
    /**
     * Last accepted room list; null before the first load and when the family has no rooms.
     */
    private RoomAllQueryEntity mRooms;
    /**
     * Whether row taps delete; kept across reloads.
     */
    private boolean mDeleteMode;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // Sets the button visibility before data arrives; the adapter may not exist yet, which
        // getAdapter handles by returning null.
        showDeleteMode(false);
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Only type 0 events reload the rooms, and only while the view exists.
                    if (o instanceof UpdateDataEvent && ((UpdateDataEvent) o).getType() == 0 && hasView()) {
                        loadRooms();
                    }
                }));
        loadRooms();
    }

    public void loadRooms() {
        getView().showLoading();
        // Rooms are looked up for the current family with the user's id.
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
                        // Error code 404 means the family has no rooms: the stored list is cleared
                        // and the view gets null, so an emptied family shows empty.
                        if (entity != null && entity.getError_code() == 404) {
                            // No rooms yet.
                            mRooms = null;
                            getView().onDataReceive(null);
                        } else if (processNetworkResult(entity) && entity.getData() != null
                                && entity.getData().getResult() != null) {
                            mRooms = entity;
                            RoomDataManager.getInstance().newRoomDataReceive(entity.getData().getResult());
                            getView().onDataReceive(entity);
                        }
                        // Reapplied after every reply, including a rejected one, so a freshly set
                        // adapter shows the current mode.
                        showDeleteMode(mDeleteMode);
                    }
                }));
    }

    private RoomAllQueryAdapter getAdapter() {
        // The view's onDeletePencilClick returns the list; an adapter of another type, or none,
        // yields null and the adapter step is skipped.
        ListAdapter adapter = getView().onDeletePencilClick().getAdapter();
        return adapter instanceof RoomAllQueryAdapter ? (RoomAllQueryAdapter) adapter : null;
    }

    private void showDeleteMode(boolean deleteMode) {
        mDeleteMode = deleteMode;
        getView().getRightGroupPencil().setVisibility(deleteMode ? View.GONE : View.VISIBLE);
        getView().getRightGroupWord().setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        RoomAllQueryAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.onDeletePencilClick(deleteMode);
            getView().notifyDataChanged(adapter);
        }
    }

    public boolean isDeleteMode() {
        return mDeleteMode;
    }

    @Nullable
    @OnClick({R.id.right_group_pencil, R.id.right_group_word, R.id.tv_new_room})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_group_pencil:
                showDeleteMode(true);
                break;
            case R.id.right_group_word:
                showDeleteMode(false);
                break;
            case R.id.tv_new_room:
                // The new-room form is put on the bus as the fragment itself, not wrapped in a
                // SwitchFragmentEvent.
                RxBus.INSTANCE.send(NewRoomFragment.getInstance());
                break;
            default:
                break;
        }
    }

    @Nullable
    @OnItemClick(R.id.lv_room_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps before any rooms are loaded, or on rows past the data size, are ignored; e.g. with
        // 3 rooms, position 3 does nothing.
        if (mRooms == null || position >= getView().getDataSize()) {
            return;
        }
        RoomAllQueryEntity.DataEntity.ResultEntity room = mRooms.getData().getResult().get(position);
        if (mDeleteMode) {
            DialogUtils.getBuilder(getView().getActivity())
                    .content(getView().getString(R.string.confirm_delete_device, room.getRoom_name()))
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .onAny((dialog, which) -> {
                        // The dialog can outlive the view, so the delete runs only on OK and only
                        // while the view exists.
                        if (which == DialogAction.POSITIVE && hasView()) {
                            deleteRoom(room.getRoom_id());
                        }
                    })
                    .show();
        } else {
            RenameRoomFragment fragment = RenameRoomFragment.getInstance();
            Bundle args = new Bundle();
            // The rename form gets the room's name and id as arguments.
            args.putString("roomName", room.getRoom_name());
            args.putString("roomID", room.getRoom_id());
            fragment.setArguments(args);
            RxBus.INSTANCE.send(fragment);
        }
    }

    private void deleteRoom(String roomId) {
        getView().showLoading();
        addSubscription(mModel.deleteRoom(roomId).subscribe(new Subscriber<DeleteRoomEntity>() {
            @Override
            public void onCompleted() {
                getView().dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                getView().dismissLoading();
                // On error the view is told the delete failed, with no reply to show.
                getView().onDeleteRoom(null, false);
            }

            @Override
            public void onNext(DeleteRoomEntity entity) {
                // The view hears every reply with its result; only a success reloads the list,
                // which also replaces mRooms.
                boolean success = processNetworkResult(entity, false);
                getView().onDeleteRoom(entity, success);
                if (success) {
                    loadRooms();
                }
            }
        }));
    }
}
