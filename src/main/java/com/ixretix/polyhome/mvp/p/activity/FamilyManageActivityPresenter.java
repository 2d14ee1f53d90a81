/*
 * Presenter bound to FamilyManageActivity; both lifecycle hooks are empty, so this class loads no
 * data and handles nothing itself.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.FamilyManageActivity;

public class FamilyManageActivityPresenter extends AppBaseActivityPresenter<FamilyManageActivity> {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
