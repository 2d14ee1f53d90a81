/*
 * Displays the scene effect rows for an air cleaner while a custom scene is added or edited. The
 * presenter supplies rows through onDataReceive for the add flow or onDataEditReceive for the edit
 * flow. Each path puts its own adapter on the same list and registers the presenter for delete,
 * switch and picker events. The title also comes from the presenter, and leaving through the left
 * title button empties the trigger manager's list first.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.CustomSceneEditYXAirCleanerAdapter;
import com.ixretix.polyhome.adapter.CustomSceneEffectYXAirCleanerAdapter;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.manager.YXAirCleanerSceneTriggerManager;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectAirCleanerFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 空气净化器（YX）定制场景添加（或编辑）效果
 */
@Presenter(CustomSceneEffectAirCleanerFragmentPresenter.class)
public class CustomSceneEffectAirCleanerFragment extends AppBaseFragment<CustomSceneEffectAirCleanerFragmentPresenter> {

    @Bind(R.id.yx_air_cleaner_scene_list)
    NonScrollListView yx_air_cleaner_scene_list;//场景效果显示列表
    /**
     * Holds the add-flow rows. This one instance is passed to the adapter once and is then
     * refilled in place on later calls.
     */
    private List<SaveSceneEntity.ParamBean.DeviceBean> tempList;
    /**
     * Holds the edit-flow rows, refilled in place before each new edit adapter is made.
     */
    private List<SaveSceneEntity.ParamBean.DeviceBean> tempEditList;
    private CustomSceneEffectYXAirCleanerAdapter adapter;//第一次进入列表相配置器
    private CustomSceneEditYXAirCleanerAdapter editAdapter;//列表相配置器


    public static CustomSceneEffectAirCleanerFragment getInstance() {
        CustomSceneEffectAirCleanerFragment editSceneFragment = new CustomSceneEffectAirCleanerFragment();
        return editSceneFragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_scene_effect_yx_air_cleaner, null);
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
        // Defers to the base handling only while the activity exists and is not finishing;
        // otherwise it reports false.
        return getActivity() != null && !getActivity().isFinishing() ? super.onTitleRightClick() : false;
    }

    @Override
    protected boolean onTitleLeftClick() {
        // The list is cleared before the back press, so no rows from this screen stay in the
        // manager after leaving.
        YXAirCleanerSceneTriggerManager.getInstance().clearList();
        getActivity().onBackPressed();
        return getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * 回调方法，第一次进入时
     */
    public void onDataReceive(List<SaveSceneEntity.ParamBean.DeviceBean> touchList, boolean isCustom) {
        if (tempList == null) {
            tempList = new ArrayList<>();
            tempList.addAll(touchList);
        } else {
            tempList.clear();
            tempList.addAll(touchList);
        }
        // The first call builds the adapter and attaches it. Later calls reuse it, redraw and
        // update the list height, so isCustom only takes effect on the first call.
        if (adapter == null) {
            adapter = new CustomSceneEffectYXAirCleanerAdapter(getActivity(), tempList, yx_air_cleaner_scene_list, isCustom);
            yx_air_cleaner_scene_list.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
            adapter.updateListHeight();
        }
        // The listeners are registered again on every call, including when the adapter is reused.
        adapter.registerOnDeleteLayoutClick(getPresenter());
        adapter.registerOnSwitchButtonClick(getPresenter());
        adapter.registerOnPickerChoosed(getPresenter());
    }

    /**
     * 修改界面第一次进入时的回调方法
     *
     * @param touchList 获取的结构体
     * @param isCustom  是否自定义界面
     */
    public void onDataEditReceive(List<SaveSceneEntity.ParamBean.DeviceBean> touchList, boolean isCustom) {
        if (tempEditList == null) {
            tempEditList = new ArrayList<>();
            tempEditList.addAll(touchList);
        } else {
            tempEditList.clear();
            tempEditList.addAll(touchList);
        }
        // Unlike the add path, every call builds a new edit adapter and replaces whatever adapter
        // the list had. The height is set after setAdapter so that it is computed with the new
        // adapter in place.
        editAdapter = new CustomSceneEditYXAirCleanerAdapter(getActivity(), tempEditList, yx_air_cleaner_scene_list);
        yx_air_cleaner_scene_list.setAdapter(editAdapter);
        editAdapter.setListViewHeightBasedOnChildren(yx_air_cleaner_scene_list);
        editAdapter.registerOnDeleteLayoutClick(getPresenter());
        editAdapter.registerOnSwitchButtonClick(getPresenter());
        editAdapter.registerOnPickerChoosed(getPresenter());
    }
}
