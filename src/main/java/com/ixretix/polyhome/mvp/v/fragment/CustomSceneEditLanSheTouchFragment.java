/*
 * Lists the devices of a scene being edited in a list that does not scroll by itself, and wires
 * each row's delete, switch and picker events back to the presenter. The presenter supplies the
 * title and pushes rows through onDataEditReceive. Afterwards it can reach the list and adapter
 * through the two getters. Leaving with the left title button first clears the shared
 * LanSheTouchSceneTriggerManager list.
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
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.manager.LanSheTouchSceneTriggerManager;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEditLanSheTouchFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

@Presenter(CustomSceneEditLanSheTouchFragmentPresenter.class)
public class CustomSceneEditLanSheTouchFragment extends
        AppBaseFragment<CustomSceneEditLanSheTouchFragmentPresenter> {

    @Bind(R.id.lan_touch_scene_list)
    NonScrollListView lan_touch_scene_list;

    /**
     * The fragment's own copy of the last received rows, reused across calls and refilled rather
     * than replaced.
     */
    private List<SaveSceneEntity.ParamBean.DeviceBean> tempEditList;
    private CustomSceneEditLanSheTouchAdapter editAdapter;

    public static CustomSceneEditLanSheTouchFragment getInstance() {
        return new CustomSceneEditLanSheTouchFragment();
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
        // Returns false without the base handling once the activity is gone or finishing.
        return getActivity() == null || getActivity().isFinishing() ? false :
                super.onTitleRightClick();
    }

    @Override
    protected boolean onTitleLeftClick() {
        // The shared manager list is cleared before navigating back. The result is true only if
        // the activity is still present and not finishing after the back press.
        LanSheTouchSceneTriggerManager.getInstance().clearList();
        getActivity().onBackPressed();
        return getActivity() == null || getActivity().isFinishing() ? false : true;
    }

    public void onDataEditReceive(List<SaveSceneEntity.ParamBean.DeviceBean> list, boolean
            isCustom) {
        if (tempEditList == null) {
            tempEditList = new ArrayList<>();
            tempEditList.addAll(list);
        } else {
            tempEditList.clear();
            tempEditList.addAll(list);
        }
        // A new adapter is made on every call, so the three listener registrations below must
        // follow each time. The height is set after setAdapter so that it covers the new rows.
        editAdapter = new CustomSceneEditLanSheTouchAdapter(getActivity(), tempEditList,
                lan_touch_scene_list);
        lan_touch_scene_list.setAdapter(editAdapter);
        editAdapter.setListViewHeightBasedOnChildren(lan_touch_scene_list);

        editAdapter.registerOnDeleteLayoutClick(getPresenter());
        editAdapter.registerOnSwitchButtonClick(getPresenter());
        editAdapter.registerOnPickerChoosed(getPresenter());
    }

    public NonScrollListView getListView() {
        return lan_touch_scene_list;
    }

    public CustomSceneEditLanSheTouchAdapter getEditAdapter() {
        return editAdapter;
    }
}
