/*
 * Presenter for DaJinAirListActivity with empty hooks; it relies on the base presenter for
 * starting services and unsubscribing.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.DaJinAirListActivity;

public class DaJinAirListActivityPresenter extends AppBaseActivityPresenter<DaJinAirListActivity> {

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
    }
}
