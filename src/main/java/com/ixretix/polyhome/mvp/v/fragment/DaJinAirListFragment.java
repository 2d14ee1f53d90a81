/*
 * Shows air-conditioning devices in a scrolling grid with pull-to-refresh, and gets its data and
 * title from DaJinAirListFragmentPresenter. A pull shows a hint, asks the presenter to query, and
 * arms a timeout that ends the refresh. The presenter then calls onDeviceDataReceive to fill the
 * grid, and stopRefresh to end the spinner with an optional message. A shadow view is visible
 * whenever the grid is not scrolled to its bottom. That state is set both from scroll events and
 * after each data update.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.lightwidget.abstracts.IScrollChange;
import com.ixretix.lightwidget.girdview.ScrollListenerHeaderGridView;
import com.ixretix.lightwidget.utils.ScrollUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.DaJinAirDeviceAdapter;
import com.ixretix.polyhome.entity.DaJinAirListShowEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;
import com.ixretix.polyhome.mvp.p.fragment.DaJinAirListFragmentPresenter;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.ptr_lib.PtrClassicFrameLayout;
import com.ixretix.ptr_lib.PtrDefaultHandler;
import com.ixretix.ptr_lib.PtrFrameLayout;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.List;

@Presenter(DaJinAirListFragmentPresenter.class)
public class DaJinAirListFragment extends AppBaseFragment<DaJinAirListFragmentPresenter> {

    @Bind(R.id.gv)
    ScrollListenerHeaderGridView mGv;
    @Bind(R.id.shadow)
    View mShadow;
    @Bind(R.id.layout_ptr)
    PtrClassicFrameLayout mPtr;
    @Bind(R.id.iv_pencil)
    ImageView iv_pencil;
    @Bind(R.id.tv_complete)
    TextView tv_complete;
    @Bind(R.id.right_group_add)
    AutoFrameLayout right_group_add;
    private final Handler mTimeoutHandler = new Handler();
    /**
     * Passing an empty message makes stopRefresh skip showHint and only complete the refresh.
     */
    private final Runnable mTimeoutTask = () -> stopRefresh("");

    private DaJinAirDeviceAdapter mAdapter;

    public static DaJinAirListFragment getInstance(Bundle bundle) {
        DaJinAirListFragment fragment = new DaJinAirListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_da_jin_air_list, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // When the presenter reports a non-empty custom-scene value, the add-group button is
        // hidden.
        if (!TextUtils.isEmpty(getPresenter().getIsCustomScene())) {
            right_group_add.setVisibility(View.GONE);
        }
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
                // isBottom true hides the shadow. Any other position shows it.
                showShadow(!isBottom);
            }
        });

        mPtr.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                showHint(getString(R.string.refreshing_device));
                getPresenter().sendQueryData();
                // This is a fallback that ends the refresh silently after
                // NetHelper.GLOBAL_TIMEOUT. A new pull drops the pending one first, so it cannot
                // end the new refresh early.
                mTimeoutHandler.removeCallbacks(mTimeoutTask);
                mTimeoutHandler.postDelayed(mTimeoutTask, NetHelper.GLOBAL_TIMEOUT);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the grid's content can be pulled down from its
                // top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    public void stopRefresh(String msg) {
        // Returns early if the views are already unbound or no refresh is running. A late timeout
        // or a second call after the presenter's reply therefore does nothing.
        if (mPtr == null || !mPtr.isRefreshing())
            return;
        if (!TextUtils.isEmpty(msg)) {
            showHint(msg);
        }
        mPtr.refreshComplete();
    }

    public void onDeviceDataReceive(List<DaJinAirListShowEntity> list) {
        if (mGv == null)
            return;

        // A new adapter is built on the first call, or whenever the grid has lost its adapter.
        // Later calls reuse the existing adapter and only call notifyDataSetChanged.
        if (mAdapter == null || mGv.getAdapter() == null) {
            mAdapter = new DaJinAirDeviceAdapter(getActivity(), list);
            mGv.setAdapter(mAdapter);
            // The presenter is cast to IAbsClick, so it must implement that interface or this line
            // throws ClassCastException.
            mAdapter.setOnAbsClick((IAbsClick) getPresenter());
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // The bottom check is posted instead of run inline, so it runs on a later turn of the
        // message queue, after the adapter change has reached the grid.
        mShadow.postDelayed(() -> {
            if (ScrollUtils.isReachBottom(mGv)) {
                showShadow(false);
            } else {
                showShadow(true);
            }
        }, 1);
    }


    public void showShadow(boolean yes) {
        if (mShadow == null) {
            return;
        }
        // The null check is repeated inside the posted task because the views can be unbound
        // between posting and running.
        mShadow.post(() -> {
            if (mShadow == null) {
                return;
            }
            mShadow.setVisibility(yes ? View.VISIBLE : View.INVISIBLE);
        });
    }

    /**
     * Exposes the pencil icon and, below, the completion text for code outside the fragment.
     */
    public ImageView getIv_pencil() {
        return iv_pencil;
    }

    public TextView getTv_complete() {
        return tv_complete;
    }
}
