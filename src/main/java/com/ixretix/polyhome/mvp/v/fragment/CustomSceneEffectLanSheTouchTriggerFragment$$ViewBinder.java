/*
 * Binds the one view of the touch-panel function-choice fragment: bind finds the required switch
 * by id in the source view, casts it to SwitchButton and stores it in the fragment's field; unbind
 * clears that field to null.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;
import com.ixretix.polyhome.widget.SwitchButton;

public class CustomSceneEffectLanSheTouchTriggerFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectLanSheTouchTriggerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.air_scene_touch_feng_state_switch_bt, "field 'air_scene_touch_feng_state_switch_bt'");
        target.air_scene_touch_feng_state_switch_bt = finder.<SwitchButton>castView(view, R.id.air_scene_touch_feng_state_switch_bt, "field 'air_scene_touch_feng_state_switch_bt'");
    }

    @Override
    public void unbind(T target) {
        target.air_scene_touch_feng_state_switch_bt = null;
    }
}
