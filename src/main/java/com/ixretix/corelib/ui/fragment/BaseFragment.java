package com.ixretix.corelib.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixretix.corelib.mvp.factory.PresenterFactory;
import com.ixretix.corelib.mvp.factory.ReflectionPresenterFactory;
import com.ixretix.corelib.mvp.interfaces.IBaseFragmentPresenter;
import com.ixretix.corelib.mvp.interfaces.IView;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.window.StatusbarHelper;
import com.ixretix.corelib.utils.window.ToastUtils;

import butterknife.ButterKnife;

/**
 * Base of every MVP fragment. The presenter named by the subclass's @Presenter is created on first
 * use (a pager may ask before the fragment is attached), gets this fragment as its view and
 * receives every lifecycle call. onCreateView runs: inflateView (or the kept view, see
 * shouldSave) with the status bar offset, ButterKnife binds this fragment and then the presenter
 * on the root, presenter.initData, initView; onViewInited follows once the activity is created.
 */
public abstract class BaseFragment<P extends IBaseFragmentPresenter> extends Fragment implements IView<P> {

    protected View mViewRoot;

    private P mPresenter;
    private boolean mShouldSave;

    protected abstract View inflateView(LayoutInflater inflater, Bundle savedInstanceState);

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Runs after the view is created and the activity is ready; overrides call super.
     */
    protected void onViewInited(Bundle savedInstanceState) {
        getPresenter().onViewInited(savedInstanceState);
    }

    /**
     * The view that gets the status bar height as extra top padding (from KitKat on), for content
     * drawn under the status bar; none by default.
     */
    protected View getStatusbarOffsetView(View view) {
        return null;
    }

    /**
     * Called when this fragment is shown again or hidden by a fragment switch.
     */
    public void onShowAndHideHint(boolean isShow) {
    }

    /**
     * With save set, a view that is destroyed (the fragment stays) is kept and shown again the
     * next time instead of being inflated anew.
     */
    public void shouldSave(boolean save) {
        mShouldSave = save;
    }

    /**
     * One signature a class: switchFragment tags the fragment with it and finds it again by it.
     */
    public String getFragmentSignature() {
        return getClass().getName();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T find(int id) {
        return (T) mViewRoot.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    @Override
    public P getPresenter() {
        if (mPresenter == null) {
            PresenterFactory<P> factory = ReflectionPresenterFactory.from(getClass());
            mPresenter = factory.createPresenter();
            mPresenter.attachView(this);
            mPresenter.setFragment(this);
        }
        return mPresenter;
    }

    public void showHint(CharSequence hint) {
        ToastUtils.showLong(hint);
    }

    public void showHintShort(CharSequence hint) {
        ToastUtils.show(hint);
    }

    /**
     * A failed request: e is null when the answer was missing.
     */
    public void showError(Throwable e) {
        JLog.e("showError", e);
        showHint(e == null || e.getMessage() == null ? "Request failed" : "Request failed: " + e.getMessage());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getPresenter().onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter().onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mShouldSave && mViewRoot != null) {
            if (mViewRoot.getParent() instanceof ViewGroup) {
                ((ViewGroup) mViewRoot.getParent()).removeView(mViewRoot);
            }
        } else {
            mViewRoot = inflateView(inflater, savedInstanceState);
            View offsetView = getStatusbarOffsetView(mViewRoot);
            if (offsetView != null && !StatusbarHelper.isLessKitkat()) {
                offsetView.setPadding(offsetView.getPaddingLeft(),
                        offsetView.getPaddingTop() + StatusbarHelper.getStatusBarHeightPx(inflater.getContext()),
                        offsetView.getPaddingRight(), offsetView.getPaddingBottom());
            }
        }
        ButterKnife.bind(this, mViewRoot);
        getPresenter().onCreateView(inflater, container, savedInstanceState);
        getPresenter().bind(mViewRoot);
        getPresenter().initData(savedInstanceState);
        initView(savedInstanceState);
        return mViewRoot;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getPresenter().onActivityCreated(savedInstanceState);
        onViewInited(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onShowAndHideHint(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        getPresenter().setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().onResume();
    }

    @Override
    public void onPause() {
        getPresenter().onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        getPresenter().onStop();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getView() != null) {
            getPresenter().onSaveState(outState);
        } else {
            getPresenter().onSaveStateNoView(outState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getPresenter().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        getPresenter().onDestroyView();
        getPresenter().unBind();
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        getPresenter().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        getPresenter().onDetach();
        super.onDetach();
    }
}
