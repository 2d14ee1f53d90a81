/*
 * Presenter for the security-record activity. Its constructor binds a SecurityRecordActivityModel
 * to this presenter, but neither lifecycle hook touches the model, so no data is loaded here.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.m.SecurityRecordActivityModel;
import com.ixretix.polyhome.mvp.v.activity.SecurityRecordActivity;

public class SecurityRecordActivityPresenter extends AppBaseActivityPresenter<SecurityRecordActivity> {

    private SecurityRecordActivityModel mModel;

    public SecurityRecordActivityPresenter() {
        mModel = new SecurityRecordActivityModel(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
