/*
 * Shows the touch-panel function choice screen, which holds a single switch. Unlike the other
 * scene screens, its title comes from a fixed string resource, not from the presenter.
 * getSwitchButton hands the bound switch to other code, which reads or sets its state. Going back
 * through the title bar presses back on the activity.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectLanSheTouchTriggerFragmentPresenter;
import com.ixretix.polyhome.widget.SwitchButton;

/**
 * 兰舍触控功能选择  Fragment
 */

@Presenter(CustomSceneEffectLanSheTouchTriggerFragmentPresenter.class)
public class CustomSceneEffectLanSheTouchTriggerFragment extends AppBaseFragment<CustomSceneEffectLanSheTouchTriggerFragmentPresenter> {
    @Bind(R.id.air_scene_touch_feng_state_switch_bt)
    SwitchButton air_scene_touch_feng_state_switch_bt;

    public static CustomSceneEffectLanSheTouchTriggerFragment getInstance() {
        CustomSceneEffectLanSheTouchTriggerFragment fragment = new CustomSceneEffectLanSheTouchTriggerFragment();
        return fragment;
    }


    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_scene_effect_lan_she_touch_trigger, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public String getTitle() {
        // Utils.appContext resolves the string, so the title does not depend on the fragment being
        // attached.
        return Utils.appContext.getString(R.string.function_choose);
    }

    @Override
    protected boolean onTitleLeftClick() {
        getActivity().onBackPressed();
        // Returns true only if the activity is still running after the back press.
        return getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * Returns null before binding or after unbind.
     */
    public SwitchButton getSwitchButton() {
        return air_scene_touch_feng_state_switch_bt;
    }
}
