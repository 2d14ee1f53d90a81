/*
 * Presenter for the air-cleaner activity; both lifecycle hooks are empty, so it adds nothing to
 * its base class.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.YXAirCleanerActivity;

public class YXAirCleanerActivityPresenter extends AppBaseActivityPresenter<YXAirCleanerActivity> {
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
