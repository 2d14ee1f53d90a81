/*
 * Shows security records in a vertical list with pull-to-refresh and load-more, while a presenter
 * does the fetching. initView sets up the layout manager, adapter and empty view, then attaches
 * the listeners. Pulling down asks the presenter to refresh and starts a timeout. Reaching the
 * bottom asks it to fetch more. The presenter reports back through the public methods, which
 * update the spinner, the load-more footer, the adapter and the empty view, and most of them skip
 * their work once the views have been unbound.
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
import com.ixretix.polyhome.mvp.p.fragment.SecurityRecordPageFragmentPresenter;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.utils.EmptyUtil;
import com.ixretix.ptr_lib.PtrClassicFrameLayout;
import com.ixretix.ptr_lib.PtrDefaultHandler;
import com.ixretix.ptr_lib.PtrFrameLayout;

import java.util.List;

@Presenter(SecurityRecordPageFragmentPresenter.class)
public class SecurityRecordPageFragment extends AppBaseFragment<SecurityRecordPageFragmentPresenter> {

    @Bind(R.id.rv)
    RecyclerViewFinal mRv;
    @Bind(R.id.layout_empty_root)
    ViewGroup mEmptyView;
    @Bind(R.id.layout_ptr)
    PtrClassicFrameLayout mPtr;
    private CommonRecyclerAdapter mAdapter;
    /**
     * Schedules the refresh timeout. The runnable calls stopRefresh with an empty message, so when
     * the timeout fires it closes the spinner without showing a hint.
     */
    private final Handler mTimeoutHandler = new Handler();
    private final Runnable mTimeoutRunnable = () -> stopRefresh("");

    /**
     * Creates the fragment with no arguments, so no state is carried in through a bundle.
     */
    public static SecurityRecordPageFragment getInstance() {
        SecurityRecordPageFragment fragment = new SecurityRecordPageFragment();
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_security_record_page, null);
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
        // Load-more goes straight to the presenter's fetchSecurityData. The presenter's reply
        // should end in loadMoreComplete, showLoadMoreFail or setHasMoreData.
        mRv.setOnLoadMoreListener(() -> getPresenter().fetchSecurityData());
        mPtr.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                SecurityRecordPageFragmentPresenter presenter = getPresenter();
                presenter.refreshData();
                // Any pending timeout is removed before a new one is posted, so repeated pulls
                // leave only one countdown, restarted at GLOBAL_TIMEOUT. If the presenter has
                // already ended the refresh, the timeout finds mPtr not refreshing and does
                // nothing.
                mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
                mTimeoutHandler.postDelayed(mTimeoutRunnable, NetHelper.GLOBAL_TIMEOUT);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Only allows a pull when the content is scrolled to its top, so a pull in
                // mid-list scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    /**
     * Acts only while a refresh is running, so extra calls from the presenter and the timeout are
     * harmless. A null or empty errorMsg ends the refresh with no hint, while any other text is
     * shown first, e.g. "timeout" shows a hint and then collapses the header.
     */
    public void stopRefresh(final String errorMsg) {
        if (null != mPtr && mPtr.isRefreshing()) {
            if (!TextUtils.isEmpty(errorMsg)) {
                showHint(errorMsg);
            }

            mPtr.refreshComplete();
        }
    }

    public void setHasMoreData(boolean hasLoadMore) {
        if (null != mRv) {
            mRv.setHasLoadMore(hasLoadMore);
        }
    }

    public void showLoadMoreFail() {
        if (null != mRv) {
            mRv.showFailUI();
        }
    }

    public void loadMoreComplete() {
        if (null != mRv) {
            mRv.onLoadMoreComplete();
        }
    }

    /**
     * Hands the list to the adapter. The check is on mRv rather than mAdapter because unbind
     * clears only the bound views.
     */
    public void onRecordDataReceive(List<DisplayBean> list) {
        if (null != mRv) {
            mAdapter.loadData(list);
        }
    }

    /**
     * Replaces the empty view's text with the no-more-data string. Unlike the other callbacks, it
     * has no null check.
     */
    public void showEmpty() {
        EmptyUtil.setEmptyText(mEmptyView, getString(R.string.no_more_data));;
    }

}
