/*
 * Presenter for YXAirCleanerStrainerInfoActivity. Both initData and onViewInited are empty, so
 * this presenter loads no data and sets up nothing for the screen.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.YXAirCleanerStrainerInfoActivity;

public class YXAirCleanerStrainerInfoActivityPresenter extends AppBaseActivityPresenter<YXAirCleanerStrainerInfoActivity> {


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
