package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.SettingActivity;

/**
 * The settings host switches its screens itself (SettingActivity); nothing is added to the base.
 */
public class SettingActivityPresenter extends AppBaseActivityPresenter<SettingActivity> {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
