/*
 * Presenter for the sound wave guide fragment. Both lifecycle hooks are empty, so it loads no data
 * and keeps no state.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.fragment.SoundWaveGuideFragment;

public class SoundWaveGuideFragmentPresenter extends AppBaseFragmentPresenter<SoundWaveGuideFragment> {

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
