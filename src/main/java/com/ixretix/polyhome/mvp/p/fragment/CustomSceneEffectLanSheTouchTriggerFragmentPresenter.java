/*
 * Turns one tap on a power-mode or fan-level button into a
 * CustomSceneEffectLanSheTouchTriggerEvent on RxBus, shows a matching hint and then goes back. The
 * @OnClick ids are delivered through the matching view binder, which calls onClick. For fan
 * buttons, the view's switch picks exhaust when checked and blowing when not.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.OnClick;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.CustomSceneEffectLanSheTouchTriggerEvent;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectLanSheTouchTriggerFragment;

public class CustomSceneEffectLanSheTouchTriggerFragmentPresenter extends AppBaseFragmentPresenter<CustomSceneEffectLanSheTouchTriggerFragment> implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // The listener is set, but the fan kind is read again from the switch at click time by
        // isCheck.
        getView().getSwitchButton().setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch has no cases, so toggling alone sends nothing; only a later button click
        // reads the switch.
        switch (buttonView.getId()) {

        }
    }

    /**
     * Each event carries a value and a kind: "model" takes 0 to 4 (off, automatic, then three
     * manual modes), while "exhaust" and "blowing" take 0 to 3 (off, low, middle, high).
     */
    @OnClick({R.id.air_scene_touch_close, R.id.air_scene_touch_open_auto, R.id.air_scene_touch_open_manual, R.id.air_scene_touch_open_manual_antifreeze, R.id.air_scene_touch_open_manual_spring, R.id.air_scene_touch_feng_details_close, R.id.air_scene_touch_feng_details_low, R.id.air_scene_touch_feng_details_middle, R.id.air_scene_touch_feng_details_high})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.air_scene_touch_close:
                RxBus.INSTANCE.send(new CustomSceneEffectLanSheTouchTriggerEvent("0","model"));
                getView().showHint("添加关机功能");
                break;
            case R.id.air_scene_touch_open_auto:

                RxBus.INSTANCE.send(new CustomSceneEffectLanSheTouchTriggerEvent("1","model"));
                getView().showHint("添加开机功能，自动模式");
                break;
            case R.id.air_scene_touch_open_manual:

                RxBus.INSTANCE.send(new CustomSceneEffectLanSheTouchTriggerEvent("2","model"));
                getView().showHint("添加开机功能，手动默认模式");
                break;
            case R.id.air_scene_touch_open_manual_antifreeze:
                RxBus.INSTANCE.send(new CustomSceneEffectLanSheTouchTriggerEvent("3","model"));
                getView().showHint("添加开机功能，手动防冻模式");
                break;
            case R.id.air_scene_touch_open_manual_spring:
                RxBus.INSTANCE.send(new CustomSceneEffectLanSheTouchTriggerEvent("4","model"));
                getView().showHint("添加开机功能，手动春秋模式");
                break;
            case R.id.air_scene_touch_feng_details_close:
                // Example: with the switch checked, the fan off button sends ("0","exhaust"); with
                // it unchecked, it sends ("0","blowing").
                if(isCheck()){
                    RxBus.INSTANCE.send(new CustomSceneEffectLanSheTouchTriggerEvent("0","exhaust"));
                    getView().showHint("添加排风功能，关闭模式");
                }else{
                    RxBus.INSTANCE.send(new CustomSceneEffectLanSheTouchTriggerEvent("0","blowing"));
                    getView().showHint("添加送风功能，关闭模式");
                }
                break;
            case R.id.air_scene_touch_feng_details_low:
                if(isCheck()){
                    RxBus.INSTANCE.send(new CustomSceneEffectLanSheTouchTriggerEvent("1","exhaust"));
                    getView().showHint("添加排风功能，低风模式");
                }else{
                    RxBus.INSTANCE.send(new CustomSceneEffectLanSheTouchTriggerEvent("1","blowing"));
                    getView().showHint("添加送风功能，低风模式");
                }
                break;
            case R.id.air_scene_touch_feng_details_middle:
                if(isCheck()){
                    RxBus.INSTANCE.send(new CustomSceneEffectLanSheTouchTriggerEvent("2","exhaust"));
                    getView().showHint("添加排风功能，中风模式");
                }else{
                    RxBus.INSTANCE.send(new CustomSceneEffectLanSheTouchTriggerEvent("2","blowing"));
                    getView().showHint("添加送风功能，中风模式");
                }
                break;
            case R.id.air_scene_touch_feng_details_high:
                if(isCheck()){
                    RxBus.INSTANCE.send(new CustomSceneEffectLanSheTouchTriggerEvent("3","exhaust"));
                    getView().showHint("添加排风功能，高风模式");
                }else{
                    RxBus.INSTANCE.send(new CustomSceneEffectLanSheTouchTriggerEvent("3","blowing"));
                    getView().showHint("添加送风功能，高风模式");
                }
                break;
        }
        // Every click leaves the screen after sending, so one pick per visit adds one function to
        // the scene.
        getView().getActivity().onBackPressed();
    }

    /**
     * Reads the live switch state, so the kind comes from the switch at the moment of the click,
     * not from an earlier change event.
     */
    private boolean isCheck(){
        return getView().getSwitchButton().isChecked();
    }
}
