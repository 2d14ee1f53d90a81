/*
 * Shows the infrared keys chosen for one scene effect in a list where they can be edited. initView
 * reads a position, a device serial and a serialized device list from the arguments. When that
 * list is non-empty and its first entry has a key, showData turns each entry into a DeviceBean
 * kept in singleList. Both onKeyDataReceive overloads copy beans into tempList, build a new
 * CustomSceneRemoteKeyAdapter on it, and register the presenter for delete, switch, remote and
 * picker events.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.CustomSceneRemoteKeyAdapter;
import com.ixretix.polyhome.entity.RemoteDeviceTempEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEditEffectTriggerRemoteForwardFragmentPresenter;
import com.ixretix.polyhome.utils.InfraredKeyHelper;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.ArrayList;
import java.util.List;

@Presenter(CustomSceneEditEffectTriggerRemoteForwardFragmentPresenter.class)
public class CustomSceneEditEffectTriggerRemoteForwardFragment extends AppBaseFragment<CustomSceneEditEffectTriggerRemoteForwardFragmentPresenter> {


    @Bind(R.id.lv_choosed_key)
    NonScrollListView lvChoosedKey;
    private int position;
    private String sn;
    private List<DeviceListEntity.DataEntity.ListEntity> remoteKeyList;
    @Bind(R.id.right_group_add)
    AutoFrameLayout rightGroupAdd;

    /**
     * The bundle is used as given, so it must hold "position", "sn" and "list" for initView.
     */
    public static CustomSceneEditEffectTriggerRemoteForwardFragment getInstance(Bundle bundle) {

        CustomSceneEditEffectTriggerRemoteForwardFragment remoteFragment = new CustomSceneEditEffectTriggerRemoteForwardFragment();
        remoteFragment.setArguments(bundle);
        return remoteFragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_scene_effect_trigger_forward, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        position = arguments.getInt("position");
        sn = arguments.getString("sn");
        // The cast is unchecked; a list with another element type fails only when its items are
        // read.
        remoteKeyList = (List<DeviceListEntity.DataEntity.ListEntity>) arguments.getSerializable("list");
        // 已经设置过的
        if (remoteKeyList != null && remoteKeyList.size() != 0) {
            // Only the first entry's key is checked: if it is empty, nothing is shown, even when
            // later entries have keys.
            if (!TextUtils.isEmpty(remoteKeyList.get(0).getKey())) {
                showData();

            }
        }


    }

    private List<RemoteDeviceTempEntity.ParamBean.DeviceBean> singleList = new ArrayList<>();

    /**
     * Delay strings are milliseconds as decimal text. An empty one counts as 0, and a non-numeric
     * one makes Integer.parseInt throw NumberFormatException. The picker text is whole seconds.
     * The index equals the seconds up to 60 and is seconds / 5 + 4 above that. So "120000" gives
     * picker "120" and index 28, and "30000" gives 30 for both.
     */
    private void showData() {
        List<RemoteDeviceTempEntity.ParamBean.DeviceBean> remoteEntities_temp = new ArrayList<>();
        for (int i = 0; i < remoteKeyList.size(); i++) {
            DeviceListEntity.DataEntity.ListEntity dl = remoteKeyList.get(i);
            String mac_temp = dl.getSn();
            String key_temp = dl.getKey();
            String delayTime_temp = dl.getDelaytime();
            String pickData_temp = (Integer.parseInt(TextUtils.isEmpty(delayTime_temp) ? "0" : delayTime_temp) / 1000) + "";

            int delayIndex_temp = 0;
            if (Integer.parseInt(TextUtils.isEmpty(delayTime_temp) ? "0" : delayTime_temp) / 1000 <= 60) {
                delayIndex_temp = Integer.parseInt(TextUtils.isEmpty(delayTime_temp) ? "0" : delayTime_temp) / 1000;
            } else {
                delayIndex_temp = (Integer.parseInt(TextUtils.isEmpty(delayTime_temp) ? "0" : delayTime_temp) / 1000) / 5 + 4;
            }
            RemoteDeviceTempEntity.ParamBean.DeviceBean deviceBean = new RemoteDeviceTempEntity.ParamBean.DeviceBean();
            deviceBean.setKey(key_temp);
            // An entry without its own serial falls back to the serial from the arguments.
            deviceBean.setSn(TextUtils.isEmpty(mac_temp) ? sn : mac_temp);
            deviceBean.setPickerData(pickData_temp);
            deviceBean.setState("1");
            deviceBean.setWay("1");
            deviceBean.setIndex(delayIndex_temp);
            deviceBean.setType("remoteforward");
            // An empty key is looked up as key 0, and a non-numeric one throws
            // NumberFormatException.
            deviceBean.setRemoteName(InfraredKeyHelper.INSTANCE.getRemoteControlByKey(Integer.parseInt(TextUtils.isEmpty(key_temp) ? "0" : key_temp)));
            deviceBean.setKeyName(InfraredKeyHelper.INSTANCE.getKeyName(Integer.parseInt(TextUtils.isEmpty(key_temp) ? "0" : key_temp)));
            // A zero-second delay, including an empty delay string, leaves the switch off.
            if ("0".equals(pickData_temp)) {
                deviceBean.setSwitchButtonOpen(false);
            } else {
                deviceBean.setSwitchButtonOpen(true);
            }
            remoteEntities_temp.add(deviceBean);
            // singleList is appended to and never cleared here, so the public onKeyDataReceive
            // later redraws from these same beans.
            singleList.add(deviceBean);
        }
        onKeyDataReceive(remoteEntities_temp);

    }

    public int getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.choosed_button);
    }

    @Override
    protected boolean onTitleLeftClick() {

        // Returns false without going back when the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing())
            return false;
        getActivity().onBackPressed();
        return true;
    }

    /**
     * Uses the same guard as the left button; otherwise the base class handles the click.
     */
    @Override
    protected boolean onTitleRightClick() {
        if (getActivity() == null || getActivity().isFinishing())
            return false;

        return super.onTitleRightClick();
    }


    private CustomSceneRemoteKeyAdapter adapter;

    private List<RemoteDeviceTempEntity.ParamBean.DeviceBean> tempList;

    private void onKeyDataReceive(List<RemoteDeviceTempEntity.ParamBean.DeviceBean> remoteEntities_temp) {
        // tempList is a separate list, so clearing it leaves the caller's list and singleList
        // intact, though the bean objects are shared with them.
        if (tempList == null) {
            tempList = new ArrayList<>();
            tempList.addAll(remoteEntities_temp);
        } else {
            tempList.clear();
            tempList.addAll(remoteEntities_temp);

        }

        adapter = new CustomSceneRemoteKeyAdapter(getActivity(), tempList, lvChoosedKey);
        lvChoosedKey.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.registerOnDeleteLayoutClick(getPresenter());
        adapter.registerOnSwitchButtonClick(getPresenter());
        adapter.registerOnRemoteLayoutClick(getPresenter());
        adapter.registerOnPickerChoosed(getPresenter());
    }

    /**
     * Rebuilds from singleList instead of an argument, so changes made to the list from
     * getSingleList show after this call. getAdapter returns a different adapter afterwards.
     */
    public void onKeyDataReceive() {
        if (tempList == null) {
            tempList = new ArrayList<>();
            tempList.addAll(singleList);
        } else {
            tempList.clear();
            tempList.addAll(singleList);

        }

        adapter = new CustomSceneRemoteKeyAdapter(getActivity(), tempList, lvChoosedKey);
        lvChoosedKey.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.registerOnDeleteLayoutClick(getPresenter());
        adapter.registerOnSwitchButtonClick(getPresenter());
        adapter.registerOnRemoteLayoutClick(getPresenter());
        adapter.registerOnPickerChoosed(getPresenter());
    }

    public CustomSceneRemoteKeyAdapter getAdapter() {
        return adapter;
    }

    public String getSn() {
        return sn;
    }

    public List<RemoteDeviceTempEntity.ParamBean.DeviceBean> getSingleList() {
        return singleList;
    }
}
