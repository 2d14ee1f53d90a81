/*
 * Shows a grid of infrared transmit types for the device whose serial arrives in the "sn"
 * argument. onDataUpdate fills the grid with an InfraredListAdapter whose item clicks go to the
 * presenter. getSn exposes the serial read in initView.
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
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEditEffectTriggerRemoteForwardTypeFragmentPresenter;

import java.util.List;

@Presenter(CustomSceneEditEffectTriggerRemoteForwardTypeFragmentPresenter.class)
public class CustomSceneEditEffectTriggerRemoteForwardTypeFragment extends AppBaseFragment<CustomSceneEditEffectTriggerRemoteForwardTypeFragmentPresenter> {


    @Bind(R.id.gv)
    GridView mGv;
    private String sn;

    /**
     * The caller's bundle becomes the arguments and should hold "sn"; without it, getSn returns
     * null.
     */
    public static CustomSceneEditEffectTriggerRemoteForwardTypeFragment getInstance(Bundle bundle) {
        CustomSceneEditEffectTriggerRemoteForwardTypeFragment fragment = new CustomSceneEditEffectTriggerRemoteForwardTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_scene_effect_trigger_remote_forward_type, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        sn = getArguments().getString("sn");
    }

    /**
     * Returns false without going back when the activity is gone or finishing.
     */
    @Override
    protected boolean onTitleLeftClick() {
        if (getActivity() == null || getActivity().isFinishing())
            return false;
        getActivity().onBackPressed();
        return true;
    }

    @Override
    public String getTitle() {
        return getString(R.string.infrared_transmit);
    }


    private InfraredListAdapter mAdapter;

    public void onDataUpdate(List<HomeTypeEntity> dataList) {

        // After the first call, only a refresh is done. The later dataList is not passed on, so
        // only changes to the list the adapter was built with appear.
        if (mAdapter != null && mGv.getAdapter() != null) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new InfraredListAdapter(getActivity(), dataList);
            mAdapter.setOnDevicePageItemClickListener(getPresenter());
            mGv.setAdapter(mAdapter);
        }

    }

    public String getSn() {
        return sn;
    }
}
