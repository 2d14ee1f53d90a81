/*
 * Presenter typed to the DeviceEditActivity view, with empty initData and onViewInited hooks, so
 * this class adds no behaviour of its own.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.DeviceEditActivity;

public class InfraredEditActivityPresenter extends AppBaseActivityPresenter<DeviceEditActivity> {
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
