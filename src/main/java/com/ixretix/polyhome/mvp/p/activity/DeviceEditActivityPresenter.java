/*
 * Presenter for the device-edit screen whose two lifecycle hooks are empty, so it adds nothing
 * beyond its base presenter.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.DeviceEditActivity;

public class DeviceEditActivityPresenter extends AppBaseActivityPresenter<DeviceEditActivity> {
    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void onViewInited(Bundle bundle) {

    }
}
