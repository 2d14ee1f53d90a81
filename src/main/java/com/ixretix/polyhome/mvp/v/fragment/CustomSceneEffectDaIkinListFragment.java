/*
 * Shows a pull-to-refresh grid of air-conditioner devices so the user can pick one while setting a
 * custom scene effect. A pull shows a hint, asks the presenter to send a query and arms a timeout
 * that ends the refresh; stopRefresh ends it early when called with a reply hint.
 * onDeviceDataReceive builds the adapter once, with the presenter as its click listener, and later
 * only tells it to refresh. After each update, and on every scroll change, a shadow is shown while
 * the grid is not at its bottom. The timeout handler and task are shared by every pull.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.lightwidget.abstracts.IScrollChange;
import com.ixretix.lightwidget.girdview.ScrollListenerHeaderGridView;
import com.ixretix.lightwidget.utils.ScrollUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.DaJinAirDeviceAdapter;
import com.ixretix.polyhome.entity.DaJinAirListShowEntity;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectDaIkinListFragmentPresenter;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.ptr_lib.PtrClassicFrameLayout;
import com.ixretix.ptr_lib.PtrDefaultHandler;
import com.ixretix.ptr_lib.PtrFrameLayout;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.List;

/**
 * 自定义场景空调设置的时候选择哪一台
 */

@Presenter(CustomSceneEffectDaIkinListFragmentPresenter.class)
public class CustomSceneEffectDaIkinListFragment extends AppBaseFragment<CustomSceneEffectDaIkinListFragmentPresenter> {
    @Bind(R.id.gv)
    ScrollListenerHeaderGridView mGv;
    @Bind(R.id.shadow)
    View mShadow;
    @Bind(R.id.layout_ptr)
    PtrClassicFrameLayout mPtr;
    @Bind(R.id.right_group_add)
    AutoFrameLayout right_group_add;
    /**
     * new Handler() binds to the looper of the thread that creates the fragment, so the timeout
     * task runs on that thread.
     */
    private final Handler mTimeoutHandler = new Handler();
    private final Runnable mTimeoutTask = () -> stopRefresh("");

    private DaJinAirDeviceAdapter mAdapter;

    public static CustomSceneEffectDaIkinListFragment getInstance() {
        CustomSceneEffectDaIkinListFragment fragment = new CustomSceneEffectDaIkinListFragment();
        return fragment;
    }


    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_da_jin_air_list, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The shared layout has an add button that this picker screen does not use.
        right_group_add.setVisibility(View.GONE);
        initListener();
    }

    @Override
    public String getTitle() {
        return getPresenter().getTitle();
    }

    private void initListener() {
        mGv.setOnScrollListener(new IScrollChange() {
            @Override
            public void onBottom(boolean isBottom) {
                // The shadow marks that more rows lie below, so it is hidden once the grid reaches
                // its bottom.
                showShadow(!isBottom);
            }
        });

        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                showHint(getString(R.string.refreshing_device));
                getPresenter().sendQueryData();
                // This ends the pull-to-refresh after NetHelper.GLOBAL_TIMEOUT even if no reply
                // arrives. The empty hint means no message is shown. A new pull drops the pending
                // one first, so it cannot end the new refresh early.
                mTimeoutHandler.removeCallbacks(mTimeoutTask);
                mTimeoutHandler.postDelayed(mTimeoutTask, NetHelper.GLOBAL_TIMEOUT);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    public void stopRefresh(String hint) {
        // mPtr is null after unbind, and the refreshing check makes a late call a no-op, for
        // example a timeout firing after a reply already ended the refresh.
        if (mPtr != null && mPtr.isRefreshing()) {
            if (!TextUtils.isEmpty(hint)) {
                showHint(hint);
            }
            mPtr.refreshComplete();
        }
    }

    @Override
    protected boolean onTitleLeftClick() {
        getActivity().onBackPressed();
        return getActivity() != null && !getActivity().isFinishing();
    }


    /**
     * Only the first call passes its list to the adapter; later calls just notify the adapter, so
     * the new entitys argument is not read and updates show only if they are made in the list the
     * adapter already holds.
     */
    public void onDeviceDataReceive(List<DaJinAirListShowEntity> entitys) {
        if (mGv != null) {
            if (mAdapter != null && mGv.getAdapter() != null) {
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter = new DaJinAirDeviceAdapter(getActivity(), entitys);
                mGv.setAdapter(mAdapter);
                // The presenter handles clicks on device items.
                mAdapter.setOnAbsClick(getPresenter());
            }

            // Posting with a 1 ms delay lets the check run after the grid has laid out the new
            // items, so the bottom check sees the current content.
            mShadow.postDelayed(() -> {
                if (ScrollUtils.isReachBottom(mGv)) {
                    showShadow(false);
                } else {
                    showShadow(true);
                }
            }, 1);
        }
    }


    /**
     * The visibility change is posted to the view's queue and mShadow is checked again inside,
     * since the fragment may be unbound before the post runs.
     */
    public void showShadow(boolean visible) {
        if (mShadow != null)
            mShadow.post(() -> {
                if (mShadow != null)
                    mShadow.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            });
    }
}
