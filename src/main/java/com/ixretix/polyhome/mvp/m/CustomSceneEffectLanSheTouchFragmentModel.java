/*
 * Hands the hosting fragment's argument Bundle to the presenter and keeps no state of its own.
 */
package com.ixretix.polyhome.mvp.m;

import android.os.Bundle;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectLanSheTouchFragmentPresenter;

public class CustomSceneEffectLanSheTouchFragmentModel extends BaseModel<CustomSceneEffectLanSheTouchFragmentPresenter> {

    public CustomSceneEffectLanSheTouchFragmentModel(CustomSceneEffectLanSheTouchFragmentPresenter presenter) {
        super(presenter);
    }

    /**
     * Returns the view's arguments directly, without copying.
     */
    public Bundle getBundle(){
        return getPresenter().getView().getArguments();
    }
}
