/*
 * Exposes the recording id that a playback screen was opened with.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.fragment.LeChengCameraOtherSetupVideoShowFragmentPresenter;

public class LeChengCameraOtherSetupVideoShowFragmentModel extends BaseModel<LeChengCameraOtherSetupVideoShowFragmentPresenter> {

    public LeChengCameraOtherSetupVideoShowFragmentModel(LeChengCameraOtherSetupVideoShowFragmentPresenter presenter) {
        super(presenter);
    }

    /**
     * Reads the "recordId" argument; this is null when the argument is absent, since no default is
     * given.
     */
    public String getRecordsinfo() {
        return getPresenter().getView().getArguments().getString("recordId");
    }

}
