/*
 * Presenter for the scene effect-device detail view; both lifecycle hooks are empty, so it loads
 * nothing and holds no state.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.fragment.SceneEditEffectDeviceDetailFragment;

public class SceneEditEffectDeviceDetailFragmentPresenter extends AppBaseFragmentPresenter<SceneEditEffectDeviceDetailFragment> {
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
