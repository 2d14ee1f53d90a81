/*
 * Shows a simple list of text options for a temperature and humidity sensor trigger in a custom
 * scene. The presenter handles item clicks and can close the page through back. getInstance packs
 * the trigger key, device sn and way, position and an optional map of existing trigger beans into
 * the arguments. initView reads none of them. onDataReceive builds the adapter on first use and
 * only notifies it afterwards.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.ixretix.corelib.interfaces.IAbsClick;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.PolySimpleListAdapter;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectTriggerTemAndHumSensorFragmentPresenter;

import java.util.HashMap;
import java.util.List;

@Presenter(CustomSceneEffectTriggerTemAndHumSensorFragmentPresenter.class)
public class CustomSceneEffectTriggerTemAndHumSensorFragment extends AppBaseFragment<CustomSceneEffectTriggerTemAndHumSensorFragmentPresenter> {

    @Bind(R.id.lv)
    ListView mLv;
    private PolySimpleListAdapter mAdapter;

    public CustomSceneEffectTriggerTemAndHumSensorFragment() {
    }

    public static CustomSceneEffectTriggerTemAndHumSensorFragment getInstance(String trigger,
                                                                              String sn,
                                                                              String way,
                                                                              int position,
                                                                              HashMap<Integer, SaveSceneEntity.ParamBean.TriggerBean> discoveryMap) {
        CustomSceneEffectTriggerTemAndHumSensorFragment fragment = new CustomSceneEffectTriggerTemAndHumSensorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_trigger", trigger);
        bundle.putString("device_sn", sn);
        bundle.putString("device_way", way);
        bundle.putInt("position", position);
        // The map is stored only when it is non-null and non-empty, so any reader of
        // "discoveryMap" must treat a missing entry as both cases.
        if (discoveryMap != null && discoveryMap.size() != 0) {
            bundle.putSerializable("discoveryMap", discoveryMap);
        }
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scene_trigger_discovery_setting_list, null);
    }


    @Override
    public String getTitle() {
        return getString(R.string.environment_setting);
    }

    /**
     * Always returns true, even when no back press was dispatched because the activity is gone or
     * finishing.
     */
    @Override
    public boolean onTitleLeftClick() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
        }
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * Does nothing while detached, since the adapter needs the activity as context. Once an
     * adapter exists, a later list is ignored and only notifyDataSetChanged runs.
     */
    public void onDataReceive(List<String> list) {
        if (getActivity() != null) {
            if (mAdapter != null && mLv.getAdapter() != null) {
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter = new PolySimpleListAdapter(getActivity(), list);
                // The presenter must implement IAbsClick; otherwise this cast throws
                // ClassCastException when the adapter is first built.
                mAdapter.setOnItemClickListener((IAbsClick) getPresenter());
                mLv.setAdapter(mAdapter);
            }
        }
    }

    /**
     * Lets the presenter close this page, skipping the back press when the activity is absent or
     * finishing.
     */
    public void back() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
        }
    }


}
