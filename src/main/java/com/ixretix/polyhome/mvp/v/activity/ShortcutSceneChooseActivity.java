/*
 * Lets the user pick one scene from a list, in the same way as the device chooser. Scene data
 * reaches onDeviceDataReceive, which creates the adapter once and refreshes it on later calls. The
 * title bar's right button defers to the presenter, and the choice is read or preset through the
 * adapter. Both accessors do nothing until the first data arrive.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.SceneRightIconListAdapter;
import com.ixretix.polyhome.entity.tcp_udp.SceneListEntity;
import com.ixretix.polyhome.mvp.p.activity.ShortcutSceneChooseActivityPresenter;

import java.util.List;

@Presenter(value = {ShortcutSceneChooseActivityPresenter.class})
public class ShortcutSceneChooseActivity extends AppBaseActivity<ShortcutSceneChooseActivityPresenter> {
    @Bind(R.id.lv)
    ListView mLv;
    private SceneRightIconListAdapter mListAdapter;

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.activity_shortcut_choose);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected boolean showTitleRight() {
        return true;
    }

    @Override
    protected boolean onTitleRightClick() {
        // The presenter handles the click before the base class's result is returned.
        getPresenter().onTitleRightClick();
        return super.onTitleRightClick();
    }

    @Override
    public String getLayoutTitle() {
        return getString(R.string.choose_scene);
    }


    public void onDeviceDataReceive(List<SceneListEntity.DataBean.SenceListBean> dataList) {
        // After the first call, the incoming list is not used; only the list the adapter was built
        // with is refreshed. Updates must therefore go into that same list.
        if (mListAdapter != null && mLv.getAdapter() != null) {
            mListAdapter.notifyDataSetChanged();
        } else {
            mListAdapter = new SceneRightIconListAdapter(this, dataList);
            mLv.setAdapter(mListAdapter);
        }
    }

    public SceneListEntity getDeviceChoose() {

        // Returns null while no scene data have been received.
        return mListAdapter == null ? null : mListAdapter.getChooseDataEntity();
    }

    public void chooseDevice(SceneListEntity.DataBean.SenceListBean scensData) {
        // Preselecting before the adapter exists has no effect and is not remembered.
        if (mListAdapter != null) {
            mListAdapter.choose(scensData);
        }
    }
}
