/*
 * Shows a pull-to-refresh, load-more list of lock record items supplied by the presenter named in
 * @Presenter. The bound fields must be set before initView, which sets up the list and adapter and
 * registers two listeners: a pull calls refreshData, and reaching the end of the list calls
 * fetchSecurityData. The presenter reports back through the public methods, which load items, set
 * whether more pages exist, end or fail a load-more, and close the refresh indicator. Each pull
 * also posts a timeout that calls stopRefresh with no message after NetHelper.GLOBAL_TIMEOUT,
 * closing the indicator if no answer came.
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
import com.ixretix.polyhome.mvp.p.fragment.SecurityLockRecordPageFragmentPresenter;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.utils.EmptyUtil;
import com.ixretix.ptr_lib.PtrClassicFrameLayout;
import com.ixretix.ptr_lib.PtrDefaultHandler;
import com.ixretix.ptr_lib.PtrFrameLayout;

import java.util.List;

@Presenter(SecurityLockRecordPageFragmentPresenter.class)
public class SecurityLockRecordPageFragment extends AppBaseFragment<SecurityLockRecordPageFragmentPresenter> {

    @Bind(R.id.rv)
    RecyclerViewFinal mRv;
    @Bind(R.id.layout_empty_root)
    ViewGroup mEmptyView;
    @Bind(R.id.layout_ptr)
    PtrClassicFrameLayout mPtr;

    private CommonRecyclerAdapter mAdapter;

    private final Handler mTimeoutHandler = new Handler();
    /**
     * An empty message means the timeout closes the indicator without a hint.
     */
    private final Runnable mRefreshTimeout = () -> stopRefresh("");

    public static SecurityLockRecordPageFragment getInstance() {
        SecurityLockRecordPageFragment fragment = new SecurityLockRecordPageFragment();
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_security_lock_record_page
                , null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new CommonRecyclerAdapter();
        // Setting the empty view before the adapter means it is already set when the first data
        // arrives.
        mRv.setEmptyView(mEmptyView);
        mRv.setAdapter(mAdapter);
        initListener();
    }

    private void initListener() {
        mRv.setOnLoadMoreListener(() -> getPresenter().fetchSecurityData());
        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Removing the earlier timeout before posting keeps one pending timer per
                // fragment, counted from the most recent pull.
                getPresenter().refreshData();
                // Ends the refresh indicator if no result arrives within the network timeout
                mTimeoutHandler.removeCallbacks(mRefreshTimeout);
                mTimeoutHandler.postDelayed(mRefreshTimeout
                        , NetHelper.GLOBAL_TIMEOUT);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content is at the point where it can be
                // pulled down; otherwise the gesture scrolls the list.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    /**
     * Guarded by isRefreshing, so the timeout and a presenter answer can both call this and only
     * the first one closes the indicator; msg null or empty shows no hint.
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
     * The null checks here and in the next methods skip presenter callbacks after unbind has
     * cleared mRv.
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
     * mRv and mAdapter are both set in initView, so checking mRv also covers the adapter.
     */
    public void onRecordDataReceive(List<DisplayBean> securityDataList) {
        if (mRv != null) {
            mAdapter.loadData(securityDataList);
        }

    }

    /**
     * Sets the empty view's text to the no-more-data string; when that view shows is left to the
     * list.
     */
    public void showEmpty() {
        EmptyUtil.setEmptyText(mEmptyView, getString(R.string.no_more_data));
    }

}
