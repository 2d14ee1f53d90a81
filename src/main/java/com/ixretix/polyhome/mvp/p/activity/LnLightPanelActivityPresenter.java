/*
 * Presenter bound to LnLightPanelActivity; both lifecycle hooks are empty, so this class loads no
 * data itself.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.LnLightPanelActivity;

public class LnLightPanelActivityPresenter extends AppBaseActivityPresenter<LnLightPanelActivity> {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
