/*
 * Presenter for LeChengCameraOtherSetupActivity with empty lifecycle hooks, so this class adds no
 * data loading or event handling.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.LeChengCameraOtherSetupActivity;

public class LeChengCameraOtherSetupActivityPresenter extends AppBaseActivityPresenter<LeChengCameraOtherSetupActivity> {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
