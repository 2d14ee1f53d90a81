/*
 * Member detail screen: it reads the member's id and name from the fragment arguments, shows the
 * name, and lists that member's rooms in a non-scrolling list through a RoomAllQueryAdapter. The
 * presenter feeds it room results through onDataReceive and delete outcomes through onDeleteRoom
 * and onDeleteMember, and it drives delete mode through the exposed views and cancelDelete. The
 * adapter is created on the first onDataReceive and reused after that, so the delete and cancel
 * methods act on the adapter that call set up.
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
import com.ixretix.polyhome.adapter.RoomAllQueryAdapter;
import com.ixretix.polyhome.entity.DeleteMemberEntity;
import com.ixretix.polyhome.entity.DeleteRoomMemberEntity;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.mvp.p.fragment.MemberDetailFragmentPresenter;
import com.ixretix.polyhome.user.UserManager;

import java.util.List;

@Presenter(MemberDetailFragmentPresenter.class)
public class MemberDetailFragment extends AppBaseFragment<MemberDetailFragmentPresenter> {

    public static MemberDetailFragment getInstance() {
        return new MemberDetailFragment();
    }

    @Bind(R.id.tv_member_detail_name)
    TextView mMemberDetailName;

    @Bind(R.id.tv_new_room)
    TextView mTvNewRoom;
    @Bind(R.id.tv_delete_member)
    TextView mTvDeleteMember;

    @Bind(R.id.lv_member_detail_list)
    NonScrollListView mLvMemberDetaiListView;

    @Bind(R.id.right_group_pencil)
    View mRightGroupPencil;
    @Bind(R.id.right_group_word)
    View mRightGroupWord;

    @Bind(R.id.root)
    View mBgLayout;


    /**
     * Set from the memberID argument in initView and compared with the logged-in user's key_id to
     * decide whether the new-room button shows.
     */
    private String mMemberID;
    private String mMemberName;
    private RoomAllQueryAdapter allQueryAdapter;
    /**
     * Size of the most recent result list passed to onDataReceive, returned by getDataSize; it
     * stays 0 until the first call.
     */
    private int mDataSize;

    public void onDataLoaded(){
        mBgLayout.setVisibility(View.VISIBLE);
    }




    public TextView getMemberDetailName() {
        return mMemberDetailName;
    }

    public TextView getTvNewRoom() {
        return mTvNewRoom;
    }

    public TextView getTvDeleteMember() {
        return mTvDeleteMember;
    }

    public NonScrollListView getLvMemberDetaliListView() {
        return mLvMemberDetaiListView;
    }

    public View getRightGroupPencil() {
        return mRightGroupPencil;
    }

    public View getRightGroupWord() {
        return mRightGroupWord;
    }


    public String getMemberID() {
        return mMemberID;
    }

    public String getMemberName() {
        return mMemberName;
    }


    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_member_manage_detail, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Requires arguments that hold memberID and memberName. getInstance sets none, so the
        // creator must call setArguments before the view is built, or bundle is null here.
        Bundle bundle = getArguments();
        mMemberID = bundle.getString("memberID");
        mMemberName = bundle.getString("memberName");
        mMemberDetailName.setText(mMemberName);
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.member_detail);
    }

    @Override
    protected boolean showTitleLeft() {
        return true;
    }

    @Override
    protected boolean showTitleRight() {
        return true;
    }

    @Override
    protected boolean onTitleLeftClick() {
        // Presses back only while an activity is attached and not finishing, and returns true in
        // that case; otherwise it returns false.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onTitleRightClick() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            return super.onTitleRightClick();
        }
        return false;
    }

    public void onDataReceive(List<RoomAllQueryEntity.DataEntity.ResultEntity> results) {
        mDataSize = results.size();
        // When an adapter exists and is attached to the list, only a redraw is requested.
        // Otherwise a new adapter is built from results and switched to member-detail mode before
        // it is set.
        if (allQueryAdapter != null && mLvMemberDetaiListView.getAdapter() != null) {
            allQueryAdapter.notifyDataSetChanged();
        } else {
            allQueryAdapter = new RoomAllQueryAdapter(getActivity(), results);
            allQueryAdapter.onMemberDetailPage(true);
            mLvMemberDetaiListView.setAdapter(allQueryAdapter);

        }
        //根据用户id显示隐藏添加房间按钮
        String userId = UserManager.INSTANCE.getUserInfo("key_id");
        // For example, if key_id is "12" and mMemberID is "12", the member is the logged-in user
        // and the button is GONE.
        if (userId.equals(mMemberID)) {
            mTvNewRoom.setVisibility(View.GONE);
        } else {
            mTvNewRoom.setVisibility(View.VISIBLE);
        }
    }

    public void onDeleteRoom(DeleteRoomMemberEntity deleteRoomMemberEntity, boolean isDelete) {
        if (isDelete) {
            ToastUtils.show(getResources().getString(R.string.delete_room_success));
            // Calls notifyDataChanged with the field adapter, so onDataReceive must have created
            // that adapter before a room delete succeeds.
            notifyDataChanged(allQueryAdapter);
        } else {
            ToastUtils.show(getResources().getString(R.string.delete_room_failed));
        }
    }

    public void onDeleteMember(DeleteMemberEntity deleteMemberEntity, boolean isDeleted) {
        if (isDeleted) {
            ToastUtils.show(getResources().getString(R.string.delete_member_success));
        } else {
            ToastUtils.show(getResources().getString(R.string.delete_member_failed));

        }
    }
    public NonScrollListView onDeletePencilClick() {
        return getLvMemberDetaliListView();
    }

    public void notifyDataChanged(RoomAllQueryAdapter allQueryAdapter) {
        allQueryAdapter.notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDataSize;
    }

    /**
     * Turns the adapter's delete mode off and redraws it; this does nothing if no data has arrived
     * yet.
     */
    public void cancelDelete() {
        if (allQueryAdapter != null) {
            allQueryAdapter.onDeletePencilClick(false);
            allQueryAdapter.notifyDataSetChanged();
        }
    }
}
