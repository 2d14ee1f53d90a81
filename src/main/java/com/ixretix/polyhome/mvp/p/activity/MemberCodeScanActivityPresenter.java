/*
 * Presenter for MemberCodeScanActivity whose initData and onViewInited do nothing, leaving
 * behaviour to AppBaseActivityPresenter.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.MemberCodeScanActivity;

public class MemberCodeScanActivityPresenter extends AppBaseActivityPresenter<MemberCodeScanActivity> {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
