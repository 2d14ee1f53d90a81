/*
 * Presenter bound to LnPanelLightRenameActivity that adds nothing of its own; initData and
 * onViewInited are both left empty.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.LnPanelLightRenameActivity;

public class LnPanelLightRenameActivityPresenter extends AppBaseActivityPresenter<LnPanelLightRenameActivity> {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
