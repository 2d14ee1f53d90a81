/*
 * Presenter for EditMultilChooseDeviceActivity with empty initData and onViewInited hooks, adding
 * no behaviour of its own to the view.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.EditMultilChooseDeviceActivity;

public class EditMultilChooseDeviceActivityPresenter extends AppBaseActivityPresenter<EditMultilChooseDeviceActivity> {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
