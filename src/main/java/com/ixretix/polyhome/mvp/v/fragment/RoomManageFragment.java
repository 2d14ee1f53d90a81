/*
 * Shows the current family's rooms in a non-scrolling list and reports room deletion results with
 * toasts. Each onDataReceive call builds a fresh adapter from the query entity, records the room
 * count in mDataSize and sets the adapter on the list. The getters hand out the bound list, the
 * new-room text and the two right-hand title groups so outside code, such as the class named in
 * @Presenter, can work with them.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.RoomAllQueryAdapter;
import com.ixretix.polyhome.entity.DeleteRoomEntity;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.mvp.p.fragment.RoomManageFragmentPresenter;
import com.ixretix.polyhome.user.UserManager;

import java.util.ArrayList;

@Presenter(RoomManageFragmentPresenter.class)
public class RoomManageFragment extends AppBaseFragment<RoomManageFragmentPresenter> {

    @Bind(R.id.lv_room_list)
    NonScrollListView mLvRoomList;
    @Bind(R.id.right_group_pencil)
    View mRightGroupPencil;
    @Bind(R.id.right_group_word)
    View mRightGroupWord;
    @Bind(R.id.tv_new_room)
    TextView mTvNewRoom;

    private int mDataSize;

    public static RoomManageFragment getInstance() {
        return new RoomManageFragment();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflating with a null parent means no parent layout params are applied to the root view.
        return inflater.inflate(R.layout.fragment_room_manage, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public String getTitle() {
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the room_manage
        // string; otherwise the family name is read a second time and returned.
        String name = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_name");
        return TextUtils.isEmpty(name) ? getString(R.string.room_manage) :
                UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_name");
    }

    /**
     * A null entity gives a count of 0 and an empty list, while an entity with 3 results gives
     * mDataSize 3 and an adapter over that same result list. Each call replaces the previous
     * adapter.
     */
    public void onDataReceive(RoomAllQueryEntity boolReeivAllQueryEntity) {
        if (boolReeivAllQueryEntity == null) {
            mDataSize = 0;
        } else {
            mDataSize = boolReeivAllQueryEntity.getData().getResult().size();
        }
        RoomAllQueryAdapter allQueryAdapter;
        if (mDataSize == 0) {
            allQueryAdapter = new RoomAllQueryAdapter(getActivity(), new ArrayList<>());
        } else {
            allQueryAdapter = new RoomAllQueryAdapter(getActivity(),
                    boolReeivAllQueryEntity.getData().getResult());
        }
        allQueryAdapter.onMemberDetailPage(false);
        mLvRoomList.setAdapter(allQueryAdapter);
    }

    /**
     * Returns 0 before the first onDataReceive call.
     */
    public int getDataSize() {
        return mDataSize;
    }

    /**
     * Only the flag decides which toast shows; the entity is not read.
     */
    public void onDeleteRoom(DeleteRoomEntity deleteRoomResultEntity, boolean isSuccess) {
        if (isSuccess) {
            ToastUtils.show(getResources().getString(R.string.delete_room_success));
        } else {
            ToastUtils.show(getResources().getString(R.string.delete_room_failed));
        }
    }

    /**
     * Despite its name, this only returns the bound list and handles no click.
     */
    public NonScrollListView onDeletePencilClick() {
        return mLvRoomList;
    }

    public TextView getTvNewRoom() {
        return mTvNewRoom;
    }

    public View getRightGroupPencil() {
        return mRightGroupPencil;
    }

    public View getRightGroupWord() {
        return mRightGroupWord;
    }

    /**
     * Refreshes whatever adapter is passed in, which need not be the one currently set on the
     * list.
     */
    public void notifyDataChanged(RoomAllQueryAdapter allQueryAdapter) {
        allQueryAdapter.notifyDataSetChanged();
    }
}
