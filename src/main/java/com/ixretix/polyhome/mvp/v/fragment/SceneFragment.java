/*
 * Shows the scene tab: recommended scenes in a list, and "my" and protection scenes in two grids,
 * inside a scroll view with pull-to-refresh. initView hides the root, fills the grids from the
 * presenter's current lists and asks the presenter to load. onViewInited then fades the root in
 * through TabHomeActivity's animation. Results come back through onRecommendSceneDataUpdate and
 * onSceneDataReceive, and a refresh ends through stopRefresh, either from a result or from the
 * timeout. A shadow view is shown while the scroll view is not at its bottom.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.lightwidget.abstracts.IScrollChange;
import com.ixretix.lightwidget.scroll.ListenerScrollView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.SceneAdapter;
import com.ixretix.polyhome.adapter.SceneRecommendAdapter;
import com.ixretix.polyhome.entity.RecommendSceneEntity;
import com.ixretix.polyhome.entity.tcp_udp.SceneListEntity;
import com.ixretix.polyhome.mvp.p.fragment.SceneFragmentPresenter;
import com.ixretix.polyhome.mvp.v.activity.TabHomeActivity;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.ptr_lib.PtrClassicFrameLayout;
import com.ixretix.ptr_lib.PtrDefaultHandler;
import com.ixretix.ptr_lib.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

@Presenter(SceneFragmentPresenter.class)
public class SceneFragment extends AppBaseFragment<SceneFragmentPresenter>{
    @Bind(R.id.lv_recommend)
    ListView mLvRecommend;
    @Bind(R.id.gv_my_scene)
    GridView mGvMyScene;
    @Bind(R.id.gv_protection_scene)
    GridView mGvProtectionScene;
    @Bind(R.id.sv)
    ListenerScrollView mScrollView;
    @Bind(R.id.shadow)
    View mShadow;
    @Bind(R.id.layout_ptr)
    PtrClassicFrameLayout mPtr;

    private SceneRecommendAdapter mRecommendAdapter;
    private SceneAdapter mSceneAdapter, mProtectionSceneAdapter;

    private List<SceneListEntity.DataBean.SenceListBean> mMySceneList = new ArrayList<>();
    private List<SceneListEntity.DataBean.SenceListBean> mProtectSceneList = new ArrayList<>();
    private List<SceneListEntity.DataBean.SenceListBean> mFakeMySceneList = new ArrayList<>();
    private List<SceneListEntity.DataBean.SenceListBean> mFakeProtectSceneList = new ArrayList<>();

    /**
     * Set true in initView, updated by onShowAndHideHint, and read through isShow.
     */
    private boolean mIsShow;
    /**
     * Example: the first pull posts seq 1, and a second pull before the timeout raises this to 2,
     * so the first timeout sees 1 ≠ 2 and leaves the second refresh running.
     */
    private int mRefreshSeq;

    public static SceneFragment getInstance() {
        return new SceneFragment();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scene, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Alpha starts at 0 so the fade started in onViewInited begins from invisible.
        mViewRoot.setAlpha(0);
        initListener();
        // Fills the grids from whatever scene lists the presenter already holds before new data
        // arrives.
        notifyAdapter();
        mIsShow = true;
        getPresenter().loadData();
        getPresenter().initEditModeEvent();
    }

    public GridView getGvProtectionScene() {
        return mGvProtectionScene;
    }

    private void initListener() {
        mScrollView.setOnScrollListener(new IScrollChange() {
            @Override
            public void onBottom(boolean isBottom) {
                // The shadow is visible whenever the scroll view is not at its bottom.
                showShadow(!isBottom);
            }
        });
        // The refresh header stays at least 1000 ms, even if data returns sooner.
        mPtr.setLoadingMinTime(1000);
        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getPresenter().loadData();
                // A pull triggers both presenter loads, loadData and load.
                getPresenter().load();

                // Ends the refresh after NetHelper.GLOBAL_TIMEOUT even if no result arrives. This
                // does nothing if the refresh has already stopped or a newer one has begun.
                final int seq = ++mRefreshSeq;
                new Handler().postDelayed(() ->{
                    if (seq == mRefreshSeq) stopRefresh("");
                }, NetHelper.GLOBAL_TIMEOUT);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    public void stopRefresh(String msg){
        // Does nothing when the view is gone or no refresh is running, so a result and the timeout
        // can both call it. An empty msg, as the timeout passes, shows no hint.
        if(mPtr == null || !mPtr.isRefreshing()) return;
        if (!TextUtils.isEmpty(msg)) showHint(msg);
        mPtr.refreshComplete();
    }

    @Override
    public void onShowAndHideHint(boolean isShow) {
        mIsShow = isShow;
    }

    public boolean isShow() {
        return mIsShow;
    }

    public void showShadow(boolean show) {
        if (mShadow != null)
            mShadow.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public boolean isShadowVisible() {
        return mShadow.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onViewInited(Bundle savedInstanceState) {
        super.onViewInited(savedInstanceState);
        ((TabHomeActivity) getActivity()).alphaAnim(mViewRoot).start();
    }

    public void onRecommendSceneDataUpdate(List<RecommendSceneEntity> dataList) {
        // The adapter is built once from the first dataList. Later calls only notify it and do not
        // pass on the new argument, so an update shows only through changes to the list the
        // adapter was built with.
        if (null == mRecommendAdapter) {
            mRecommendAdapter = new SceneRecommendAdapter(getActivity(), dataList);
            mLvRecommend.setAdapter(mRecommendAdapter);
        } else {
            mRecommendAdapter.notifyDataSetChanged();
        }
        // After 80 ms, hides the shadow if the scroll view is by then at its bottom.
        mShadow.postDelayed(() -> {
            if (mScrollView != null && mScrollView.isBottom()) showShadow(false);
        }, 80);
    }

    public void onMySceneDataUpdate(List<SceneListEntity.DataBean.SenceListBean> dataList) {
        // The adapter holds mMySceneList itself, so refilling it in place lets a notify show new
        // data without a new adapter.
        mMySceneList.clear();
        mMySceneList.addAll(dataList);
        // In edit mode, a placeholder with senceid "-99" is appended last, so 3 scenes become 4
        // grid cells.
        if (SceneFragmentPresenter.sIsEditMode) {
            SceneListEntity.DataBean.SenceListBean plus = new SceneListEntity.DataBean.SenceListBean();
            plus.setSenceid("-99");
            mMySceneList.add(plus);
        }

        // The adapter is reused only while it exists and the grid still has one set; otherwise a
        // new one is built and attached.
        if (null != mSceneAdapter && null != mGvMyScene.getAdapter()) {
            mSceneAdapter.notifyDataSetChanged();
        } else {
            mSceneAdapter = new SceneAdapter(getActivity(), mMySceneList);
            mGvMyScene.setAdapter(mSceneAdapter);
        }
    }

    public SceneAdapter getMySceneAdapter() {
        return mSceneAdapter;
    }

    public SceneAdapter getProtectionSceneAdapter() {
        return mProtectionSceneAdapter;
    }

    /**
     * Same scheme as onMySceneDataUpdate, including the "-99" placeholder in edit mode, applied to
     * the protection grid.
     */
    public void onProtectionDataUpdate(List<SceneListEntity.DataBean.SenceListBean> dataList) {
        mProtectSceneList.clear();
        mProtectSceneList.addAll(dataList);
        if (SceneFragmentPresenter.sIsEditMode) {
            SceneListEntity.DataBean.SenceListBean plus = new SceneListEntity.DataBean.SenceListBean();
            plus.setSenceid("-99");
            mProtectSceneList.add(plus);
        }

        if (null != mProtectionSceneAdapter && null != mGvProtectionScene.getAdapter()) {
            mProtectionSceneAdapter.notifyDataSetChanged();
        } else {
            mProtectionSceneAdapter = new SceneAdapter(getActivity(), mProtectSceneList);
            mGvProtectionScene.setAdapter(mProtectionSceneAdapter);
        }
    }

    /**
     * Refills both grids from the presenter's current scene and security scene lists.
     */
    public void onSceneDataReceive(){
        onMySceneDataUpdate(getPresenter().getSceneList());
        onProtectionDataUpdate(getPresenter().getSecuritySceneList());
    }

    public void notifyAdapter() {
        onSceneDataReceive();
    }
}
