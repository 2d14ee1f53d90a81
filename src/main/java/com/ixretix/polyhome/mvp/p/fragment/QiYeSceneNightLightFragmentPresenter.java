/*
 * Presenter for the night-light scene screen; both lifecycle hooks are empty, so it loads no data
 * and handles no events.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.fragment.QiYeSceneNightLightFragment;

public class QiYeSceneNightLightFragmentPresenter extends AppBaseFragmentPresenter<QiYeSceneNightLightFragment> {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
