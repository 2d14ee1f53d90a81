/*
 * Presenter for the custom infrared remote screen; its lifecycle hooks are empty, and it only
 * creates a model bound to itself and returns that model's sn through getSn.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.m.InfraredCustomRemoteActivityModel;
import com.ixretix.polyhome.mvp.v.activity.InfraredCustomRemoteActivity;

public class InfraredCustomRemoteActivityPresenter extends AppBaseActivityPresenter<InfraredCustomRemoteActivity> {


    private InfraredCustomRemoteActivityModel mModel = new InfraredCustomRemoteActivityModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }

    public String getSn() {
        return mModel.getSn();
    }
}
