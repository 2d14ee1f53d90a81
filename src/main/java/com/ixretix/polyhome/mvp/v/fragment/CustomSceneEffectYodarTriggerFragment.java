/*
 * Shows a fixed function-choice page for a scene effect. It takes no arguments, binds no fields
 * and has an empty initView, so beyond inflating the layout this class supplies only the title and
 * back handling.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectYodarTriggerFramentPresenter;

@Presenter(CustomSceneEffectYodarTriggerFramentPresenter.class)
public class CustomSceneEffectYodarTriggerFragment extends AppBaseFragment<CustomSceneEffectYodarTriggerFramentPresenter> {

    public CustomSceneEffectYodarTriggerFragment() {
    }

    public static CustomSceneEffectYodarTriggerFragment getInstance() {
        CustomSceneEffectYodarTriggerFragment fragment = new CustomSceneEffectYodarTriggerFragment();
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_scene_effect_yodar_trigger, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public String getTitle() {
        // Reads the title through Utils.appContext instead of the fragment's resources, so it
        // works without an attached fragment.
        return Utils.appContext.getString(R.string.function_choose);
    }

    @Override
    protected boolean onTitleLeftClick() {
        // Back is dispatched before any null check, so an attached activity is required. The
        // return value then reports whether that activity is still present and not finishing.
        getActivity().onBackPressed();
        return (getActivity() != null && !getActivity().isFinishing());
    }

}
