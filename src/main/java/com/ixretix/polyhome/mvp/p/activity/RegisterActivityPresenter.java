/*
 * Presenter for RegisterActivity whose initData and onViewInited are empty, leaving all work to
 * AppBaseActivityPresenter.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.RegisterActivity;

public class RegisterActivityPresenter extends AppBaseActivityPresenter<RegisterActivity> {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
