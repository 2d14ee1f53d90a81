/*
 * Gives the infrared list activity the device serial from its "device_sn" intent extra, which is
 * null if the activity was started without it.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.activity.InfraredListActivityPresenter;

public class InfraredListActivityModel extends BaseModel<InfraredListActivityPresenter> {
    public InfraredListActivityModel(InfraredListActivityPresenter presenter) {
        super(presenter);
    }

    public String getSn() {
        return getPresenter().getView().getIntent().getStringExtra("device_sn");
    }
}
