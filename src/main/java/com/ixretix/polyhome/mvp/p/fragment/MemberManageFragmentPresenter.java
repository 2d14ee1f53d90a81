/*
 * Lists the current family's members and acts on them by row position. loadMembers hands each
 * answer to the view and keeps its user list as mMembers, so taps index the rows actually shown.
 * showDeleteMode sets mDeleteMode and passes the mode on to the adapter. In delete mode a tap
 * confirms and deletes; otherwise it sends a detail fragment on the bus. A member event on the
 * bus, or a successful delete, loads the list again.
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
import com.ixretix.polyhome.adapter.MemberQueryAdapter;
import com.ixretix.polyhome.entity.DeleteMemberEntity;
import com.ixretix.polyhome.entity.FamilyUserQueryUsersEntity;
import com.ixretix.polyhome.entity.event.UpdateDataEvent;
import com.ixretix.polyhome.mvp.m.MemberManageFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.MemberCodeScanFragment;
import com.ixretix.polyhome.mvp.v.fragment.MemberDetailFragment;
import com.ixretix.polyhome.mvp.v.fragment.MemberManageFragment;
import com.ixretix.polyhome.user.UserManager;

import java.util.List;

import butterknife.OnClick;
import butterknife.OnItemClick;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The members of the current family other than the user (familyUserQueryUsers, again after a
 * member is added or removed). A member opens its detail; the pencil turns the list into delete
 * mode, where a member is removed from the family after a confirmation; new member opens the
 * scanner of a member's QR code. The screens are handed to the host activity on the bus.
 */
public class MemberManageFragmentPresenter extends AppBaseFragmentPresenter<MemberManageFragment> {

    private MemberManageFragmentModel mModel = new MemberManageFragmentModel(this);
    /**
     * The rows shown: the view drops the user from the list it is given, in place.
     */
    private List<FamilyUserQueryUsersEntity.DataEntity.UsersEntity> mMembers;
    /**
     * Set only through showDeleteMode and read by other classes through isDeleteMode.
     */
    private boolean mDeleteMode;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // Sets the header toggle before any data arrives. The adapter step is skipped until the
        // list holds a MemberQueryAdapter.
        showDeleteMode(false);
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (o instanceof UpdateDataEvent && ((UpdateDataEvent) o).getType() == UpdateDataEvent.MEMBER_TYPE
                            && hasView()) {
                        loadMembers();
                    }
                }));
        loadMembers();
    }

    private String getFamilyId() {
        return UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
    }

    public void loadMembers() {
        getView().showLoading();
        addSubscription(mModel.familyUserQueryUsers(getFamilyId()).subscribe(new Subscriber<FamilyUserQueryUsersEntity>() {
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
            public void onNext(FamilyUserQueryUsersEntity entity) {
                // All three checks must pass; otherwise neither the view nor mMembers changes.
                if (processNetworkResult(entity) && entity.getData() != null && entity.getData().getUsers() != null) {
                    getView().onDataReceive(entity);
                    // The same list object the view receives, so positions match the rows after
                    // the view trims it.
                    mMembers = entity.getData().getUsers();
                    // Applies the mode to the adapter the view may have just set.
                    showDeleteMode(mDeleteMode);
                }
            }
        }));
    }

    private MemberQueryAdapter getAdapter() {
        ListAdapter adapter = getView().onDeletePencilClick().getAdapter();
        return adapter instanceof MemberQueryAdapter ? (MemberQueryAdapter) adapter : null;
    }

    private void showDeleteMode(boolean deleteMode) {
        mDeleteMode = deleteMode;
        getView().getRightGroupPencil().setVisibility(deleteMode ? View.GONE : View.VISIBLE);
        getView().getRightGroupWord().setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        // Unlike the detail screen, both entering and leaving delete mode go to the adapter.
        MemberQueryAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.onDeletePencilClick(deleteMode);
            getView().notifyDataChanged(adapter);
        }
    }

    public boolean isDeleteMode() {
        return mDeleteMode;
    }

    @Nullable
    @OnClick({R.id.right_group_pencil, R.id.right_group_word, R.id.tv_new_member})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_group_pencil:
                showDeleteMode(true);
                break;
            case R.id.right_group_word:
                showDeleteMode(false);
                break;
            case R.id.tv_new_member:
                RxBus.INSTANCE.send(MemberCodeScanFragment.getInstance());
                break;
            default:
                break;
        }
    }

    @Nullable
    @OnItemClick(R.id.lv_member_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Before the first load, or past the end of the list, a tap is ignored.
        if (mMembers == null || position >= mMembers.size()) {
            return;
        }
        FamilyUserQueryUsersEntity.DataEntity.UsersEntity member = mMembers.get(position);
        // Taken before the dialog opens, so the delete targets this member even if mMembers is
        // replaced while the dialog is up.
        final String memberId = String.valueOf(member.getId());
        if (mDeleteMode) {
            DialogUtils.getBuilder(getView().getActivity())
                    .content(getView().getString(R.string.confirm_delete_member, member.getUsername()))
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .onAny((dialog, which) -> {
                        if (which == DialogAction.POSITIVE && hasView()) {
                            deleteMember(memberId);
                        }
                    })
                    .show();
        } else {
            MemberDetailFragment fragment = MemberDetailFragment.getInstance();
            Bundle args = new Bundle();
            args.putString("memberID", memberId);
            args.putString("memberName", member.getUsername());
            fragment.setArguments(args);
            RxBus.INSTANCE.send(fragment);
        }
    }

    private void deleteMember(String memberId) {
        getView().showLoading();
        addSubscription(mModel.deleteMember(getFamilyId(), memberId).subscribe(new Subscriber<DeleteMemberEntity>() {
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
                // On success the list is fetched again rather than the row being removed locally.
                // loadMembers also applies delete mode again, so the user stays in it.
                if (success) {
                    loadMembers();
                }
            }
        }));
    }
}
