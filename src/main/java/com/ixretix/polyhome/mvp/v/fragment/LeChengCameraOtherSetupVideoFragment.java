/*
 * A fragment that lists camera alarm records in a paged recycler list with pull-to-refresh and a
 * day-details text line. The presenter drives it: pulling down calls refreshData, and reaching the
 * list's end calls fetchSecurityData. The presenter answers through onRecordDataReceive,
 * setHasMoreData, loadMoreComplete, showLoadMoreFail, stopRefresh and showEmpty. Each refresh also
 * posts a timeout that ends the spinner if no answer arrives. Several of these presenter-facing
 * methods return quietly once the bound views are null.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.steve.creact.library.adapter.CommonRecyclerAdapter;
import com.steve.creact.library.display.DisplayBean;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.LeChengCameraOtherSetupVideoFragmenPresenter;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.utils.EmptyUtil;
import com.ixretix.ptr_lib.PtrClassicFrameLayout;
import com.ixretix.ptr_lib.PtrDefaultHandler;
import com.ixretix.ptr_lib.PtrFrameLayout;

import java.util.List;

@Presenter(LeChengCameraOtherSetupVideoFragmenPresenter.class)
public class LeChengCameraOtherSetupVideoFragment extends AppBaseFragment<LeChengCameraOtherSetupVideoFragmenPresenter> {
    @Bind(R.id.rv)
    RecyclerViewFinal mRv;
    @Bind(R.id.layout_empty_root)
    ViewGroup mEmptyView;
    @Bind(R.id.layout_ptr)
    PtrClassicFrameLayout mPtr;
    @Bind(R.id.le_video_day_details)
    TextView le_video_day_details;
    public static LeChengCameraOtherSetupVideoFragment getInstance() {
        LeChengCameraOtherSetupVideoFragment instance = new LeChengCameraOtherSetupVideoFragment();
        return instance;
    }
    private CommonRecyclerAdapter mAdapter;
    /**
     * The Handler is built on the creating thread's looper, so the timeout runnable runs on that
     * thread.
     */
    private final Handler mRefreshTimeoutHandler = new Handler();
    /**
     * The timeout passes an empty message, which ends a running refresh without showing any hint.
     */
    private final Runnable mRefreshTimeout = () -> stopRefresh("");
    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_le_cheng_other_setup_video, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new CommonRecyclerAdapter();
        mRv.setEmptyView(mEmptyView);
        mRv.setAdapter(mAdapter);

        initListener();
    }

    private void initListener() {
        // Load-more asks the presenter for the next page. The presenter reports back through
        // loadMoreComplete, showLoadMoreFail and setHasMoreData.
        mRv.setOnLoadMoreListener(() -> getPresenter().fetchSecurityData());
        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getPresenter().refreshData();
                // Any pending timeout is removed before a new one is posted, so repeated pulls
                // restart the countdown rather than stacking several timeouts.
                mRefreshTimeoutHandler.removeCallbacks(mRefreshTimeout);
                mRefreshTimeoutHandler.postDelayed(mRefreshTimeout, NetHelper.GLOBAL_TIMEOUT);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh only starts when the content can still be pulled down at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    /**
     * Shows msg as a hint only if it is non-empty, and acts only while a refresh is running.
     * Suppose the presenter answers after the timeout's stopRefresh("") has already completed the
     * refresh: that late call then does nothing.
     */
    public void stopRefresh(String msg) {
        if (mPtr == null) return;
        if (mPtr.isRefreshing()) {
            if (!TextUtils.isEmpty(msg)) {
                showHint(msg);
            }
            mPtr.refreshComplete();
        }
    }

    public void setHasMoreData(boolean hasMoreData) {
        if (mRv == null) return;
        mRv.setHasLoadMore(hasMoreData);
    }

    public void showLoadMoreFail() {
        if (mRv == null) return;
        mRv.showFailUI();
    }

    public void loadMoreComplete() {
        if (mRv == null) return;
        mRv.onLoadMoreComplete();
    }

    /**
     * The guard is on mRv rather than mAdapter, so nothing is loaded once the views are unbound
     * even though the adapter still exists.
     */
    public void onRecordDataReceive(List<DisplayBean> securityDataList) {
        if (mRv == null) return;
        mAdapter.loadData(securityDataList);
    }
    /**
     * Redraws every row. Used when data is changed directly on the adapter obtained through
     * getmAdapter.
     */
    public void adapterNotify(){
        if(mRv == null)return;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the no-more-data text inside the placeholder view that the list shows while it has no
     * items.
     */
    public void showEmpty() {
        EmptyUtil.setEmptyText(mEmptyView, getString(R.string.no_more_data));
    }
    public void setDayDetailsContent(String content){
        if(le_video_day_details!=null){
            le_video_day_details.setText(content);
        }
    }

    public CommonRecyclerAdapter getmAdapter() {
        return mAdapter;
    }

    /**
     * Returns the shown text with surrounding whitespace removed. The view must be bound, since
     * there is no null check here.
     */
    public String getDayDetailsContent(){
        return le_video_day_details.getText().toString().trim();
    }

    @Override
    protected boolean onTitleLeftClick() {
        getActivity().onBackPressed();
        return getActivity() != null && !getActivity().isFinishing();
    }

    public void close() {
        AcHelper.finish(getActivity());
    }

    @Override
    public String getTitle() {
        return Utils.appContext.getString(R.string.le_video_alarm_records);
    }
}
