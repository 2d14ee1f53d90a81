/*
 * Adds nothing to its base model; it only binds a model instance to the security record activity's
 * presenter.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.activity.SecurityRecordActivityPresenter;

public class SecurityRecordActivityModel extends BaseModel<SecurityRecordActivityPresenter> {

    public SecurityRecordActivityModel(SecurityRecordActivityPresenter presenter) {
        super(presenter);
    }
}
