/*
 * Shows a list of audio zones to choose from, fed by the presenter through onDataUpdate. The first
 * update creates the adapter with the given list and registers the presenter as its zone click
 * handler. Later updates only ask the existing adapter to refresh. The two right group views are
 * exposed through getters.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.MultiAuxdioMusicAdapter;
import com.ixretix.polyhome.entity.AuxDeviceReportEntity;
import com.ixretix.polyhome.mvp.p.fragment.MultiAuxdioMusicFragmentPresenter;

import java.util.List;

@Presenter(MultiAuxdioMusicFragmentPresenter.class)
public class MultiAuxdioMusicFragment extends AppBaseFragment<MultiAuxdioMusicFragmentPresenter> {


    @Bind(R.id.right_group_word)
    View mRightGroupWord;
    @Bind(R.id.right_group_pencil)
    View mRightGroupPencil;
    @Bind(R.id.lv_zone_list)
    ListView mLvZoneList;
    private MultiAuxdioMusicAdapter mAdapter;

    /**
     * The passed bundle becomes the fragment's arguments unchanged; this class reads no key from
     * it.
     */
    public static MultiAuxdioMusicFragment getInstance(Bundle sceneInfo) {
        MultiAuxdioMusicFragment fragment = new MultiAuxdioMusicFragment();
        fragment.setArguments(sceneInfo);
        return fragment;
    }

    public MultiAuxdioMusicFragment() {

    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mutil_auxdio_music, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.auxdio_choose_zasion);
    }

    public View getRightGroupPencil() {
        return mRightGroupPencil;
    }

    public View getRightGroupWord() {
        return mRightGroupWord;
    }

    public void onDataUpdate(List<AuxDeviceReportEntity.DataBean.AuxRoomEntityBean> toMutilAuxdio) {
        // Both checks matter: the adapter field alone does not show that the list still has an
        // adapter attached. A list without one therefore gets a new adapter, even when mAdapter is
        // already set.
        if(mAdapter != null  && mLvZoneList.getAdapter() != null) {

            mAdapter.notifyDataSetChanged();
        }else {
            mAdapter = new MultiAuxdioMusicAdapter(getActivity(), toMutilAuxdio);
            mAdapter.setIZoneOnClick(getPresenter());
            mLvZoneList.setAdapter(mAdapter);
        }
    }
}
