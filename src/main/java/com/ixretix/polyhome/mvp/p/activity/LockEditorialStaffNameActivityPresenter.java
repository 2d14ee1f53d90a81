/*
 * Presenter for LockEditorialStaffNameActivity with empty initData and onViewInited hooks, so it
 * relies entirely on AppBaseActivityPresenter.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.LockEditorialStaffNameActivity;

public class LockEditorialStaffNameActivityPresenter extends AppBaseActivityPresenter<LockEditorialStaffNameActivity> {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
