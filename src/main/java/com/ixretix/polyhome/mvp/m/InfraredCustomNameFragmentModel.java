/*
 * Reads the device serial and button key for the custom-name screen from the hosting fragment's
 * arguments.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.fragment.InfraredCustomNameFragmentPresenter;

public class InfraredCustomNameFragmentModel extends BaseModel<InfraredCustomNameFragmentPresenter> {
    public InfraredCustomNameFragmentModel(InfraredCustomNameFragmentPresenter presenter) {
        super(presenter);
    }

    public String getSn() {
        return getPresenter().getView().getArguments().getString("device_sn", "");
    }

    public int getKey() {
        // No default is given, so a missing "key_button" argument yields 0.
        return getPresenter().getView().getArguments().getInt("key_button");
    }
}
