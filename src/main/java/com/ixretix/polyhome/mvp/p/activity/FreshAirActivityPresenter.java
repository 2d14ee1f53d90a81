/*
 * Presenter for the fresh-air screen that does no work in its lifecycle hooks; it creates a model
 * bound to itself and only passes that model's sn and way values to its callers.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.m.FreshAirActivityModel;
import com.ixretix.polyhome.mvp.v.activity.FreshAirActivity;

public class FreshAirActivityPresenter extends AppBaseActivityPresenter<FreshAirActivity> {

    private FreshAirActivityModel mModel = new FreshAirActivityModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }

    public String getSn() {
        return mModel.getSn();
    }

    public String getWay() {
        return mModel.getWay();
    }

}
