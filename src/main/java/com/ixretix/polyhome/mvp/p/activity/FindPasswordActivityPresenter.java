/*
 * Presenter for FindPasswordActivity whose initData and onViewInited do nothing, so this class
 * adds no behaviour of its own.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.FindPasswordActivity;

public class FindPasswordActivityPresenter extends AppBaseActivityPresenter<FindPasswordActivity> {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
