/*
 * Shows the list of remote keys chosen for a scene effect and routes every adapter event to its
 * presenter. initView reads the position and device entity from the arguments. If
 * RemoteKeyDataManager already holds a non-empty key list, initView passes it straight to
 * onKeyDataReceive, which the presenter can also call later with fresh data. onKeyDataReceive
 * keeps one list owned by the fragment and builds the adapter around it only once. The presenter
 * reads position, entity and the adapter back through the getters.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.CustomSceneRemoteKeyAdapter;
import com.ixretix.polyhome.entity.RemoteDeviceTempEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.RemoteKeyDataManager;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectTriggerRemoteForwardFragmentPresenter;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.ArrayList;
import java.util.List;

@Presenter(CustomSceneEffectTriggerRemoteForwardFragmentPresenter.class)
public class CustomSceneEffectTriggerRemoteForwardFragment extends AppBaseFragment<CustomSceneEffectTriggerRemoteForwardFragmentPresenter> {

    @Bind(R.id.lv_choosed_key)
    NonScrollListView lvChoosedKey;
    @Bind(R.id.right_group_add)
    AutoFrameLayout rightGroupAdd;
    /**
     * The adapter is handed this same list object, so later updates clear and refill it in place
     * rather than replacing it.
     */
    private List<RemoteDeviceTempEntity.ParamBean.DeviceBean> tempList;
    private int position;
    private CustomSceneRemoteKeyAdapter adapter;
    private DeviceListEntity.DataEntity.ListEntity entity;
    private String sn;

    public CustomSceneEffectTriggerRemoteForwardFragment() {
    }

    public static CustomSceneEffectTriggerRemoteForwardFragment getInstance(Bundle savedInstanceState) {
        CustomSceneEffectTriggerRemoteForwardFragment fragment = new CustomSceneEffectTriggerRemoteForwardFragment();
        fragment.setArguments(savedInstanceState);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_scene_effect_trigger_forward, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // getArguments() must be non-null here, so getInstance needs a non-null Bundle. A missing
        // "position" key reads as 0.
        position = bundle.getInt("position");
        entity = (DeviceListEntity.DataEntity.ListEntity) bundle.getSerializable("entity");

        // Only existing, non-empty key data is shown at start-up; otherwise the list stays without
        // an adapter until onKeyDataReceive is called.
        if (RemoteKeyDataManager.getInstance().getRemoteKeyData() != null
                && RemoteKeyDataManager.getInstance().getRemoteKeyData().size() != 0) {
            onKeyDataReceive(RemoteKeyDataManager.getInstance().getRemoteKeyData());
        }
    }

    public int getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.choose_keys);
    }

    @Override
    protected boolean onTitleLeftClick() {
        // Returns true only when back was dispatched to a live activity; false reports the click
        // as unhandled.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onTitleRightClick() {
        // Runs the base handling only while the activity exists and is not finishing; otherwise
        // reports false without calling it.
        if (getActivity() != null && !getActivity().isFinishing()) {
            return super.onTitleRightClick();
        }
        return false;
    }

    public DeviceListEntity.DataEntity.ListEntity getEntity() {
        return entity;
    }

    /**
     * The first call needs lvChoosedKey bound, since it sets the new adapter on it. Later calls
     * copy the incoming keys into tempList and notify the existing adapter.
     */
    public void onKeyDataReceive(List<RemoteDeviceTempEntity.ParamBean.DeviceBean> list) {
        if (tempList == null) {
            tempList = new ArrayList<>();
            tempList.addAll(list);
        } else {
            tempList.clear();
            tempList.addAll(list);
        }
        if (adapter == null) {
            adapter = new CustomSceneRemoteKeyAdapter(getActivity(), tempList, lvChoosedKey);
            lvChoosedKey.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The four listeners are set again on every call, not only when the adapter is created, so
        // the current presenter stays wired after each data update.
        adapter.registerOnDeleteLayoutClick(getPresenter());
        adapter.registerOnSwitchButtonClick(getPresenter());
        adapter.registerOnRemoteLayoutClick(getPresenter());
        adapter.registerOnPickerChoosed(getPresenter());
    }


    public CustomSceneRemoteKeyAdapter getAdapter() {
        return adapter;
    }
}
