/*
 * Screen holding one non-scrolling list for a scene effect, with its title supplied by the
 * presenter. It inflates its layout, leaves initView empty, and handles the two title-bar buttons.
 * The left button triggers back navigation. The right button is handed to the base fragment only
 * while the hosting activity is alive.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectDaIkinAirFragmentPresenter;

import java.util.List;

@Presenter(CustomSceneEffectDaIkinAirFragmentPresenter.class)
public class CustomSceneEffectDaIkinAirFragment extends AppBaseFragment<CustomSceneEffectDaIkinAirFragmentPresenter> {
    @Bind(R.id.da_ikin_air_scene_list)
    NonScrollListView da_ikin_air_scene_list;
    private List<SaveSceneEntity.ParamBean.DeviceBean> tempList;
    private List<SaveSceneEntity.ParamBean.DeviceBean> tempEditList;


    public static CustomSceneEffectDaIkinAirFragment getInstance() {
        CustomSceneEffectDaIkinAirFragment fragment = new CustomSceneEffectDaIkinAirFragment();
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_scene_effect_da_ikin_air, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public String getTitle() {
        return getPresenter().getTitle();
    }

    @Override
    protected boolean onTitleRightClick() {
        // When no activity is attached or it is finishing, this returns false without calling the
        // base handler, so no right-button action runs on a closing screen.
        return getActivity() == null || getActivity().isFinishing() ? false : super.onTitleRightClick();
    }

    @Override
    protected boolean onTitleLeftClick() {
        getActivity().onBackPressed();
        // Reports whether the activity is still present and not finishing after the back press.
        return getActivity() != null && !getActivity().isFinishing();
    }
}
