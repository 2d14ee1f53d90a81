package com.ixretix.corelib.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixretix.corelib.mvp.interfaces.IBaseFragmentPresenter;
import com.ixretix.corelib.ui.fragment.BaseFragment;

import butterknife.ButterKnife;

/**
 * Presenter of a BaseFragment. The fragment creates it, attaches itself and forwards each
 * lifecycle call; every step does nothing here, subclasses override what they need. bind(root)
 * hands the presenter's own ButterKnife binder (its @OnClick methods) the fragment's root view.
 */
public abstract class BaseFragmentPresenterImp<V extends BaseFragment> implements IBaseFragmentPresenter<V> {

    private V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void dropView() {
        mView = null;
    }

    /**
     * The fragment, kept after it is detached: a pager's page is still called when it is gone.
     */
    @Override
    public V getView() {
        return mView;
    }

    /**
     * Whether the fragment is attached to its activity.
     */
    @Override
    public boolean hasView() {
        return mView != null && mView.getActivity() != null;
    }

    /**
     * The fragment is the view given to attachView, so nothing more is kept.
     */
    @Override
    public void setFragment(BaseFragment fragment) {
    }

    @Override
    public void bind(View root) {
        ButterKnife.bind(this, root);
    }

    @Override
    public void unBind() {
        ButterKnife.unbind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveState(Bundle outState) {
    }

    @Override
    public void onSaveStateNoView(Bundle outState) {
    }

    @Override
    public void onAttach(Context context) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onSavedInstanceState(Bundle outState) {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
