/*
 * Shows a list of scene device entries through a CustomSceneEffectDaIkinAdapter and connects the
 * adapter's delete, switch, picker and address callbacks to the presenter. Data arrives through
 * onDataReceive, which refills a single list that the adapter reads from. Leaving through the left
 * title button first clears the scene list held by DaJinAirSceneManager.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.CustomSceneEffectDaIkinAdapter;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.manager.DaJinAirSceneManager;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectDaIkinFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

@Presenter(CustomSceneEffectDaIkinFragmentPresenter.class)
public class CustomSceneEffectDaIkinFragment extends AppBaseFragment<CustomSceneEffectDaIkinFragmentPresenter> {
    @Bind(R.id.da_ikin_scene_list)
    NonScrollListView da_ikin_scene_list;
    private List<SaveSceneEntity.ParamBean.DeviceBean> tempList;
    private List<SaveSceneEntity.ParamBean.DeviceBean> tempEditList;
    private CustomSceneEffectDaIkinAdapter customAdapter;


    public static CustomSceneEffectDaIkinFragment getInstance() {
        CustomSceneEffectDaIkinFragment fragment = new CustomSceneEffectDaIkinFragment();
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_scene_effect_da_ikin, null);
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
        return getActivity() == null || getActivity().isFinishing() ? false : super.onTitleRightClick();
    }

    @Override
    protected boolean onTitleLeftClick() {
        // This runs before onBackPressed, so the manager's list is already empty when back
        // handling starts.
        DaJinAirSceneManager.getInstance().clearSceneList();
        getActivity().onBackPressed();
        return getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * Copies addrList into tempList, and after the first call reuses the same list object so the
     * adapter built on it sees the new contents without being rebuilt. isCustom only takes effect
     * on the first call, when the adapter is created; later calls keep the adapter's original
     * flag. A null addrList throws NullPointerException from addAll.
     */
    public void onDataReceive(List<SaveSceneEntity.ParamBean.DeviceBean> addrList, boolean isCustom) {
        if (tempList == null) {
            tempList = new ArrayList<>();
            tempList.addAll(addrList);
        } else {
            tempList.clear();
            tempList.addAll(addrList);
        }
        if (customAdapter == null) {
            customAdapter = new CustomSceneEffectDaIkinAdapter(getActivity(), tempList, da_ikin_scene_list, isCustom);
            da_ikin_scene_list.setAdapter(customAdapter);
        } else {
            // On later calls the existing adapter is notified of the new contents, and then
            // updateListHeight is called on it.
            customAdapter.notifyDataSetChanged();
            customAdapter.updateListHeight();
        }
        // The presenter is registered for all four callbacks on every call, not only when the
        // adapter is created.
        customAdapter.registerOnDeleteLayoutClick(getPresenter());
        customAdapter.registerOnSwitchButtonClick(getPresenter());
        customAdapter.registerOnPickerChoosed(getPresenter());
        customAdapter.registerOnAddrLayoutClick(getPresenter());
    }
}
