/*
 * Shows a list of unit locks. The presenter delivers lock data to onDeviceDataReceive, which
 * attaches a lock adapter to mLv and routes item clicks back to the presenter.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.LockListAdapter;
import com.ixretix.polyhome.entity.tcp_udp.LockListEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;
import com.ixretix.polyhome.mvp.p.activity.IntelligentCommunityActivityPresenter;

import java.util.List;

@Presenter(IntelligentCommunityActivityPresenter.class)
public class IntelligentCommunityActivity extends AppBaseActivity<IntelligentCommunityActivityPresenter> {

    @Bind(R.id.lv)ListView mLv;

    private LockListAdapter mListAdapter;

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.activity_shortcut_choose);
    }

    /**
     * Nothing is set up here; the list stays empty until data arrives.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * Only defers to the base behaviour.
     */
    @Override
    protected boolean onTitleRightClick() {
        return super.onTitleRightClick();
    }

    @Override
    public String getLayoutTitle() {
        return getString(R.string.intelligent_community);
    }

    /**
     * The first call, or any call after mLv has lost its adapter, wraps dataSource in a new
     * adapter. Later calls only notify, so they show changes made to the list first given, not a
     * different list passed in. The presenter must implement IAbsClick, or the cast throws.
     */
    public void onDeviceDataReceive(List<LockListEntity.DataBean.UnitLocksBean> dataSource) {
        if (mListAdapter == null || mLv.getAdapter() == null) {
            mListAdapter = new LockListAdapter(this, dataSource);
            mListAdapter.setOnListItemClick((IAbsClick) getPresenter());
            mLv.setAdapter(mListAdapter);
        } else {
            mListAdapter.notifyDataSetChanged();
        }
    }
}
