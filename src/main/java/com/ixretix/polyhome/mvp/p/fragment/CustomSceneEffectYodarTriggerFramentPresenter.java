/*
 * Maps a tapped button to an action string, sends it in a CustomSceneEffectYodarTriggerEvent and
 * closes the screen through the activity's back press. The screen that receives the event adds the
 * action, and this class keeps no state.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.CustomSceneEffectYodarTriggerEvent;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectYodarTriggerFragment;

/**
 * Adds one function of a music device to its scene actions: power, play, mute or volume, sent
 * back as a CustomSceneEffectYodarTriggerEvent with the action the music screen knows.
 */
public class CustomSceneEffectYodarTriggerFramentPresenter extends AppBaseFragmentPresenter<CustomSceneEffectYodarTriggerFragment> {

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
    }

    @OnClick({R.id.yodar_scene_trigger_power, R.id.yodar_scene_trigger_play, R.id.yodar_scene_trigger_mute,
            R.id.yodar_scene_trigger_voice})
    public void onClick(View view) {
        String action;
        switch (view.getId()) {
            case R.id.yodar_scene_trigger_power:
                action = "powerornot";
                break;
            case R.id.yodar_scene_trigger_play:
                action = "playornot";
                break;
            case R.id.yodar_scene_trigger_mute:
                action = "muteornot";
                break;
            case R.id.yodar_scene_trigger_voice:
                action = "voiceornot";
                break;
            default:
                // An unknown id sends nothing and stays on the screen.
                return;
        }
        CustomSceneEffectYodarTriggerEvent event = new CustomSceneEffectYodarTriggerEvent();
        event.setAction(action);
        RxBus.INSTANCE.send(event);
        // The event is sent before going back.
        getView().getActivity().onBackPressed();
    }
}
