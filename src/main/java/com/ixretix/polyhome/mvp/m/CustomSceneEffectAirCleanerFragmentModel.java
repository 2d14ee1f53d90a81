/*
 * Hands the hosting fragment's argument Bundle to the presenter and keeps no state of its own.
 */
package com.ixretix.polyhome.mvp.m;

import android.os.Bundle;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectAirCleanerFragmentPresenter;

public class CustomSceneEffectAirCleanerFragmentModel extends BaseModel<CustomSceneEffectAirCleanerFragmentPresenter> {

    public CustomSceneEffectAirCleanerFragmentModel(CustomSceneEffectAirCleanerFragmentPresenter presenter) {
        super(presenter);
    }

    /**
     * Returns the view's arguments directly, so changes to the Bundle are seen by the view too.
     */
    public Bundle getBundle(){
        return getPresenter().getView().getArguments();
    }
}
