/*
 * Shows a vertical list of room entries with pull-to-refresh, an empty-state view, and a bottom
 * shadow that appears while more content lies below. A pull asks the presenter for fresh data and
 * arms a timeout. When entries come back through onRoomAdapterDataReceive, the spinner stops, the
 * adapter is loaded and the shadow is checked again. Both data arrival and the timeout reach
 * stopRefresh, which acts only while a refresh is running, so whichever comes second does nothing.
 * Several methods check bound views for null and return quietly when they are absent.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.steve.creact.library.display.DisplayBean;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.AllRoomAdapter;
import com.ixretix.polyhome.mvp.p.fragment.AllRoomFragmentPresenter;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.utils.EmptyUtil;
import com.ixretix.ptr_lib.PtrClassicFrameLayout;
import com.ixretix.ptr_lib.PtrDefaultHandler;
import com.ixretix.ptr_lib.PtrFrameLayout;

import java.util.List;

@Presenter(AllRoomFragmentPresenter.class)
public class AllRoomFragment extends AppBaseFragment<AllRoomFragmentPresenter> {

    private AllRoomAdapter mAdapter;
    @Bind(R.id.shadow)
    ImageView mShadow;
    @Bind(R.id.rv)
    RecyclerViewFinal mRv;
    @Bind(R.id.layout_ptr)
    PtrClassicFrameLayout mPtr;
    @Bind(R.id.layout_empty_root)
    ViewGroup mEmptyView;
    /**
     * Timer for the refresh timeout. The task passes an empty string, so a timed-out refresh ends
     * without any hint.
     */
    private final Handler mTimeoutHandler = new Handler();
    private final Runnable mTimeoutTask = () -> stopRefresh("");

    public static AllRoomFragment getInstance(int page) {
        AllRoomFragment fragment = new AllRoomFragment();
        Bundle b = new Bundle();
        b.putInt("key_page", page);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_room, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new AllRoomAdapter();

        mRv.setEmptyView(mEmptyView);
        mRv.setAdapter(mAdapter);

        initListener();


    }

    private void initListener() {

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateShadow();
            }
        });

        mPtr.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                getPresenter().refreshData();

                // If no data arrives, this stops the spinner after NetHelper.GLOBAL_TIMEOUT. A new
                // pull drops the pending one first, so it cannot end the new refresh early.
                mTimeoutHandler.removeCallbacks(mTimeoutTask);
                mTimeoutHandler.postDelayed(mTimeoutTask, NetHelper.GLOBAL_TIMEOUT);
            }
        });
    }

    /**
     * An empty or null result ends the refresh silently, and any other text is shown as a hint
     * first. Nothing happens when no refresh is running, for example when the timeout fires after
     * data has already arrived.
     */
    public void stopRefresh(String result) {

        if (mPtr != null && mPtr.isRefreshing()) {
            if (!TextUtils.isEmpty(result)) showHint(result);
            mPtr.refreshComplete();
        }
    }

    /**
     * Posting defers the check until queued work such as layout after new data has run, which is
     * why the null checks are repeated inside. canScrollVertically(1) is true while rows remain
     * below the visible area, and then the shadow is shown.
     */
    public void updateShadow() {

        if (mShadow != null) {
            mShadow.post(() -> {
                if (mShadow == null || mRv == null)
                    return;
                boolean b = mRv.canScrollVertically(1);
                mShadow.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
            });
        }
    }

    public void showEmpty() {

        EmptyUtil.setEmptyText(mEmptyView, getString(R.string.no_more_data));
    }

    /**
     * Returns at once when views are unbound, so late data is dropped. Otherwise the spinner stops
     * before the adapter is reloaded.
     */
    public void onRoomAdapterDataReceive(List<DisplayBean> data) {

        if (mRv == null) return;

        stopRefresh("");

        mAdapter.loadData(data);

        updateShadow();
    }

    public void notifyChange() {

        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    public void update() {

        getPresenter().refreshData();
    }
}
