/*
 * Shows a grid of infrared device types to pick from when a scene effect forwards an infrared
 * signal. initView keeps only the device entity from the arguments, which the presenter reads back
 * through getEntity. The presenter pushes the type list into onDataUpdate. The first call builds
 * the adapter and registers the presenter as item-click listener; later calls just notify the
 * existing adapter.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.InfraredListAdapter;
import com.ixretix.polyhome.entity.HomeTypeEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectTriggerRemoteForwardTypeFragmentPresenter;

import java.util.List;

@Presenter(CustomSceneEffectTriggerRemoteForwardTypeFragmentPresenter.class)
public class CustomSceneEffectTriggerRemoteForwardTypeFragment extends AppBaseFragment<CustomSceneEffectTriggerRemoteForwardTypeFragmentPresenter> {

    @Bind(R.id.gv)
    GridView mGv;
    private InfraredListAdapter mAdapter;

    private DeviceListEntity.DataEntity.ListEntity entity;

    public CustomSceneEffectTriggerRemoteForwardTypeFragment() {
    }

    public static CustomSceneEffectTriggerRemoteForwardTypeFragment getInstance(Bundle savedInstanceState) {
        CustomSceneEffectTriggerRemoteForwardTypeFragment fragment = new CustomSceneEffectTriggerRemoteForwardTypeFragment();
        fragment.setArguments(savedInstanceState);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_scene_effect_trigger_remote_forward_type, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Needs non-null arguments; a missing "entity" key leaves entity null for getEntity
        // callers.
        entity = (DeviceListEntity.DataEntity.ListEntity) bundle.getSerializable("entity");
    }

    @Override
    protected boolean onTitleLeftClick() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public String getTitle() {
        return getString(R.string.infrared_transmit);
    }

    /**
     * Once an adapter is attached, the list argument is ignored and only notifyDataSetChanged
     * runs. Updates therefore appear only if the list the adapter was built with has changed.
     */
    public void onDataUpdate(List<HomeTypeEntity> list) {
        if (mAdapter != null && mGv.getAdapter() != null) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new InfraredListAdapter(getActivity(), list);
            mAdapter.setOnDevicePageItemClickListener(getPresenter());
            mGv.setAdapter(mAdapter);
        }
    }

    public DeviceListEntity.DataEntity.ListEntity getEntity() {
        return entity;
    }
}
