/*
 * Exposes the fragment's argument Bundle to its presenter by returning the view's arguments as
 * they are.
 */
package com.ixretix.polyhome.mvp.m;

import android.os.Bundle;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEditLanSheTouchFragmentPresenter;

public class CustomSceneEditLanSheTouchFragmentModel extends BaseModel<CustomSceneEditLanSheTouchFragmentPresenter> {


    public CustomSceneEditLanSheTouchFragmentModel(CustomSceneEditLanSheTouchFragmentPresenter presenter) {
        super(presenter);
    }

    public Bundle getBundle() {
        return getPresenter().getView().getArguments();
    }
}
