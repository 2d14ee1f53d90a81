package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.NewDeviceActivity;

/**
 * Both lifecycle hooks are empty, so this presenter adds nothing beyond its base class.
 */
public class NewDeviceActivityPresenter extends AppBaseActivityPresenter<NewDeviceActivity> {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
