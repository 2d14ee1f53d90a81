/*
 * Ties EditSceneEffectTriggerNightLightFragment to the base presenter without adding behaviour.
 * initData and onViewInited are both empty, so nothing is loaded or subscribed.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.fragment.EditSceneEffectTriggerNightLightFragment;

public class EditSceneEffectTriggerNightLightFragmentPresenter extends AppBaseFragmentPresenter<EditSceneEffectTriggerNightLightFragment> {
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
