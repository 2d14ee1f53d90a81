/*
 * Shows the device list of a touch-panel scene page in a non-scrolling list view, in one of two
 * modes. onDataReceive copies the devices into a kept list and shows them through the effect
 * adapter, created on the first call and only refreshed afterwards. onDataEditReceive copies into
 * a second kept list and always attaches a newly built edit adapter. Both register the presenter
 * for delete, switch and picker events. Going back through the title bar first empties the list
 * held by LanSheTouchSceneTriggerManager.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.CustomSceneEditLanSheTouchAdapter;
import com.ixretix.polyhome.adapter.CustomSceneEffectLanSheTouchAdapter;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.manager.LanSheTouchSceneTriggerManager;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectLanSheTouchFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 兰舍场景面板第一页
 */

@Presenter(CustomSceneEffectLanSheTouchFragmentPresenter.class)
public class CustomSceneEffectLanSheTouchFragment extends AppBaseFragment<CustomSceneEffectLanSheTouchFragmentPresenter> {
    @Bind(R.id.lan_touch_scene_list)
    NonScrollListView lan_touch_scene_list;

    /**
     * Only one of these two adapters is attached to the list at a time; getAdapter returns the
     * effect adapter even while the edit adapter is showing.
     */
    private CustomSceneEffectLanSheTouchAdapter adapter;
    private CustomSceneEditLanSheTouchAdapter editAdapter;

    public static CustomSceneEffectLanSheTouchFragment getInstance() {
        CustomSceneEffectLanSheTouchFragment fragment = new CustomSceneEffectLanSheTouchFragment();
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_scene_effect_lan_she_touch, null);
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
        // The right title click is handled only while the activity is still alive and the base
        // class handles it too.
        return (getActivity() != null && !getActivity().isFinishing()) && super.onTitleRightClick();
    }

    @Override
    protected boolean onTitleLeftClick() {
        LanSheTouchSceneTriggerManager.getInstance().clearList();
        getActivity().onBackPressed();
        // Returns true only if the activity is still running after the back press.
        return getActivity() != null && !getActivity().isFinishing();
    }


    private List<SaveSceneEntity.ParamBean.DeviceBean> tempList;

    public void onDataReceive(List<SaveSceneEntity.ParamBean.DeviceBean> list, boolean canSet) {
        // The same list object is cleared and refilled instead of being replaced, because the
        // effect adapter keeps the reference it was built with and only sees new data through it.
        if (tempList == null) {
            tempList = new ArrayList<>();
            tempList.addAll(list);
        } else {
            tempList.clear();
            tempList.addAll(list);
        }

        if (adapter == null) {
            // canSet is passed only at construction, so on later calls the value given has no
            // effect on the existing adapter.
            adapter = new CustomSceneEffectLanSheTouchAdapter(getActivity(), tempList, lan_touch_scene_list, canSet);
            lan_touch_scene_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
            // After the rows change, the adapter updates the list's height to match them.
            adapter.updateListHeight();
        }
        // The presenter is registered again on every call, not only when the adapter is created.
        adapter.registerOnDeleteLayoutClick(getPresenter());
        adapter.registerOnSwitchButtonClick(getPresenter());
        adapter.registerOnPickerChoosed(getPresenter());
    }

    private List<SaveSceneEntity.ParamBean.DeviceBean> tempEditList;

    public void onDataEditReceive(List<SaveSceneEntity.ParamBean.DeviceBean> list, boolean canSet) {
        if (tempEditList == null) {
            tempEditList = new ArrayList<>();
            tempEditList.addAll(list);
        } else {
            tempEditList.clear();
            tempEditList.addAll(list);
        }

        // A new edit adapter replaces whatever adapter the list had, including the effect adapter;
        // the adapter field is left unchanged.
        editAdapter = new CustomSceneEditLanSheTouchAdapter(getActivity(), tempEditList, lan_touch_scene_list);
        lan_touch_scene_list.setAdapter(editAdapter);
        // The height is computed after the adapter is attached, from the rows it now supplies.
        editAdapter.setListViewHeightBasedOnChildren(lan_touch_scene_list);

        editAdapter.registerOnDeleteLayoutClick(getPresenter());
        editAdapter.registerOnSwitchButtonClick(getPresenter());
        editAdapter.registerOnPickerChoosed(getPresenter());
    }

    public NonScrollListView getListView() {
        return lan_touch_scene_list;
    }

    public CustomSceneEffectLanSheTouchAdapter getAdapter() {
        return adapter;
    }
}
