/*
 * Reads the air-conditioner's serial number, address, inner address, name and product name from
 * the scene-trigger activity's intent extras via AcHelper, casting each value to its expected
 * type.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.polyhome.mvp.p.activity.DaJinAirSceneTriggerActivityPresenter;

public class DaJinAirSceneTriggerActivityModel extends BaseModel<DaJinAirSceneTriggerActivityPresenter> {
    public DaJinAirSceneTriggerActivityModel(DaJinAirSceneTriggerActivityPresenter presenter) {
        super(presenter);
    }

    public String getSn() {
        return (String) AcHelper.getExtra(getPresenter().getView(), "sn");
    }

    /**
     * The cast to int relies on an address value being stored under "addr" in the extras.
     */
    public int getAddr() {
        return (int) AcHelper.getExtra(getPresenter().getView(), "addr");
    }

    public String getInnerAddr() {
        return (String) AcHelper.getExtra(getPresenter().getView(), "inneraddr");
    }

    public String getName() {
        return (String) AcHelper.getExtra(getPresenter().getView(), "name");
    }

    public String getProductName() {
        return (String) AcHelper.getExtra(getPresenter().getView(), "productname");
    }
}
