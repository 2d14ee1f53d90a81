/*
 * Shows a pull-to-refresh list of strings. Pulling down asks the presenter to refresh and starts a
 * timeout that ends the spinner without a hint if nothing ends it first; stopRefresh can also be
 * called directly with a hint. onDataReceive builds the adapter on its first call, with the
 * presenter as item click listener, and only notifies it afterwards.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.PolySimpleListAdapter;
import com.ixretix.polyhome.mvp.p.fragment.DongHuaWifiListFragmentPresenter;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.utils.EmptyUtil;
import com.ixretix.ptr_lib.PtrClassicFrameLayout;
import com.ixretix.ptr_lib.PtrDefaultHandler;
import com.ixretix.ptr_lib.PtrFrameLayout;

import java.util.List;

@Presenter(DongHuaWifiListFragmentPresenter.class)
public class DongHuaWifiListFragment extends AppBaseFragment<DongHuaWifiListFragmentPresenter> {
    @Bind(R.id.layout_ptr)
    PtrClassicFrameLayout mPtr;
    @Bind(R.id.lv)
    ListView mLv;

    private PolySimpleListAdapter mAdapter;
    /**
     * Timer for the refresh; the runnable passes an empty hint so stopRefresh ends the spinner
     * silently.
     */
    private final Handler mTimeoutHandler = new Handler();
    private final Runnable mTimeoutRunnable = () -> stopRefresh("");
    @Bind(R.id.layout_empty_root)
    ViewGroup mEmptyView;

    public static DongHuaWifiListFragment getInstance() {
        return new DongHuaWifiListFragment();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dong_hua_wifi_list, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initListener();
    }

    private void initListener() {
        mLv.setEmptyView(mEmptyView);
        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getPresenter().refresh();
                // Cancelling any pending timeout first keeps a single timer, restarted on each
                // refresh.
                mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
                mTimeoutHandler.postDelayed(mTimeoutRunnable, NetHelper.GLOBAL_TIMEOUT);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    public void stopRefresh(String hint) {
        // Does nothing unless a refresh is in progress, so a timeout firing after the refresh
        // already ended has no effect.
        if (mPtr != null && mPtr.isRefreshing()) {
            if (!TextUtils.isEmpty(hint)) {
                showHint(hint);
            }
            mPtr.refreshComplete();
        }
    }

    public void showEmpty() {
        EmptyUtil.setEmptyText(mEmptyView, getString(R.string.no_more_data));
    }

    @Override
    public String getTitle() {
        return getString(R.string.donghua_wifi_list);
    }

    @Override
    public boolean onTitleLeftClick() {
        if (getActivity() != null && !getActivity().isFinishing())
            getActivity().onBackPressed();

        return true;
    }

    public void onDataReceive(final List<String> entities) {

        if (getActivity() == null) {
            return;
        }
        // Later calls ignore the entities argument and only notify the adapter, so changes show
        // only if they were made to the list passed on the first call.
        if (mAdapter != null && mLv.getAdapter() != null) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new PolySimpleListAdapter(getActivity(), entities);
            mAdapter.setOnItemClickListener(getPresenter());
            mLv.setAdapter(mAdapter);
        }
    }

}
