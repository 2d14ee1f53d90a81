/*
 * Lists devices found during activation. onDataReceive rebuilds mDataList from a received entity
 * without repeating serial numbers and feeds it to the adapter, and updateData removes one device
 * by serial number. The refresh icon in the title asks the presenter to reload the list, and going
 * back tells the presenter to quit activation. A loading dialog is created on first use and shown
 * or dismissed on request.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.NewDeviceListAdapter;
import com.ixretix.polyhome.entity.tcp_udp.AddDeviceListEntity;
import com.ixretix.polyhome.mvp.p.activity.ActiveNewDeviceListActivityPresenter;
import com.ixretix.polyhome.utils.TitleHelper;
import com.ixretix.polyhome.widget.PolyLoadingDialog;

import java.util.ArrayList;
import java.util.List;

@Presenter(ActiveNewDeviceListActivityPresenter.class)
public class ActiveNewDeviceListActivity extends AppBaseActivity<ActiveNewDeviceListActivityPresenter> {

    @Bind(R.id.lv_device_list)
    ListView mLvDeviceList;
    @Bind(R.id.tv_hint)
    TextView mTvHint;
    @Bind(R.id.layout_empty_root)
    ViewGroup mLayoutEmpty;
    @Bind(R.id.time)
    TextView mTime;
    @Bind(R.id.start)
    TextView mStart;

    private NewDeviceListAdapter mNewDeviceListViewAdapter;
    /**
     * The adapter is built over this same list instance, so the list is cleared and refilled in
     * place, and notifyDataSetChanged then shows the new contents.
     */
    private List<AddDeviceListEntity.DataBean.ListBean> mDataList = new ArrayList<>();
    private PolyLoadingDialog mDialog;

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.activity_active_new_device_list);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mLvDeviceList.setEmptyView(mLayoutEmpty);

        TitleHelper.showOrHideRight(mViewRoot, true);
        TitleHelper.setRightIcon(mViewRoot, R.mipmap.icon_refresh);
    }

    @Override
    public String getLayoutTitle() {
        return getString(R.string.active_new_device);
    }

    /**
     * Keeps the first entry for each non-empty serial number. Entries with an empty or null serial
     * never match as duplicates, so every one of them is kept. For example, serials A, B, A, ""
     * give A, B, "". entity.getData().getList() must not be null.
     */
    public void onDataReceive(AddDeviceListEntity entity) {
        mDataList.clear();
        List<AddDeviceListEntity.DataBean.ListBean> dataList = entity.getData().getList();
        for (int m = 0; m < dataList.size(); m++) {
            AddDeviceListEntity.DataBean.ListBean entity1 = dataList.get(m);
            boolean isFind = false;
            for (int k = 0; k < mDataList.size(); k++) {
                AddDeviceListEntity.DataBean.ListBean entity2 = mDataList.get(k);
                if (!TextUtils.isEmpty(entity2.getSn()) && entity2.getSn().equals(entity1.getSn())) {
                    isFind = true;
                    break;
                }
            }
            if (!isFind) {
                mDataList.add(entity1);
            }
        }
        // Reuses the adapter when it exists and is attached to the list. Otherwise it creates a
        // new adapter over mDataList and attaches that.
        if (mNewDeviceListViewAdapter != null && mLvDeviceList.getAdapter() != null) {
            mNewDeviceListViewAdapter.notifyDataSetChanged();
        } else {
            mNewDeviceListViewAdapter = new NewDeviceListAdapter(this, mDataList);
            mLvDeviceList.setAdapter(mNewDeviceListViewAdapter);
        }
    }

    public void updateData(String str) {
        // Does nothing if no adapter exists yet or str is empty.
        if (mDataList == null || mNewDeviceListViewAdapter == null || TextUtils.isEmpty(str)) return;
        for (int x = 0; x < mDataList.size(); x++) {
            AddDeviceListEntity.DataBean.ListBean entity = mDataList.get(x);
            // A null entry ends the scan at once, and the adapter is not refreshed.
            if (entity == null) return;
            if (str.equals(entity.getSn())) {
                // Only the first entry whose serial equals str is removed. Breaking right after
                // the removal keeps the index loop from skipping the shifted element.
                mDataList.remove(x);
                break;
            }
        }
        mNewDeviceListViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        if (mDialog == null) {
            mDialog = new PolyLoadingDialog(this);
        }
        // Any exception from showing the dialog is caught and ignored, so a failed show leaves the
        // screen with no dialog instead of crashing.
        try {
            mDialog.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void dismissLoading() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The presenter is told to quit activation after the default back handling has run.
        getPresenter().quitActive();
    }

    public NewDeviceListAdapter getNewDeviceListViewAdapter() {
        return mNewDeviceListViewAdapter;
    }

    public void hostResponse() {
        mTvHint.setText(getString(R.string.host_response));
    }

    public TextView getTime() {
        return mTime;
    }

    public TextView getStart() {
        return mStart;
    }

    @Override
    protected boolean onTitleRightClick() {
        // A refresh click reloads the device list through the presenter before the default title
        // handling runs.
        getPresenter().loadDeviceList();
        return super.onTitleRightClick();
    }

    @Override
    protected boolean showTitleRight() {
        return true;
    }
}
