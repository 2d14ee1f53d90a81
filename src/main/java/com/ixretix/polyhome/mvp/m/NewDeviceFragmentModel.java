/*
 * Model for the new-device fragment; it only binds the presenter and holds no data or requests of
 * its own.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.fragment.NewDeviceFragmentPresenter;

public class NewDeviceFragmentModel extends BaseModel<NewDeviceFragmentPresenter> {
    public NewDeviceFragmentModel(NewDeviceFragmentPresenter presenter) {
        super(presenter);
    }
}
