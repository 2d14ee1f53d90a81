/*
 * Family member management screen: it receives the family's users from the presenter, drops the
 * logged-in user's own entry and shows the rest in a non-scrolling list through a new
 * MemberQueryAdapter each time. The presenter reaches the pencil and word title groups and the
 * new-member text through getters, and reports delete results through onDeleteMember. It reads the
 * list view and the count back through onDeletePencilClick and getDataSize.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.MemberQueryAdapter;
import com.ixretix.polyhome.entity.DeleteMemberEntity;
import com.ixretix.polyhome.entity.FamilyUserQueryUsersEntity;
import com.ixretix.polyhome.mvp.p.fragment.MemberManageFragmentPresenter;
import com.ixretix.polyhome.user.UserManager;

import java.util.List;

@Presenter(MemberManageFragmentPresenter.class)
public class MemberManageFragment extends AppBaseFragment<MemberManageFragmentPresenter> {

    @Bind(R.id.lv_member_list)
    NonScrollListView mLvMembers;
    @Bind(R.id.right_group_pencil)
    View mRightGroupPencil;
    @Bind(R.id.right_group_word)
    View mRightGroupWord;
    @Bind(R.id.tv_new_member)
    TextView mTvNewMember;

    /**
     * Count of users from the last entity-based onDataReceive, taken before the own entry is
     * removed; the list-based overload leaves it unchanged.
     */
    public int mDataSize;

    public View getRightGroupPencil() {
        return mRightGroupPencil;
    }

    public View getRightGroupWord() {
        return mRightGroupWord;
    }

    public TextView getTvNewMember() {
        return mTvNewMember;
    }

    public static MemberManageFragment getInstance() {
        return new MemberManageFragment();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_member_manage, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.member_manager);
    }

    public void onDataReceive(FamilyUserQueryUsersEntity familyUserQueryUsersEntity) {
        // The count is taken before filtering: with three users, one of them the logged-in user,
        // mDataSize is 3 while the list shows 2.
        mDataSize = familyUserQueryUsersEntity.getData().getUsers().size();
        if (mDataSize == 0) {

        }
        //过滤掉是自己的item
        List<FamilyUserQueryUsersEntity.DataEntity.UsersEntity> users = familyUserQueryUsersEntity.getData().getUsers();
        if (users.size() != 0) {
            for (int i = 0; i < users.size(); i++) {
                int memberId = users.get(i).getId();
                String id = UserManager.INSTANCE.getUserInfo("key_id");
                // Ids are compared as strings: an int id of 7 becomes "7" and matches key_id "7",
                // and that entry is taken out before the adapter is built.
                if (id.equals("" + memberId)) {
                    users.remove(users.get(i));
                }
            }
        }
        MemberQueryAdapter adapter = new MemberQueryAdapter(getActivity(), users);
        mLvMembers.setAdapter(adapter);

    }

    /**
     * Shows the given list as it is, without filtering out the logged-in user or updating
     * mDataSize.
     */
    public void onDataReceive(List<FamilyUserQueryUsersEntity.DataEntity.UsersEntity> usersEntities) {
        MemberQueryAdapter adapter = new MemberQueryAdapter(getActivity(), usersEntities);
        mLvMembers.setAdapter(adapter);
    }

    public void onDeleteMember(DeleteMemberEntity deleteMemberEntity, boolean isDeleted) {
        if (isDeleted) {
            ToastUtils.show(getResources().getString(R.string.delete_member_success));
        } else {
            ToastUtils.show(getResources().getString(R.string.delete_member_failed));
        }
    }

    public NonScrollListView onDeletePencilClick() {
        return mLvMembers;
    }

    public void notifyDataChanged(MemberQueryAdapter memberManageAdapter) {
        memberManageAdapter.notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataSize;
    }
}
