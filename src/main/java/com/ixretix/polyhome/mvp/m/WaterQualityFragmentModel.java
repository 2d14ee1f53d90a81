/*
 * Model for the water quality fragment's presenter; it keeps no state and only returns a fixed
 * title string.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.fragment.WaterQualityFragmentPresenter;

public class WaterQualityFragmentModel extends BaseModel<WaterQualityFragmentPresenter> {

    public WaterQualityFragmentModel(WaterQualityFragmentPresenter presenter) {
        super(presenter);
    }

    public String getTitle() {
        return "水质检测仪";
    }

}
