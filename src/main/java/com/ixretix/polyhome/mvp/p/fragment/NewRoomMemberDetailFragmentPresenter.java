/*
 * Has the model prepare the list of rooms the member already has in initData. Once the view
 * exists, it queries all rooms of the current family for the current user and lets the model
 * filter them. Tapping a row and select all both end in addRooms. addRooms sends the chosen room
 * ids for the member and, on success, drops those rooms from the shown list.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.adapter.NewRoomMemberAdapter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.NewRoomMemberEntity;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.entity.event.UpdateDataEvent;
import com.ixretix.polyhome.mvp.m.NewRoomMemberDetailFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.NewRoomMemberDetailFragment;
import com.ixretix.polyhome.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import butterknife.OnItemClick;
import rx.Subscriber;

/**
 * The family's rooms that the member does not have yet (roomAllQuery, less the rooms handed over
 * in the arguments). A room is given to him with a tap (newRoomMember), all of them with select
 * all; the member screens hear of it through UpdateDataEvent (member type).
 */
public class NewRoomMemberDetailFragmentPresenter extends AppBaseFragmentPresenter<NewRoomMemberDetailFragment> {

    private NewRoomMemberDetailFragmentModel mModel = new NewRoomMemberDetailFragmentModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {
        // Called here, ahead of loadRooms in onViewInited and its filterData call.
        mModel.initExistRoomList();
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        loadRooms();
    }

    /**
     * Each call adds a new subscription and hands the filtered result to onDataReceive.
     */
    public void loadRooms() {
        getView().showLoading();
        addSubscription(mModel.roomAllQuery(UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id"),
                UserManager.INSTANCE.getUserInfo("key_id")).subscribe(new Subscriber<RoomAllQueryEntity>() {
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
                // 404: the family has no room, an empty list.
                boolean noRoom = entity != null && entity.getError_code() == 404;
                // For 404 the short-circuit skips processNetworkResult, and filterData gets null
                // instead of the entity. Any other code goes through processNetworkResult, and a
                // rejected answer passes nothing to the view.
                if (noRoom || processNetworkResult(entity)) {
                    getView().onDataReceive(mModel.filterData(noRoom ? null : entity));
                }
            }
        }));
    }

    /**
     * Select all: every room shown is given to the member.
     */
    public void onTitleRightClick() {
        NewRoomMemberAdapter adapter = getView().getAdapter();
        // With no adapter or no rows there is nothing to select and no request is made.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        adapter.selectAll();
        // A copy of the adapter's rows, fixed at the moment of the tap.
        addRooms(new ArrayList<>(adapter.getDataList()));
    }

    @Nullable
    @OnItemClick(R.id.lv_new_room_member_detail)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<RoomAllQueryEntity.DataEntity.ResultEntity> rooms = getView().getAllDataList();
        // A position outside the shown list, or no list at all, sends nothing.
        if (rooms == null || position >= rooms.size()) {
            return;
        }
        List<RoomAllQueryEntity.DataEntity.ResultEntity> one = new ArrayList<>();
        one.add(rooms.get(position));
        addRooms(one);
    }

    private void addRooms(final List<RoomAllQueryEntity.DataEntity.ResultEntity> rooms) {
        // The ids keep the order of the rooms: rooms with ids "3" and "7" give {"3", "7"}.
        String[] roomIds = new String[rooms.size()];
        for (int i = 0; i < rooms.size(); i++) {
            roomIds[i] = rooms.get(i).getRoom_id();
        }
        getView().showLoading();
        addSubscription(mModel.newRoomMember(getView().getMemberID(), roomIds).subscribe(new Subscriber<NewRoomMemberEntity>() {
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
            public void onNext(NewRoomMemberEntity entity) {
                if (processNetworkResult(entity)) {
                    getView().onDataRoomAdded(entity);
                    // Sent only after an accepted answer.
                    UpdateDataEvent event = new UpdateDataEvent();
                    event.setType(UpdateDataEvent.MEMBER_TYPE);
                    RxBus.INSTANCE.send(event);
                    List<RoomAllQueryEntity.DataEntity.ResultEntity> shown = getView().getAllDataList();
                    if (shown != null) {
                        // removeAll matches by equals, so the added rooms leave the shown list and
                        // the adapter is refreshed; once no room is left the screen closes.
                        shown.removeAll(rooms);
                        getView().getAdapter().notifyDataSetChanged();
                        if (shown.isEmpty()) {
                            getView().getActivity().onBackPressed();
                        }
                    }
                }
            }
        }));
    }
}
