/*
 * Shows the rooms of one member of the current family and acts on them through the model.
 * roomAllQuery fills the model's list, which both the view and the new-room screen are given;
 * deleteRoomMember takes a tapped room out of that list only when the server accepts it.
 * mDeleteMode is the screen's one piece of state: showDeleteMode sets it from the pencil/word
 * toggle, and loadRooms applies it again after each load. The bus works both ways: incoming member
 * updates and renames come in on it, and the new-room fragment and the update event after a member
 * is deleted go out on it.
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
import com.ixretix.polyhome.entity.DeleteMemberEntity;
import com.ixretix.polyhome.entity.DeleteRoomMemberEntity;
import com.ixretix.polyhome.entity.RenameMemberEntity;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.entity.event.UpdateDataEvent;
import com.ixretix.polyhome.mvp.m.MemberDetailFragmentModel;
import com.ixretix.polyhome.mvp.v.activity.MemberManageActivity;
import com.ixretix.polyhome.mvp.v.fragment.MemberDetailFragment;
import com.ixretix.polyhome.mvp.v.fragment.NewRoomMemberDetailFragment;
import com.ixretix.polyhome.mvp.v.fragment.RenameMemberFragment;
import com.ixretix.polyhome.user.UserManager;

import butterknife.OnClick;
import butterknife.OnItemClick;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The rooms one member may use (roomAllQuery for that member, again after rooms are added). His
 * name opens the rename screen, and shows the name saved there; new room opens the rooms he does
 * not have yet; the pencil turns the list into delete mode, where a room is taken from him
 * (deleteRoomMember); delete member removes him from the family after a confirmation.
 */
public class MemberDetailFragmentPresenter extends AppBaseFragmentPresenter<MemberDetailFragment> {

    private MemberDetailFragmentModel mModel = new MemberDetailFragmentModel(this);
    /**
     * Whether a tap on a room deletes it. Only showDeleteMode writes it, and onItemClick ignores
     * taps while it is false.
     */
    private boolean mDeleteMode;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // Starts out of delete mode, so the pencil shows and the word is hidden before any rooms
        // arrive.
        showDeleteMode(false);
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (o instanceof UpdateDataEvent && ((UpdateDataEvent) o).getType() == UpdateDataEvent.MEMBER_TYPE
                            && hasView()) {
                        loadRooms();
                    } else if (o instanceof RenameMemberEntity && hasView()
                            && getView().getMemberID().equals(((RenameMemberEntity) o).getData().getUser_id())) {
                        getView().getMemberDetailName().setText(((RenameMemberEntity) o).getData().getUsername());
                    }
                }));
        loadRooms();
    }

    /** The name shown, which a rename here changes. */
    private String getMemberName() {
        return getView().getMemberDetailName().getText().toString();
    }

    /**
     * Read from UserManager on each call, so a family switch made elsewhere is used by the next
     * query.
     */
    private String getFamilyId() {
        return UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
    }

    public void loadRooms() {
        getView().showLoading();
        // onCompleted and onError both dismiss the loading shown above. An answer refused by
        // processNetworkResult leaves the shown list as it was.
        addSubscription(mModel.roomAllQuery(getFamilyId(), getView().getMemberID()).subscribe(new Subscriber<RoomAllQueryEntity>() {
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
                // 404: the member has no room yet, an empty list.
                boolean noRoom = entity != null && entity.getError_code() == 404;
                if (noRoom || processNetworkResult(entity)) {
                    mModel.onDataReceive(noRoom ? null : entity);
                    getView().onDataReceive(mModel.getDataList());
                    getView().onDataLoaded();
                    // Applied again after the view takes the new list, so delete mode outlasts a
                    // reload.
                    showDeleteMode(mDeleteMode);
                }
            }
        }));
    }

    private RoomAllQueryAdapter getAdapter() {
        // The list the view returns from onDeletePencilClick may hold another adapter or none yet.
        // That case gives null, and callers then skip the adapter step.
        ListAdapter adapter = getView().onDeletePencilClick().getAdapter();
        return adapter instanceof RoomAllQueryAdapter ? (RoomAllQueryAdapter) adapter : null;
    }

    private void showDeleteMode(boolean deleteMode) {
        mDeleteMode = deleteMode;
        getView().getRightGroupPencil().setVisibility(deleteMode ? View.GONE : View.VISIBLE);
        getView().getRightGroupWord().setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        // Entering delete mode flags the adapter and redraws; leaving it goes through the view's
        // cancelDelete instead of the adapter.
        if (deleteMode) {
            RoomAllQueryAdapter adapter = getAdapter();
            if (adapter != null) {
                adapter.onDeletePencilClick(true);
                getView().notifyDataChanged(adapter);
            }
        } else {
            getView().cancelDelete();
        }
    }

    @Nullable
    @OnClick({R.id.tv_member_detail_name, R.id.right_group_pencil, R.id.right_group_word, R.id.tv_new_room, R.id.tv_delete_member})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_member_detail_name:
                Bundle member = new Bundle();
                member.putString("memberID", getView().getMemberID());
                member.putString("memberName", getMemberName());
                ((MemberManageActivity) getView().getActivity()).switchFragment(RenameMemberFragment.getInstance(member));
                break;
            case R.id.right_group_pencil:
                showDeleteMode(true);
                break;
            case R.id.right_group_word:
                showDeleteMode(false);
                break;
            case R.id.tv_new_room:
                // Sent on the bus for a host to show, with the model's current list of this
                // member's rooms.
                RxBus.INSTANCE.send(NewRoomMemberDetailFragment.getInstance(getView().getMemberID(),
                        getMemberName(), mModel.getDataList()));
                break;
            case R.id.tv_delete_member:
                DialogUtils.getBuilder(getView().getActivity())
                        .content(getView().getString(R.string.confirm_delete_member, getMemberName()))
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .onAny((dialog, which) -> {
                            // hasView keeps a late answer to the dialog from acting after the
                            // screen is gone.
                            if (which == DialogAction.POSITIVE && hasView()) {
                                deleteMember();
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }

    @Nullable
    @OnItemClick(R.id.lv_member_detail_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The size check keeps a position past the end of the model's list from throwing.
        if (!mDeleteMode || position >= mModel.getDataList().size()) {
            return;
        }
        deleteRoom(mModel.getDataList().get(position));
    }

    private void deleteRoom(final RoomAllQueryEntity.DataEntity.ResultEntity room) {
        getView().showLoading();
        addSubscription(mModel.deleteRoomMember(room.getRoom_id(), getView().getMemberID()).subscribe(new Subscriber<DeleteRoomMemberEntity>() {
            @Override
            public void onCompleted() {
                getView().dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                getView().dismissLoading();
                // A failed call reaches the view through the same method as a refused answer, with
                // a null entity and false.
                getView().onDeleteRoom(null, false);
            }

            @Override
            public void onNext(DeleteRoomMemberEntity entity) {
                boolean success = processNetworkResult(entity, false);
                if (success) {
                    // The room leaves the model's list only on success. The view is told either
                    // way, with the outcome.
                    mModel.getDataList().remove(room);
                }
                getView().onDeleteRoom(entity, success);
            }
        }));
    }

    private void deleteMember() {
        getView().showLoading();
        addSubscription(mModel.deleteMember(getFamilyId(), getView().getMemberID()).subscribe(new Subscriber<DeleteMemberEntity>() {
            @Override
            public void onCompleted() {
                getView().dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                getView().dismissLoading();
                getView().onDeleteMember(null, false);
            }

            @Override
            public void onNext(DeleteMemberEntity entity) {
                boolean success = processNetworkResult(entity, false);
                getView().onDeleteMember(entity, success);
                if (success) {
                    UpdateDataEvent event = new UpdateDataEvent();
                    event.setType(UpdateDataEvent.MEMBER_TYPE);
                    // The member event goes out before the screen steps back, so member lists
                    // listening on the bus reload.
                    RxBus.INSTANCE.send(event);
                    getView().getActivity().onBackPressed();
                }
            }
        }));
    }
}
