/*
 * Model for the air-conditioner temperature-adding screen that only exposes the device serial,
 * read from the fragment argument device_sn, or an empty string when it is absent.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.fragment.AirConditionAddTempFragmentPresenter;

public class AirConditionAddTempFragmentModel extends BaseModel<AirConditionAddTempFragmentPresenter> {
    public AirConditionAddTempFragmentModel(AirConditionAddTempFragmentPresenter presenter) {
        super(presenter);
    }

    public String getSn() {
        return getPresenter().getView().getArguments().getString("device_sn", "");
    }
}
