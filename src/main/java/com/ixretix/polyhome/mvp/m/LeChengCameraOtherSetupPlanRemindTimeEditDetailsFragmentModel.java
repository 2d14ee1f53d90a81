/*
 * Holds the plan string that a remind-time detail screen was opened with.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.fragment.LeChengCameraOtherSetupPlanRemindTimeEditDetailsFragmentPresenter;

public class LeChengCameraOtherSetupPlanRemindTimeEditDetailsFragmentModel extends BaseModel<LeChengCameraOtherSetupPlanRemindTimeEditDetailsFragmentPresenter> {


    public LeChengCameraOtherSetupPlanRemindTimeEditDetailsFragmentModel(LeChengCameraOtherSetupPlanRemindTimeEditDetailsFragmentPresenter presenter) {
        super(presenter);
    }

    /**
     * No default is given, so this returns null when the "plan" argument was not supplied.
     */
    public String getPlan() {
        return getPresenter().getView().getArguments().getString("plan");
    }

}
