/*
 * Reads the device serial number and way from the extras of the Intent that started the fresh-air
 * activity; each getter returns null when its extra is absent.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.activity.FreshAirActivityPresenter;

public class FreshAirActivityModel extends BaseModel<FreshAirActivityPresenter> {

    public FreshAirActivityModel(FreshAirActivityPresenter p) {
        super(p);
    }

    public String getSn() {
        return getPresenter().getView().getIntent().getStringExtra("device_sn");
    }

    public String getWay() {
        return getPresenter().getView().getIntent().getStringExtra("device_way");
    }
}
