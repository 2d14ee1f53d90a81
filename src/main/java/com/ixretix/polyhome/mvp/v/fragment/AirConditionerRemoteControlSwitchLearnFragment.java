package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;

/**
 * The power-key learning screen (AirConditionSwitchLearnFragment, with its presenter) under the
 * name the infrared remote host switches in when it is posted on the bus.
 */
public class AirConditionerRemoteControlSwitchLearnFragment extends AirConditionSwitchLearnFragment {

    public static AirConditionerRemoteControlSwitchLearnFragment getInstance(String sn) {
        AirConditionerRemoteControlSwitchLearnFragment fragment = new AirConditionerRemoteControlSwitchLearnFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_sn", sn);
        fragment.setArguments(bundle);
        return fragment;
    }
}
