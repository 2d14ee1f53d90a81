/*
 * Shows a simple list of options for a scene's environment trigger. getInstance packs the trigger
 * key, device serial, device way, position and a one-entry trigger map into the arguments, for the
 * presenter to read. initView does nothing, so the list stays empty until the presenter calls
 * onDataReceive with strings. Item clicks go to the presenter, which must implement IAbsClick, and
 * it can close the screen with back.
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
import com.ixretix.polyhome.mvp.p.fragment.EditSceneEffectTriggerDetailDiscoveryFragmentPresenter;

import java.util.HashMap;
import java.util.List;

@Presenter(EditSceneEffectTriggerDetailDiscoveryFragmentPresenter.class)
public class EditSceneEffectTriggerDetailDiscoveryFragment extends AppBaseFragment<EditSceneEffectTriggerDetailDiscoveryFragmentPresenter> {

    @Bind(R.id.lv)
    ListView mLv;
    private PolySimpleListAdapter mAdapter;

    /**
     * Builds a TriggerBean from condition, paramtype and value and keys it by position. For
     * example, position 2 gives a map with the single entry 2 mapped to that bean. The map is
     * stored as a Serializable under "discoveryMap".
     */
    public static EditSceneEffectTriggerDetailDiscoveryFragment getInstance(String key, String deviceSn, String deviceWay, int position, String conditon, String paramtype, String value) {
        EditSceneEffectTriggerDetailDiscoveryFragment fragment = new EditSceneEffectTriggerDetailDiscoveryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_trigger", key);
        bundle.putString("device_sn", deviceSn);
        bundle.putString("device_way", deviceWay);
        bundle.putInt("position", position);

        HashMap<Integer, SaveSceneEntity.ParamBean.TriggerBean> discoveryMap = new HashMap<>();
        SaveSceneEntity.ParamBean.TriggerBean triggerBean = new SaveSceneEntity.ParamBean.TriggerBean();
        triggerBean.setCondition(conditon);
        triggerBean.setParamtype(paramtype);
        triggerBean.setValue(value);
        discoveryMap.put(position, triggerBean);
        if (discoveryMap.size() == 0) {
            fragment.setArguments(bundle);
        } else {
            bundle.putSerializable("discoveryMap", discoveryMap);
            fragment.setArguments(bundle);
        }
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

    @Override
    public boolean onTitleLeftClick() {
        // Back is forwarded only while an activity is attached and not finishing; the click always
        // counts as handled.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
        }
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * Returns early once the fragment is detached. The first call creates the adapter over
     * dataList and attaches it with the presenter as click listener. Later calls only refresh it,
     * so updates must be made to that same list, because a different list passed later is ignored.
     */
    public void onDataReceive(List<String> dataList) {
        if (getActivity() == null) return;
        if (mAdapter != null && mLv.getAdapter() != null) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new PolySimpleListAdapter(getActivity(), dataList);
            // The cast throws ClassCastException if the presenter does not implement IAbsClick.
            mAdapter.setOnItemClickListener((IAbsClick) getPresenter());
            mLv.setAdapter(mAdapter);
        }
    }

    /**
     * Same guarded back navigation as the title button, for the presenter to call after a choice.
     */
    public void back() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
        }
    }
}
