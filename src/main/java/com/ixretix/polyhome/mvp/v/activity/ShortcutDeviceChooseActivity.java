/*
 * Lets the user pick one device from a list. The presenter delivers devices through
 * onDeviceDataReceive, which builds the adapter on its first call and only refreshes it
 * afterwards. The title bar's right button hands control to the presenter. The current choice is
 * read back through getDeviceChoose, and a device can be preselected with chooseDevice. Until the
 * first data arrives, the accessor returns null and preselection is dropped.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.DeviceRightIconListAdapter;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.mvp.p.activity.ShortcutDeviceChooseActivityPresenter;

import java.util.List;

@Presenter(value = {ShortcutDeviceChooseActivityPresenter.class})
public class ShortcutDeviceChooseActivity extends AppBaseActivity<ShortcutDeviceChooseActivityPresenter> {
    @Bind(R.id.lv)
    ListView mLv;
    private DeviceRightIconListAdapter mListAdapter;
    private DeviceListEntity.DataEntity.ListEntity m;

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.activity_shortcut_choose);
    }

    // The list stays empty here; it is filled only when onDeviceDataReceive is called.
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected boolean showTitleRight() {
        return true;
    }

    @Override
    protected boolean onTitleRightClick() {
        // The presenter acts first, then the base class's result is returned unchanged.
        getPresenter().onTitleRightClick();
        return super.onTitleRightClick();
    }

    @Override
    public String getLayoutTitle() {
        return getString(R.string.choose_device);
    }


    public void onDeviceDataReceive(List<DeviceListEntity.DataEntity.ListEntity> dataList) {
        // On later calls the dataList argument is ignored and only a refresh is signalled. The
        // list object passed on the first call must therefore be the one that gets updated.
        if (mListAdapter != null && mLv.getAdapter() != null) {
            mListAdapter.notifyDataSetChanged();
        } else {
            mListAdapter = new DeviceRightIconListAdapter(this, dataList);
            mLv.setAdapter(mListAdapter);
        }
    }

    public DeviceListEntity getDeviceChoose() {

        // Null until the first data has arrived and the adapter exists.
        return mListAdapter == null ? null : mListAdapter.getChooseDataEntity();
    }

    public void chooseDevice(DeviceListEntity.DataEntity.ListEntity hostDeviceData) {
        // A choice made before the data arrive is dropped, not kept for later.
        if (mListAdapter != null) {
            mListAdapter.choose(hostDeviceData);
        }
    }
}
