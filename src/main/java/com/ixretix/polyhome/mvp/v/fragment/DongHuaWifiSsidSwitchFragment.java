/*
 * Shows a pull-to-refresh list of strings with an empty-state view, and closes the refresh header
 * either when data arrives or when a timeout fires. A pull calls the presenter's refresh and
 * schedules mTimeoutTask. When onDataReceive is called with results, it builds the adapter on
 * first use and afterwards only notifies it, then calls refresh to close the header and dismiss
 * loading. Item clicks in the list go to the presenter, so the presenter must also implement
 * IAbsClick. The title and the left-button behaviour come from the base fragment's hooks.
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

import com.ixretix.corelib.interfaces.IAbsClick;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.PolySimpleListAdapter;
import com.ixretix.polyhome.mvp.p.fragment.DongHuaWifiSsidSwitchFragmentPresenter;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.utils.EmptyUtil;
import com.ixretix.ptr_lib.PtrClassicFrameLayout;
import com.ixretix.ptr_lib.PtrDefaultHandler;
import com.ixretix.ptr_lib.PtrFrameLayout;

import java.util.List;

/**
 * Wifi链接
 */
@Presenter(DongHuaWifiSsidSwitchFragmentPresenter.class)
public class DongHuaWifiSsidSwitchFragment extends AppBaseFragment<DongHuaWifiSsidSwitchFragmentPresenter> {


    /**
     * Attaches the given bundle as the fragment's arguments and passes it on unchanged, including
     * when it is null.
     */
    public static DongHuaWifiSsidSwitchFragment getInstance(Bundle bundle) {
        DongHuaWifiSsidSwitchFragment fragment = new DongHuaWifiSsidSwitchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Bind(R.id.layout_ptr)
    PtrClassicFrameLayout mPtr;
    @Bind(R.id.lv)
    ListView mLv;
    @Bind(R.id.layout_empty_root)
    ViewGroup mEmptyView;
    /**
     * Created with the thread that builds the fragment, so the timeout runs on that thread.
     */
    private final Handler mTimeoutHandler = new Handler();
    /**
     * Passes an empty message, so a timeout closes the header without showing a hint.
     */
    private final Runnable mTimeoutTask = () -> stopRefresh("");
    private PolySimpleListAdapter mAdapter;

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dong_hua_wifi_list, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initListener();
    }

    private void initListener() {
        // The list shows mEmptyView while it has no adapter or its adapter has no items.
        mLv.setEmptyView(mEmptyView);
        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getPresenter().refresh();
                // This is a fallback: the header closes after NetHelper.GLOBAL_TIMEOUT
                // milliseconds even if no data arrives. A new pull drops the pending one first, so
                // it cannot end the new refresh early.
                mTimeoutHandler.removeCallbacks(mTimeoutTask);
                mTimeoutHandler.postDelayed(mTimeoutTask, NetHelper.GLOBAL_TIMEOUT);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the content is scrolled to its top, using the library's
                // default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    public void stopRefresh(String msg) {
        // The null check covers calls made after unbind. The isRefreshing check makes a second
        // call harmless, for example data arriving and the timeout firing afterwards, so a hint
        // shows at most once per refresh.
        if (mPtr != null && mPtr.isRefreshing()) {
            if (!TextUtils.isEmpty(msg))
                showHint(msg);
            mPtr.refreshComplete();
        }
    }

    public void showEmpty() {
        EmptyUtil.setEmptyText(mEmptyView, getString(R.string.no_more_data));
    }

    @Override
    public String getTitle() {
        return getString(R.string.donghua_choose_connect_ap);
    }

    @Override
    public boolean onTitleLeftClick() {
        // Goes back only while the activity is attached and not already finishing. Returning true
        // reports the click as handled in every case.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
        }
        return true;
    }

    public void onDataReceive(List<String> dataList) {
        if (getActivity() != null) {
            // On later calls dataList is not passed to the adapter at all; the existing adapter is
            // only notified.
            if (mAdapter != null && mLv.getAdapter() != null) {
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter = new PolySimpleListAdapter(getActivity(), dataList);
                // The cast throws ClassCastException if the presenter does not implement
                // IAbsClick.
                mAdapter.setOnItemClickListener((IAbsClick) getPresenter());
                mLv.setAdapter(mAdapter);
            }
            // Ends the refresh state whether or not the data came from a pull.
            refresh();
        }
    }

    /**
     * Closes the header without a hint and hides the loading indicator.
     */
    public void refresh() {
        stopRefresh("");
        dismissLoading();
    }
}
