package com.ixretix.corelib.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.ixretix.corelib.mvp.interfaces.IBaseActivityPresenter;
import com.ixretix.corelib.ui.activity.BaseActivity;

import butterknife.ButterKnife;

/**
 * Presenter of a BaseActivity. The activity creates it, attaches itself and forwards each
 * lifecycle call; every step does nothing here, subclasses override what they need. bind() hands
 * the presenter's own ButterKnife binder (its @OnClick methods) the activity's views.
 */
public abstract class BaseActivityPresenterImp<V extends BaseActivity> implements IBaseActivityPresenter<V> {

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
     * The attached activity; null once it is destroyed.
     */
    @Override
    public V getView() {
        return mView;
    }

    @Override
    public boolean hasView() {
        return mView != null;
    }

    /**
     * The host activity is the view given to attachView, so nothing more is kept.
     */
    @Override
    public void setActivity(BaseActivity activity) {
    }

    @Override
    public void bind() {
        ButterKnife.bind(this, mView);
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
    public void onCreate(Bundle savedInstanceState) {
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
    public void onDestroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
