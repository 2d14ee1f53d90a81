/*
 * Presenter for the scene time-repeat screen. It only creates its model, and both lifecycle hooks
 * do nothing.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.m.CustomSceneEditTimeRepeatFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEditTimeRepeatFragment;

public class CustomSceneEditTimeRepeatFragmentPresenter extends AppBaseFragmentPresenter<CustomSceneEditTimeRepeatFragment> {

    private CustomSceneEditTimeRepeatFragmentModel mModel;

    /**
     * The model is created with a reference back to this presenter, so it can reach the presenter
     * from its first use.
     */
    public CustomSceneEditTimeRepeatFragmentPresenter() {
        mModel = new CustomSceneEditTimeRepeatFragmentModel(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }

}
