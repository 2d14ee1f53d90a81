/*
 * Shows a function-choice list for an AUX trigger scene, with a refresh icon in the title bar. The
 * presenter fills the list through onHostDataUpdate and is also set as each new adapter's
 * bind-server listener, so the adapter reports back to it. getListView gives the presenter direct
 * access to the ListView.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.MusicListViewAdapter;
import com.ixretix.polyhome.entity.MusicListEntity;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectAUXTriggerFramentPresenter;
import com.ixretix.polyhome.utils.TitleHelper;

import java.util.List;

@Presenter(CustomSceneEffectAUXTriggerFramentPresenter.class)
public class CustomSceneEffectAUXTriggerFragment extends AppBaseFragment<CustomSceneEffectAUXTriggerFramentPresenter> {

    @Bind(R.id.music_list)
    ListView mListView;

    private MusicListViewAdapter mAdapter;


    public static CustomSceneEffectAUXTriggerFragment getInstance() {
        CustomSceneEffectAUXTriggerFragment editSceneFragment = new CustomSceneEffectAUXTriggerFragment();
        return editSceneFragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater,Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_scene_effect_aux_trigger, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both helpers act on mViewRoot, so they need the view that inflateView produced.
        TitleHelper.showOrHideRight(mViewRoot, true);
        TitleHelper.setRightIcon(mViewRoot, R.mipmap.icon_refresh);
    }

    @Override
    public String getTitle() {
        return Utils.appContext.getString(R.string.function_choose);
    }

    @Override
    protected boolean onTitleLeftClick() {
        getActivity().onBackPressed();
        return getActivity() != null && !getActivity().isFinishing();
    }

    @Override
    protected boolean onTitleRightClick() {
        return super.onTitleRightClick();
    }

    @Override
    protected boolean showTitleRight() {
        return true;
    }


    public ListView getListView() {
        return mListView;
    }


    public void onHostDataUpdate(List<MusicListEntity> hostList) {
        // A new adapter is built when none exists, when the list has no adapter, or when hostList
        // holds exactly one entry; otherwise the current adapter is only told to redraw. For
        // example, a call with 3 entries and then one with 5 builds once and then notifies, while
        // a later call with 1 entry builds again. hostList.size() is evaluated only when the first
        // two checks are false.
        if (mAdapter == null || mListView.getAdapter() == null || hostList.size() == 1) {
            mAdapter = new MusicListViewAdapter(getActivity(), hostList);
            mAdapter.setBindServerListener(getPresenter());
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }


}
