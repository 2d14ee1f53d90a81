/*
 * Presenter bound to LcdPanelActivity whose initData and onViewInited hooks are empty, so this
 * class loads nothing itself.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.LcdPanelActivity;

public class LcdPanelActivityPresenter extends AppBaseActivityPresenter<LcdPanelActivity> {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
