/*
 * Presenter bound to FreshAirTouchActivity with empty initData and onViewInited hooks, so this
 * class loads nothing of its own.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.FreshAirTouchActivity;

public class FreshAirTouchActivityPresenter extends AppBaseActivityPresenter<FreshAirTouchActivity> {


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
