/*
 * Presenter type for LoginActivity; it overrides both required lifecycle hooks with empty bodies.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.LoginActivity;

public class LoginActivityPresenter extends AppBaseActivityPresenter<LoginActivity> {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
