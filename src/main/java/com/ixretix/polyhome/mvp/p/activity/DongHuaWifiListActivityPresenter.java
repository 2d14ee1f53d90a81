/*
 * Presenter bound to DongHuaWifiListActivity whose initData and onViewInited hooks are empty, so
 * this class loads nothing itself.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.DongHuaWifiListActivity;

public class DongHuaWifiListActivityPresenter extends AppBaseActivityPresenter<DongHuaWifiListActivity> {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
