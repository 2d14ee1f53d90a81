/*
 * Presenter for the night-light trigger view. Both lifecycle hooks are empty, so it loads no data
 * and subscribes to nothing.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerNightLightFragment;

public class CustomSceneEffectTriggerNightLightFragmentPresenter extends AppBaseFragmentPresenter<CustomSceneEffectTriggerNightLightFragment> {
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
