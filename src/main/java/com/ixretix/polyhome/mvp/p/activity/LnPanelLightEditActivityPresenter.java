/*
 * Presenter for the LnPanelLightEditActivity screen; both lifecycle hooks are empty, so all
 * behaviour comes from AppBaseActivityPresenter.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.LnPanelLightEditActivity;

public class LnPanelLightEditActivityPresenter extends AppBaseActivityPresenter<LnPanelLightEditActivity> {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
