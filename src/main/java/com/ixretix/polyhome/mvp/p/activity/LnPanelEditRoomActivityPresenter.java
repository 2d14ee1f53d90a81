/*
 * Presenter for LnPanelEditRoomActivity with empty initData and onViewInited hooks, adding no
 * behaviour of its own.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.LnPanelEditRoomActivity;

public class LnPanelEditRoomActivityPresenter extends AppBaseActivityPresenter<LnPanelEditRoomActivity> {
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
