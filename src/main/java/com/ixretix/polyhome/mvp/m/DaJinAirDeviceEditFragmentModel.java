/*
 * Reads the air-conditioner's identity for an edit fragment from its arguments. String fields fall
 * back to an empty string, and the address falls back to 1 when absent.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.fragment.DaJinAirDeviceEditFragmentPresenter;

public class DaJinAirDeviceEditFragmentModel extends BaseModel<DaJinAirDeviceEditFragmentPresenter> {
    public DaJinAirDeviceEditFragmentModel(DaJinAirDeviceEditFragmentPresenter presenter) {
        super(presenter);
    }
    public String getSn() {
        return getPresenter().getView().getArguments().getString("sn", "");
    }
    public String getName() {
        return getPresenter().getView().getArguments().getString("name", "");
    }
    public String getProductName() {
        return getPresenter().getView().getArguments().getString("productname", "");
    }
    public String getInnerAddr() {
        return getPresenter().getView().getArguments().getString("inneraddr", "");
    }
    /**
     * The default of 1 differs from the activity models, which read addr from intent extras with
     * no default.
     */
    public int getAddr() {
        return getPresenter().getView().getArguments().getInt("addr", 1);
    }



}
