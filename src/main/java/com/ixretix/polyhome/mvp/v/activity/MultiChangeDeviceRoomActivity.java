/*
 * Screen that lists devices in a vertical RecyclerView so the user can pick several, assign them
 * to the presenter's room and save. initView makes the presenter the adapter's device and category
 * click listener and asks it to load data. The presenter then pushes rows back through
 * onDataReceived and preselected devices through checkDevices. The title shows the room name plus
 * the chosen count, refreshed by updateTitle. The save button in the title bar calls sendToServer,
 * which can read the selection through getChooseDevices.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.steve.creact.library.display.DisplayBean;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.MultiChangeDeviceAdapter;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.RoomDataManager;
import com.ixretix.polyhome.mvp.p.activity.MultiChangeDeviceRoomActivityPresenter;
import com.ixretix.polyhome.utils.TitleHelper;

import java.util.HashMap;
import java.util.List;

@Presenter(MultiChangeDeviceRoomActivityPresenter.class)
public class MultiChangeDeviceRoomActivity extends AppBaseActivity<MultiChangeDeviceRoomActivityPresenter> {
    @Bind(R.id.rv)
    RecyclerView mRv;
    private MultiChangeDeviceAdapter mAdapter;

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.activity_multi_change_device_room);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        TitleHelper.setTitleRightText(mViewRoot, getString(R.string.save));
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new MultiChangeDeviceAdapter();
        mAdapter.setOnDeviceClickListener(getPresenter());
        mAdapter.setOnCataClickListener(getPresenter());
        mRv.setAdapter(mAdapter);
        getPresenter().loadData();
    }

    @Override
    protected boolean showTitleRight() {
        return true;
    }

    @Override
    public String getLayoutTitle() {
        return getTitleString(0);
    }

    /**
     * Formats the assign_to string with the room name looked up by the presenter's room id; a
     * count of 0 leaves off the suffix, while a count of 3 appends " (3)".
     */
    public String getTitleString(int count) {
        String title = String.format(getString(R.string.assign_to), RoomDataManager.getInstance()
                .getRoomNameById(getPresenter().getRoomId()));
        if (count != 0) {
            title += (" (" + count + ")");
        }
        return title;
    }

    @Override
    protected boolean onTitleRightClick() {
        getPresenter().sendToServer();
        return true;
    }


    public void onDataReceived(List<DisplayBean> dataList) {
        // Rows are dropped if the presenter answers before initView has created and attached the
        // adapter.
        if (mAdapter != null && mRv != null && mRv.getAdapter() != null) {
            mAdapter.loadData(dataList);
        }
    }

    public void updateTitle() {
        TitleHelper.setTitleText(mViewRoot, getTitleString(mAdapter.getChooseCount()));
    }

    public void checkDevices(List<DeviceListEntity.DataEntity.ListEntity> devices) {
        if (mAdapter != null) {
            mAdapter.checkDevices(devices);
        }
        updateTitle();
    }

    /**
     * Returns an empty map instead of null when the adapter has not been created yet.
     */
    public HashMap<String, List<DeviceListEntity.DataEntity.ListEntity>> getChooseDevices() {
        return mAdapter == null ? new HashMap<String, List<DeviceListEntity.DataEntity.ListEntity>>() : mAdapter
                .getChooseDevices();
    }
}
