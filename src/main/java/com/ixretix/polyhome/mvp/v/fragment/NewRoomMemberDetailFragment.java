/*
 * Lists rooms for a member to choose from. getInstance packs an id, a title and a room list into
 * the arguments, but initView reads back only the id. Room data arrives through onDataReceive,
 * which builds a fresh NewRoomMemberAdapter. If there are no rooms, it shows a no-more-rooms
 * message in the empty view. Otherwise it shows the title's right button with the select-all text.
 * Right-button clicks are handed to the presenter, and getAdapter and getAllDataList expose the
 * current adapter and its rows.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.NewRoomMemberAdapter;
import com.ixretix.polyhome.entity.NewRoomMemberEntity;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.mvp.p.fragment.NewRoomMemberDetailFragmentPresenter;
import com.ixretix.polyhome.utils.EmptyUtil;
import com.ixretix.polyhome.utils.TitleHelper;

import java.util.ArrayList;
import java.util.List;

@Presenter(NewRoomMemberDetailFragmentPresenter.class)
public class NewRoomMemberDetailFragment extends AppBaseFragment<NewRoomMemberDetailFragmentPresenter> {

    @Bind(R.id.lv_new_room_member_detail)
    ListView mLvNewRoomMemberDetail;
    private String mMemberID;
    @Bind(R.id.layout_empty_root)
    ViewGroup mEmptyView;
    private int mDataSize;
    private NewRoomMemberAdapter mAdapter;


    public static NewRoomMemberDetailFragment getInstance(String id, String title, ArrayList<RoomAllQueryEntity.DataEntity.ResultEntity> list) {
        NewRoomMemberDetailFragment fragment = new NewRoomMemberDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("name", title);
        bundle.putParcelableArrayList("key_room_list", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_room_member_detail, null);
        return view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mMemberID = getArguments().getString("id");
        // Once attached, the ListView shows mEmptyView instead of the list whenever it has no
        // adapter or the adapter has no rows, including before any data arrives.
        mLvNewRoomMemberDetail.setEmptyView(mEmptyView);
        // The right title button stays hidden until onDataReceive finds at least one room.
        TitleHelper.showOrHideRight(mViewRoot, false);

    }

    public String getMemberID() {
        return mMemberID;
    }

    @Override
    protected boolean showTitleLeft() {
        return true;
    }

    @Override
    protected boolean onTitleLeftClick() {
        getActivity().onBackPressed();
        return true;
    }

    @Override
    protected boolean onTitleRightClick() {
        getPresenter().onTitleRightClick();
        return true;
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.choose_room);
    }

    public void onDataReceive(final RoomAllQueryEntity roomAllQueryEntity) {
        // getData().getResult() must be non-null. Its size picks the branch below: for example,
        // size 0 hides the right button and sets the no-more-rooms text, while size 3 shows the
        // button.
        mDataSize = roomAllQueryEntity.getData().getResult().size();
        // Each call replaces any earlier adapter, so getAdapter and getAllDataList reflect the
        // latest data received.
        mAdapter = new NewRoomMemberAdapter(getActivity(), roomAllQueryEntity.getData().getResult());
        mLvNewRoomMemberDetail.setAdapter(mAdapter);

        if (mDataSize == 0) {
            TitleHelper.showOrHideRight(mViewRoot, false);
            EmptyUtil.setEmptyText(mEmptyView, getString(R.string.no_more_room_data));
        } else {
            TitleHelper.showOrHideRight(mViewRoot, true);
            onTitleRightEvent();
        }
    }

    private void onTitleRightEvent() {
        TitleHelper.setTitleRightText(mViewRoot, getTitleRightText());
    }

    public NewRoomMemberAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Only shows a success toast; the entity argument is not read.
     */
    public void onDataRoomAdded(NewRoomMemberEntity newRoomMemberEntity) {
        ToastUtils.show(getResources().getString(R.string.add_success));
    }

    public String getTitleRightText() {
        return getString(R.string.select_all);
    }

    /**
     * Resets the right title text to the select-all string, because getTitleRightText always
     * returns that string.
     */
    public void onTitleRightTextChange() {
        onTitleRightEvent();
    }

    public List<RoomAllQueryEntity.DataEntity.ResultEntity> getAllDataList() {
        // Returns null until onDataReceive has set an adapter.
        return mAdapter == null ? null : mAdapter.getDataList();
    }

}
