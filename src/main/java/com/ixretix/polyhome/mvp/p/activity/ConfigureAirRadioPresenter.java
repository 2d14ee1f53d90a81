/*
 * Presenter for ConfigureAirRadioActivity with empty hooks; it relies on the base presenter for
 * starting services and unsubscribing.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.ConfigureAirRadioActivity;

public class ConfigureAirRadioPresenter extends AppBaseActivityPresenter<ConfigureAirRadioActivity>{

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
    }
}
