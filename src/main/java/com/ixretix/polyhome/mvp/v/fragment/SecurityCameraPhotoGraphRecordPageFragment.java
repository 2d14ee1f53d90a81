/*
 * Shows a pull-to-refresh, load-more list of camera record items supplied by the presenter named
 * in @Presenter. initView needs the bound fields to be set already. It wires the list, its empty
 * view and two listeners: a pull calls refreshData, and reaching the end of the list calls
 * fetchSecurityData. The presenter answers through the public methods: onRecordDataReceive loads
 * items, setHasMoreData, loadMoreComplete and showLoadMoreFail drive the list's load-more state,
 * and stopRefresh ends the pull indicator. A timer started on each pull also calls stopRefresh, so
 * the indicator closes after the network timeout even without an answer.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.steve.creact.library.adapter.CommonRecyclerAdapter;
import com.steve.creact.library.display.DisplayBean;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.SecurityCameraPhotoGraphRecordPageFragmentPresenter;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.utils.EmptyUtil;
import com.ixretix.ptr_lib.PtrClassicFrameLayout;
import com.ixretix.ptr_lib.PtrDefaultHandler;
import com.ixretix.ptr_lib.PtrFrameLayout;

import java.util.List;

@Presenter(SecurityCameraPhotoGraphRecordPageFragmentPresenter.class)
public class SecurityCameraPhotoGraphRecordPageFragment extends AppBaseFragment<SecurityCameraPhotoGraphRecordPageFragmentPresenter> {

    @Bind(R.id.rv)
    RecyclerViewFinal mRv;
    @Bind(R.id.layout_empty_root)
    ViewGroup mEmptyView;
    @Bind(R.id.layout_ptr)
    PtrClassicFrameLayout mPtr;

    private CommonRecyclerAdapter mAdapter;
    private final Handler mTimeoutHandler = new Handler();
    /**
     * The empty message makes stopRefresh close the indicator without showing a hint.
     */
    private final Runnable mRefreshTimeout = () -> stopRefresh("");

    public static SecurityCameraPhotoGraphRecordPageFragment getInstance() {
        SecurityCameraPhotoGraphRecordPageFragment fragment = new SecurityCameraPhotoGraphRecordPageFragment();
        return fragment;
    }


    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_security_camera_photo_graph_record_page
                , null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new CommonRecyclerAdapter();
        // The empty view is handed to the list before the adapter, so it is already set when the
        // adapter's first items arrive.
        mRv.setEmptyView(mEmptyView);
        mRv.setAdapter(mAdapter);
        initListener();
    }

    private void initListener() {
        mRv.setOnLoadMoreListener(() -> getPresenter().fetchSecurityData());
        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Any pending timeout is removed before a new one is posted, so repeated pulls
                // keep one timer, counted from the latest pull.
                getPresenter().refreshData();
                // Ends the refresh indicator if no result arrives within the network timeout
                mTimeoutHandler.removeCallbacks(mRefreshTimeout);
                mTimeoutHandler.postDelayed(mRefreshTimeout
                        , NetHelper.GLOBAL_TIMEOUT);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when the content can be pulled down, so a drag elsewhere
                // in the list scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    /**
     * Does nothing unless the indicator is running, so a timeout firing after the presenter
     * already stopped it has no effect; a null or empty msg skips the hint.
     */
    public void stopRefresh(String msg) {
        if (mPtr != null && mPtr.isRefreshing()) {
            if (!TextUtils.isEmpty(msg)) {
                showHint(msg);
            }
            mPtr.refreshComplete();
        }
    }

    /**
     * This method and the two after it skip the call once unbind has cleared mRv.
     */
    public void setHasMoreData(boolean hasMoreData) {
        if (mRv != null) {
            mRv.setHasLoadMore(hasMoreData);
        }
    }

    public void showLoadMoreFail() {
        if (mRv != null) {
            mRv.showFailUI();
        }
    }

    public void loadMoreComplete() {
        if (mRv != null) {
            mRv.onLoadMoreComplete();
        }
    }

    /**
     * mAdapter is created in the same initView call that makes mRv usable, so the mRv check also
     * covers the adapter.
     */
    public void onRecordDataReceive(List<DisplayBean> securityDataList) {
        if (mRv != null) {
            mAdapter.loadData(securityDataList);
        }
    }

    /**
     * Only the empty view's text is set here; the list decides when that view is visible.
     */
    public void showEmpty() {
        EmptyUtil.setEmptyText(mEmptyView, getString(R.string.no_more_data));
    }
}
