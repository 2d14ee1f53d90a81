/*
 * Provides the same four-column multi-select device grid as the scene device picker, for a scene
 * whose name arrives under the QiYeSceneName argument. initView builds the grid with the adapter's
 * span lookup and makes the presenter the check listener, but preselects nothing. The presenter
 * then delivers rows through onDataReceive, reads the selection with getChooseDevices and can
 * clear one entry with uncheckDevice. A shadow image stays visible while rows remain below the
 * visible area.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.steve.creact.library.display.DisplayBean;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.MultiChooseDeviceAdapter;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.mvp.p.fragment.MultiQiYeSceneChooseDeviceFragmentPresenter;

import java.util.List;

@Presenter(MultiQiYeSceneChooseDeviceFragmentPresenter.class)
public class MultiQiYeSceneChooseDeviceFragment extends AppBaseFragment<MultiQiYeSceneChooseDeviceFragmentPresenter> {

    @Bind(R.id.shadow)
    ImageView      mShadow;
    @Bind(R.id.rv)
    RecyclerView   mRv;

    private MultiChooseDeviceAdapter mAdapter;
    private String sceneName;

    /**
     * The text is stored under QiYeSceneName, the key initView reads back.
     */
    public static MultiQiYeSceneChooseDeviceFragment getInstance(String text) {
        MultiQiYeSceneChooseDeviceFragment fragment = new MultiQiYeSceneChooseDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("QiYeSceneName",text);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_multi_choose_device, null);
    }

    @Override
    public String getTitle() {
        return getString(R.string.select_scene_device);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mRv.setLayoutManager(gridLayoutManager);
        mAdapter = new MultiChooseDeviceAdapter();
        mAdapter.setOnCheckedListener(getPresenter());
        gridLayoutManager.setSpanSizeLookup(new MultiChooseDeviceAdapter.MultiChooseDeviceSpaSizenLookup(mAdapter));
        mRv.setAdapter(mAdapter);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateShadow();
            }
        });
        // The scene name is read last, after the list is set up. A fragment made without
        // getInstance has no arguments, so this call fails.
        sceneName = getArguments().getString("QiYeSceneName");
    }

    public void onDataReceive(List<DisplayBean> mDataList) {
        // loadData hands the rows to the adapter, and updateShadow then recomputes whether the
        // list can scroll further.
        mAdapter.loadData(mDataList);
        updateShadow();
    }

    public void updateShadow() {
        if (mShadow != null) {
            // The check is posted to run later on the UI thread. The fields are tested again since
            // unbind may null them before it runs.
            mShadow.post(() -> {

                // show the shadow only while the list can still scroll down
                if (mShadow != null && mRv != null) {
                    boolean b = mRv.canScrollVertically(1);
                    mShadow.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
                }
            });
        }
    }

    @Override
    protected boolean onTitleLeftClick() {
        // A click on the left title button goes through the activity's back handling and is
        // reported as handled.
        getActivity().onBackPressed();
        return true;
    }

    public List<DeviceListEntity.DataEntity.ListEntity> getChooseDevices() {
        return mAdapter.getChooseDevices();
    }

    public void uncheckDevice(int position){mAdapter.uncheckDevice(position);}

    public String getSceneName() {
        return sceneName;
    }
}
