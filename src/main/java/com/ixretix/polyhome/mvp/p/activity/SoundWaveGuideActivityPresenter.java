/*
 * Presenter for the sound-wave guide activity; both lifecycle hooks are empty, so it adds nothing
 * to its base class.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.activity.SoundWaveGuideActivity;

public class SoundWaveGuideActivityPresenter extends AppBaseActivityPresenter<SoundWaveGuideActivity> {
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
