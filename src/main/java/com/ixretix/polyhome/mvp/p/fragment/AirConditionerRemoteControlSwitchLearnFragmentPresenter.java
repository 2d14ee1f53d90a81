/*
 * Fragment presenter for AirConditionerRemoteControlSwitchLearnFragment. It overrides initData and
 * onViewInited with empty bodies, so it adds no behaviour of its own.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.v.fragment.AirConditionerRemoteControlSwitchLearnFragment;

public class AirConditionerRemoteControlSwitchLearnFragmentPresenter extends AppBaseFragmentPresenter<AirConditionerRemoteControlSwitchLearnFragment> {
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }
}
