/*
 * Lists newly found devices. The presenter pushes a discovery result into onDataReceive, which
 * copies it into a local list without repeated serial numbers and hands that list to a list
 * adapter; updateData later drops one device by serial. The same list object is shared with the
 * adapter, so editing it and then calling notifyDataSetChanged refreshes the rows. A loading
 * dialog is created lazily and shown or hidden on request.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.NewDeviceListAdapter;
import com.ixretix.polyhome.entity.tcp_udp.AddDeviceListEntity;
import com.ixretix.polyhome.mvp.p.activity.FindNewDeviceListActivityPresenter;
import com.ixretix.polyhome.utils.EmptyUtil;
import com.ixretix.polyhome.widget.PolyLoadingDialog;

import java.util.ArrayList;
import java.util.List;

@Presenter(FindNewDeviceListActivityPresenter.class)
public class FindNewDeviceListActivity extends AppBaseActivity<FindNewDeviceListActivityPresenter> {

    @Bind(R.id.lv_device_list)ListView            mLvDeviceList;
    @Bind(R.id.layout_empty_root)ViewGroup        mLayoutEmpty;
    /**
     * This list is owned here and handed by reference to the adapter. It is cleared and edited in
     * place, never replaced, so the adapter always sees the current contents.
     */
    private List<AddDeviceListEntity.DataBean.ListBean> mDataList = new ArrayList<>();
    private NewDeviceListAdapter mNewDeviceListViewAdapter;
    private PolyLoadingDialog    mDialog;

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.activity_find_new_device_list);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mLvDeviceList.setEmptyView(mLayoutEmpty);
    }

    @Override
    public String getLayoutTitle() {
        return getString(R.string.find_new_device);
    }

    /**
     * Rebuilds the list from the entity, keeping the first entry for each non-empty serial;
     * serials A, B, A become A, B. An entry whose earlier match has an empty serial is never
     * treated as a duplicate, so two entries with empty serials both stay.
     */
    public void onDataReceive(AddDeviceListEntity entity) {
        mDataList.clear();
        List<AddDeviceListEntity.DataBean.ListBean> dataSource = entity.getData().getList();
        for (int i = 0; i < dataSource.size(); i++) {
            AddDeviceListEntity.DataBean.ListBean listBean = dataSource.get(i);
            boolean isValid = true;
            for (int j = 0; j < mDataList.size(); j++) {
                AddDeviceListEntity.DataBean.ListBean listBeanNew = mDataList.get(j);
                if (!TextUtils.isEmpty(listBeanNew.getSn()) && listBeanNew.getSn().equals(listBean.getSn())) {
                    isValid = false;
                    break;
                }
            }
            if (isValid) {
                mDataList.add(listBean);
            }
        }
        // The no-more-devices text is set only when the source itself is empty. The list shows
        // mLayoutEmpty because initView registered it as the empty view.
        if (dataSource.size() == 0) {
            EmptyUtil.setEmptyText(mLayoutEmpty, getString(R.string.no_more_devices));
        }
        // The adapter is built and attached once; later calls only notify it, which works because
        // it holds mDataList itself.
        if (mNewDeviceListViewAdapter == null || mLvDeviceList.getAdapter() == null) {
            mNewDeviceListViewAdapter = new NewDeviceListAdapter(this, mDataList);
            mLvDeviceList.setAdapter(mNewDeviceListViewAdapter);
        } else {
            mNewDeviceListViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the first device whose serial equals sn and refreshes the rows. It does nothing
     * before onDataReceive has created the adapter, or when sn is empty. Reaching a null entry
     * before a match ends the method with no refresh.
     */
    public void updateData(String sn) {
        if (mDataList == null || mNewDeviceListViewAdapter == null || TextUtils.isEmpty(sn)) {
            return;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            AddDeviceListEntity.DataBean.ListBean listBean = mDataList.get(i);
            if (listBean == null) {
                return;
            }
            if (sn.equals(listBean.getSn())) {
                mDataList.remove(i);
                break;
            }
        }
        // Shows the no-more-devices text once the last device has been removed.
        if (mDataList.size() == 0) {
            EmptyUtil.setEmptyText(mLayoutEmpty, getString(R.string.no_more_devices));
        }
        mNewDeviceListViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // The dialog is built on first use and reused on later calls.
        if (mDialog == null) {
            mDialog = new PolyLoadingDialog(this);
        }
        // Any exception from show is swallowed, so a failed show leaves the screen without a
        // dialog instead of crashing.
        try {
            mDialog.show();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void dismissLoading() {
        // Dismisses only a dialog that is currently showing; exceptions are swallowed as in
        // showLoading.
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception ignore) {
        }
    }

    public NewDeviceListAdapter getNewDeviceListViewAdapter() {
        return mNewDeviceListViewAdapter;
    }
}
