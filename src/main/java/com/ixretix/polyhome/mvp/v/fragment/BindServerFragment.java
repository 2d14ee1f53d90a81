/*
 * Shows a list of hosts with an empty-state panel and one action button that switches between
 * searching for hosts and binding the chosen one. The presenter drives the screen: it pushes host
 * lists through onHostDataUpdate, toggles the empty panel, and flips the button mode with
 * setBindServerText. A tap on the button goes to BindOrSearch, which calls the presenter's
 * searchServer or bindServer according to the stored mode. The tv_learn text opens a Wi-Fi list
 * activity instead.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.BindServerListAdapter;
import com.ixretix.polyhome.entity.HostEntity;
import com.ixretix.polyhome.mvp.p.fragment.BindServerFragmentPresenter;
import com.ixretix.polyhome.mvp.v.activity.DongHuaWifiListActivity;
import com.ixretix.polyhome.utils.EmptyUtil;

import java.util.List;

@Presenter(BindServerFragmentPresenter.class)
public class BindServerFragment extends AppBaseFragment<BindServerFragmentPresenter> {

    @Bind(R.id.lv)
    ListView mListView;
    @Bind(R.id.tv_learn)
    TextView mTvHostAccess;
    @Bind(R.id.layout_empty_root)
    ViewGroup mEmptyView;
    @Bind(R.id.bind_server)
    TextView bind_server;
    private BindServerListAdapter mAdapter;
    /**
     * Button mode, where 0 means bind and 1 means search; any other value leaves the text
     * unchanged and makes BindOrSearch do nothing.
     */
    private int mType = 0;


    public static BindServerFragment getInstance() {
        BindServerFragment fragment = new BindServerFragment();
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bind_server, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvHostAccess.setText(Utils.appContext.getString(R.string.donghua_ap_title));
        mEmptyView.setVisibility(View.VISIBLE);
        // Starts in search mode, so the first tap on the button calls searchServer rather than
        // bindServer.
        setBindServerText(1);
    }

    @Override
    public String getTitle() {
        return getString(R.string.search_host);
    }

    @OnClick({R.id.tv_learn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_learn:
                new AcHelper.Builder(getActivity()).target(DongHuaWifiListActivity.class).start();
                break;
        }
    }

    public HostEntity getCheckedEntity() {
        // mAdapter is only created by onHostDataUpdate, so this relies on a data update having
        // arrived first.
        return mAdapter.getCheckedEntity();
    }

    public void onHostDataUpdate(List<HostEntity> data) {
        // The first call builds the adapter around the given list and makes the presenter its bind
        // listener. Later calls only notify, so their data argument is not used and the adapter
        // keeps showing the list it was first given; callers must change that same list in place.
        if (mAdapter != null && mListView.getAdapter() != null) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new BindServerListAdapter(getActivity(), data);
            mAdapter.setBindServerListener(getPresenter());
            mListView.setAdapter(mAdapter);
        }
    }

    @Override
    protected boolean showTitleRight() {
        return true;
    }

    public void showEmptyView() {
        mListView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        EmptyUtil.setEmptyText(mEmptyView, getString(R.string.bind_host_server_empty_content));
    }

    public void hideEmptyView() {
        // Guards against calls made while the bound views are null, such as after unbind;
        // showEmptyView has no such guard.
        if (mListView != null && mEmptyView != null) {
            mListView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    public TextView getBind_server() {
        return bind_server;
    }


    /**
     * Stores the mode before updating the text, so BindOrSearch follows this call even when type
     * is neither 0 nor 1.
     */
    public void setBindServerText(int type) {
        mType = type;
        //0 绑定 1 搜索
        switch (type) {
            case 0:
                bind_server.setText(R.string.bind);
                break;
            case 1:
                bind_server.setText(R.string.search);
                break;
        }
    }

    public int getCurType() {
        return mType;
    }

    @OnClick(R.id.bind_server)
    public void BindOrSearch() {
        // Dispatches on the last value passed to setBindServerText; 0 binds, 1 searches.
        switch (mType) {
            case 0:
                getPresenter().bindServer();
                break;
            case 1:
                getPresenter().searchServer();
                break;
        }
    }
}
