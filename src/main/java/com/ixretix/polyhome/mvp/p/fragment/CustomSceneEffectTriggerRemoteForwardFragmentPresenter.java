/*
 * Keeps a scene's infrared keys for one remote-forward device in the shared RemoteKeyDataManager.
 * initData subscribes to RxBus, so keys picked on the chooser are appended and redrawn. The "+"
 * and a tap on a key both open the chooser for this device. The delete, switch and picker
 * callbacks change the list by row position, so the manager's order must match the adapter's rows.
 * onDestroyView sends the whole list with the view's position unless the activity is finishing.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.CustomSceneRemoteKeyAdapter;
import com.ixretix.polyhome.entity.RemoteDeviceTempEntity;
import com.ixretix.polyhome.entity.event.RemoteControlKeyDataListEvent;
import com.ixretix.polyhome.entity.event.RemoteControlKeyEvent1;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.RemoteKeyDataManager;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerRemoteForwardFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerRemoteForwardTypeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The infrared keys a new scene sends through a remote-forward device. "+" (or a key's name) opens
 * the remote chooser, whose picked key (RemoteControlKeyEvent1) is added; each key gets an optional
 * delay. The keys live in RemoteKeyDataManager; on leaving, the scene's effect screen is told
 * (RemoteControlKeyDataListEvent) to take them.
 */
public class CustomSceneEffectTriggerRemoteForwardFragmentPresenter
        extends AppBaseFragmentPresenter<CustomSceneEffectTriggerRemoteForwardFragment>
        implements CustomSceneRemoteKeyAdapter.onDeleteLayoutClick, CustomSceneRemoteKeyAdapter.onSwitchButtonClick,
        CustomSceneRemoteKeyAdapter.onRemoteLayoutClick, CustomSceneRemoteKeyAdapter.onPickerChoosed {

    @Override
    public void initData(Bundle savedInstanceState) {
        // The subscription is made in initData, so a key picked while the chooser covers this
        // screen is still received.
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof RemoteControlKeyEvent1) {
                addKey((RemoteControlKeyEvent1) o);
            }
        }));
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
    }

    private void addKey(RemoteControlKeyEvent1 event) {
        // The new key takes its sn and way from this screen's device, not from the event.
        DeviceListEntity.DataEntity.ListEntity device = getView().getEntity();
        RemoteKeyDataManager.getInstance().saveData(newKey(device.getSn(), device.getWay(), event));
        // Redraws from the manager's list after each change.
        getView().onKeyDataReceive(keys());
    }

    /**
     * One key of a remote-forward device, sent at once ("0" s delay) until a delay is set.
     */
    static RemoteDeviceTempEntity.ParamBean.DeviceBean newKey(String sn, String way, RemoteControlKeyEvent1 event) {
        RemoteDeviceTempEntity.ParamBean.DeviceBean key = new RemoteDeviceTempEntity.ParamBean.DeviceBean();
        key.setSn(sn);
        // An empty way defaults to "1".
        key.setWay(TextUtils.isEmpty(way) ? "1" : way);
        key.setType("remoteforward");
        key.setState("1");
        key.setKey(String.valueOf(event.getKey()));
        key.setKeyName(event.getKeyName());
        key.setRemoteName(event.getRemoteName());
        // A delay of "0", picker row 0 and the switch off together mean a key with no delay;
        // onSwitchButtonClick returns a key to this state.
        key.setPickerData("0");
        key.setIndex(0);
        key.setSwitchButtonOpen(false);
        return key;
    }

    private static List<RemoteDeviceTempEntity.ParamBean.DeviceBean> keys() {
        List<RemoteDeviceTempEntity.ParamBean.DeviceBean> keys = RemoteKeyDataManager.getInstance().getRemoteKeyData();
        // A null list reads as empty, so the view always receives a list.
        return keys == null ? new ArrayList<>() : keys;
    }

    @OnClick(R.id.right_group_add)
    public void onClick(View view) {
        chooseKey();
    }

    private void chooseKey() {
        Bundle bundle = new Bundle();
        // The chooser receives this device under "entity".
        bundle.putSerializable("entity", getView().getEntity());
        RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), CustomSceneEffectTriggerRemoteForwardTypeFragment.getInstance(bundle)));
    }

    @Override
    public void onRemoteLayoutClick(RemoteDeviceTempEntity.ParamBean.DeviceBean item, int position) {
        // Tapping a key opens the chooser to add another key; the tapped key itself is left
        // unchanged.
        chooseKey();
    }

    @Override
    public void onDeleteLayoutClicked(RemoteDeviceTempEntity.ParamBean.DeviceBean item, int position) {
        RemoteKeyDataManager.getInstance().deleteRemoteKey(position);
        getView().onKeyDataReceive(keys());
    }

    /**
     * Switching the delay off sends the key at once again.
     */
    @Override
    public void onSwitchButtonClick(boolean isChecked, int position, RemoteDeviceTempEntity.ParamBean.DeviceBean item,
                                    WheelCurvedPicker picker, LinearLayout pickerLayout) {
        RemoteKeyDataManager.getInstance().updateData(position, isChecked);
        pickerLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (!isChecked) {
            // Resets the stored delay to row 0 and "0", so a hidden picker cannot leave a delay
            // behind.
            RemoteKeyDataManager.getInstance().updateData(position, 0, "0");
            picker.setItemIndex(0);
        }
    }

    @Override
    public void onPickerChoose(RemoteDeviceTempEntity.ParamBean.DeviceBean item, int index, String data, int position) {
        // data is the picker row's text and is stored as it is, with no unit conversion.
        RemoteKeyDataManager.getInstance().updateData(position, index, data);
    }

    @Override
    public void onDestroyView() {
        // Leaving hands the keys over; none left (or the scene is being closed) hands nothing.
        List<RemoteDeviceTempEntity.ParamBean.DeviceBean> keys = RemoteKeyDataManager.getInstance().getRemoteKeyData();
        if (keys != null && getView().getActivity() != null && !getView().getActivity().isFinishing()) {
            // The manager's list itself goes out, together with the view's position.
            RxBus.INSTANCE.send(new RemoteControlKeyDataListEvent(keys, getView().getPosition()));
        }
        super.onDestroyView();
    }
}
