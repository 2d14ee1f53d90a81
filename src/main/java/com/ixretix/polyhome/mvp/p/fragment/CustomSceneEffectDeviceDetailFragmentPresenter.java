/*
 * Presenter for the device detail fragment; both setup hooks are empty, so it adds nothing to what
 * its base presenter does.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectDeviceDetailFragment;

public class CustomSceneEffectDeviceDetailFragmentPresenter extends AppBaseFragmentPresenter<CustomSceneEffectDeviceDetailFragment>{

    public CustomSceneEffectDeviceDetailFragmentPresenter() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
