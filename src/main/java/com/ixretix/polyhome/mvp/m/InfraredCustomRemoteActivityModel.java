/*
 * Gives the activity the device serial from its "device_sn" intent extra, which is null if the
 * activity was started without that extra.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.activity.InfraredCustomRemoteActivityPresenter;

public class InfraredCustomRemoteActivityModel extends BaseModel<InfraredCustomRemoteActivityPresenter> {
    public InfraredCustomRemoteActivityModel(InfraredCustomRemoteActivityPresenter presenter) {
        super(presenter);
    }

    public String getSn() {
        return getPresenter().getView().getIntent().getStringExtra("device_sn");
    }
}
