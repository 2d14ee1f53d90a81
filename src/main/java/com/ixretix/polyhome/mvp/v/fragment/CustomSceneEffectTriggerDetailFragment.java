/*
 * Shows a list of environment-setting choices for a scene trigger. getInstance stores the trigger,
 * device serial, device way code, position and an optional map of trigger entries in the
 * fragment's arguments. onDataReceive attaches a simple list adapter once, with the presenter as
 * its item click listener, and later only refreshes it. Going back through the title bar or back()
 * presses back on the activity only while it is alive.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.PolySimpleListAdapter;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectTriggerDetailFragmentPresenter;

import java.util.HashMap;
import java.util.List;

@Presenter(CustomSceneEffectTriggerDetailFragmentPresenter.class)
public class CustomSceneEffectTriggerDetailFragment extends AppBaseFragment<CustomSceneEffectTriggerDetailFragmentPresenter> {

    public static CustomSceneEffectTriggerDetailFragment
    getInstance(String trigger, String sn, String code, int position, HashMap<Integer, SaveSceneEntity.ParamBean.TriggerBean> discoveryMap) {
        CustomSceneEffectTriggerDetailFragment fragment = new CustomSceneEffectTriggerDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_trigger", trigger);
        bundle.putString("device_sn", sn);
        bundle.putString("device_way", code);
        bundle.putInt("position", position);
        // The map is stored under discoveryMap only when it has entries, so a null or empty map
        // leaves the key out and code reading the arguments must treat a missing key as an empty
        // map.
        if (discoveryMap == null || discoveryMap.size() == 0) {
            fragment.setArguments(bundle);
        } else {
            bundle.putSerializable("discoveryMap", discoveryMap);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Bind(R.id.lv)
    ListView mLv;

    private PolySimpleListAdapter mAdapter;

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scene_trigger_discovery_setting_list, null);
    }

    @Override
    public String getTitle() {

        return getString(R.string.environment_setting);
    }

    @Override
    public boolean onTitleLeftClick() {
        // The activity is checked first so a press during teardown does nothing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
        }

        // Always reports the click as handled, whether or not back was pressed.
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }


    public void onDataReceive(List<String> list) {
        if (getActivity() != null) {
            // Only the first list reaches the adapter; later calls just notify it, so the list
            // passed then is not read.
            if (mAdapter != null && mLv.getAdapter() != null) {
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter = new PolySimpleListAdapter(getActivity(), list);
                mAdapter.setOnItemClickListener(getPresenter());
                mLv.setAdapter(mAdapter);
            }
        }

    }

    /**
     * Leaves this screen from code; it does nothing if the activity is gone or finishing.
     */
    public void back() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
        }
    }
}
