/*
 * Lets the user pick several devices from a four-column grid while editing a scene. The presenter
 * is the adapter's check listener, and it supplies devices already checked so they start selected.
 * Device data arrives later through onDataReceive. A shadow image is shown only while the grid can
 * still scroll down. Four creation values travel in the arguments bundle and are read into fields
 * at the end of initView.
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
import com.ixretix.polyhome.mvp.p.fragment.EditMultiChooseDeviceFragmentPresenter;

import java.util.List;

@Presenter(EditMultiChooseDeviceFragmentPresenter.class)
public class EditMultiChooseDeviceFragment extends AppBaseFragment<EditMultiChooseDeviceFragmentPresenter> {

    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.shadow)
    ImageView mShadow;
    private MultiChooseDeviceAdapter mAdapter;
    private boolean isDingShi;
    private boolean hasDevice;
    private String sceneType;
    private String deviceType;

    /**
     * Stores the four values under keys that initView reads back by the same names, so changing a
     * key here means changing it there too.
     */
    public static EditMultiChooseDeviceFragment getInstance(boolean isDingShi, boolean hasDevice, String sceneType, String deviceType) {
        EditMultiChooseDeviceFragment fragment = new EditMultiChooseDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDingShi", isDingShi);
        bundle.putBoolean("hasDevice", hasDevice);
        bundle.putString("sceneType", sceneType);
        bundle.putString("deviceType", deviceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public boolean isHasDevice() {
        return hasDevice;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_multi_choose_device, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Four spans per row; the span lookup built from the adapter decides how many spans each
        // item takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mRv.setLayoutManager(gridLayoutManager);
        mAdapter = new MultiChooseDeviceAdapter();
        mAdapter.setOnCheckedListener(getPresenter());
        // The presenter's current selection is applied before any data is loaded, so those devices
        // show as checked once onDataReceive fills the grid.
        mAdapter.checkDevices(getPresenter().getAlreadyCheckedDevice());
        gridLayoutManager.setSpanSizeLookup(new MultiChooseDeviceAdapter.MultiChooseDeviceSpaSizenLookup(mAdapter));
        mRv.setAdapter(mAdapter);
        // Every scroll re-evaluates whether more content lies below, keeping the shadow in step
        // with the scroll position.
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateShadow();
            }
        });
        // The argument fields are filled only here, so isDingShi, isHasDevice, getSceneType and
        // getDeviceType return false or null if called before initView.
        isDingShi = getArguments().getBoolean("isDingShi");
        hasDevice = getArguments().getBoolean("hasDevice");
        sceneType = getArguments().getString("sceneType");
        deviceType = getArguments().getString("deviceType");
    }

    @Override
    public String getTitle() {
        return getString(R.string.select_scene_device);
    }

    /**
     * The check is posted to the shadow view so it runs after pending layout, when
     * canScrollVertically reflects the new content. Both views are checked again inside the
     * runnable because unbind may have nulled them meanwhile. INVISIBLE keeps the shadow's space
     * in the layout when there is nothing more below.
     */
    public void updateShadow() {
        if (mShadow != null) {
            mShadow.post(() -> {
                if (mShadow != null && mRv != null) {
                    boolean b = mRv.canScrollVertically(1);
                    mShadow.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
                }
            });
        }
    }

    /**
     * Delegates to the activity's back handling and reports the click as consumed.
     */
    @Override
    protected boolean onTitleLeftClick() {
        getActivity().onBackPressed();
        return true;
    }

    public List<DeviceListEntity.DataEntity.ListEntity> getChooseDevices() {
        return mAdapter.getChooseDevices();
    }

    public void uncheckDevice(int position) {
        mAdapter.uncheckDevice(position);
    }

    /**
     * The shadow is recomputed after loading because new data changes the scrollable height; for
     * example, a short list that fits on screen hides it.
     */
    public void onDataReceive(List<DisplayBean> mDataList) {
        mAdapter.loadData(mDataList);
        updateShadow();
    }

    public boolean isDingShi() {
        return isDingShi;
    }

    public String getSceneType() {
        return sceneType;
    }

    public String getDeviceType() {
        return deviceType;
    }
}
