/*
 * Lets the user pick several devices for a scene from a four-column grid. getInstance stores the
 * scene name and a security string in the arguments. initView reads them back, sets up the grid
 * with the adapter's own span lookup and preselects the devices the presenter returns from
 * getAutoCheckedDevice. The presenter is the adapter's check listener, pushes rows in through
 * onDataReceive and reads the selection back with getChooseDevices. A shadow image is shown while
 * the list can still scroll further down.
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
import com.ixretix.polyhome.mvp.p.fragment.MultiChooseDeviceFragmentPresenter;

import java.util.List;

@Presenter(MultiChooseDeviceFragmentPresenter.class)
public class MultiChooseDeviceFragment extends AppBaseFragment<MultiChooseDeviceFragmentPresenter> {

    @Bind(R.id.shadow)
    ImageView      mShadow;
    @Bind(R.id.rv)
    RecyclerView   mRv;

    private MultiChooseDeviceAdapter mAdapter;
    private String sceneName;
    private String security;

    /**
     * The keys SceneName and security must match the ones initView reads.
     */
    public static MultiChooseDeviceFragment getInstance(String sceneName,String security) {
        MultiChooseDeviceFragment fragment = new MultiChooseDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SceneName",sceneName);
        bundle.putString("security",security);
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
        // This requires the fragment to come from getInstance; otherwise getArguments() returns
        // null here.
        sceneName = getArguments().getString("SceneName");
        security = getArguments().getString("security");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mRv.setLayoutManager(gridLayoutManager);
        mAdapter = new MultiChooseDeviceAdapter();
        mAdapter.setOnCheckedListener(getPresenter());
        mAdapter.checkDevices(getPresenter().getAutoCheckedDevice());
        // The lookup asks the adapter how many of the four columns each position takes.
        gridLayoutManager.setSpanSizeLookup(new MultiChooseDeviceAdapter.MultiChooseDeviceSpaSizenLookup(mAdapter));
        mRv.setAdapter(mAdapter);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Each scroll re-checks whether more rows lie below the visible area.
                updateShadow();
            }
        });
    }

    public void onDataReceive(List<DisplayBean> mDataList) {
        mAdapter.loadData(mDataList);
        // updateShadow runs after the refresh because the scroll range depends on the new rows.
        mAdapter.notifyDataSetChanged();
        updateShadow();
    }

    public void updateShadow() {
        if (mShadow != null) {
            // Posting runs the check later on the UI thread. The fields are tested again because
            // unbind can null them in the meantime.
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
    public String getSecurity() {
        return security;
    }
}
