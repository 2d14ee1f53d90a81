/*
 * Rebuilds DaJinAirSceneManager's row list from the bundle, then watches the manager's per-gateway
 * unit map and turns unit settings into rows. initData clears the manager's list and position,
 * loads each saved row, and records a JSON snapshot of every known unit in mSeen. When a
 * DaIkinAirSceneTriggerEvent arrives, its content is not read: the unit map is compared with the
 * snapshots, and each unit whose JSON differs gets a new row. The manager's position is set to a
 * row's index only when that row's address is tapped, and to -1 everywhere else. Add and edit
 * modes share one view method, told apart by its flag.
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
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.CustomSceneEffectDaIkinAdapter;
import com.ixretix.polyhome.entity.DaJinAirSceneTriggerEntity;
import com.ixretix.polyhome.entity.event.DaIkinAirSceneTriggerEvent;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.manager.DaJinAirDeviceManager;
import com.ixretix.polyhome.manager.DaJinAirSceneManager;
import com.ixretix.polyhome.mvp.m.CustomSceneEffectDaIkinFragmentModel;
import com.ixretix.polyhome.mvp.v.activity.DaJinAirSceneTriggerActivity;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectDaIkinFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectDaIkinListFragment;
import com.ixretix.polyhome.utils.TitleHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The indoor units a Daikin gateway sets in a scene, one row each (the unit's address as action,
 * its settings as JSON in value and luminance), with an optional delay. "+" in the title bar lists
 * the gateway's units; a unit set on DaJinAirSceneTriggerActivity (DaIkinAirSceneTriggerEvent)
 * joins the list, a row's address opens that unit again. The arguments and the hand-back are those
 * of CustomSceneEffectLanSheTouchFragmentPresenter; the rows live in DaJinAirSceneManager.
 */
public class CustomSceneEffectDaIkinFragmentPresenter extends AppBaseFragmentPresenter<CustomSceneEffectDaIkinFragment>
        implements CustomSceneEffectDaIkinAdapter.onDeleteLayoutClick, CustomSceneEffectDaIkinAdapter.onSwitchButtonClick,
        CustomSceneEffectDaIkinAdapter.onPickerChoosed, CustomSceneEffectDaIkinAdapter.onAddrLayoutClick {

    private CustomSceneEffectDaIkinFragmentModel mModel = new CustomSceneEffectDaIkinFragmentModel(this);
    private int mPosition;
    private boolean mIsEdit;
    private DeviceListEntity.DataEntity.ListEntity mDevice;
    /** The settings of each unit as last seen, to tell which unit an event is about. */
    private Map<String, String> mSeen = new HashMap<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = mModel.getBundle();
        mPosition = bundle.getInt("position");
        mIsEdit = !(bundle.getSerializable("entity") instanceof DeviceListEntity.DataEntity.ListEntity);
        mDevice = CustomSceneEffectLanSheTouchFragmentPresenter.sceneDevice(bundle);
        // Clearing the shared manager first keeps rows from an earlier screen out of this scene's
        // list, and -1 is the position used whenever no existing row has been opened.
        DaJinAirSceneManager.getInstance().clearSceneList();
        DaJinAirSceneManager.getInstance().setPosition(-1);
        for (SaveSceneEntity.ParamBean.DeviceBean row : CustomSceneEffectLanSheTouchFragmentPresenter.sceneActions(bundle)) {
            DaJinAirSceneManager.getInstance().sceneEditDataReceive(row);
        }
        // The snapshot is taken after the saved rows are loaded, so units already in the map do
        // not turn into rows again on the first event.
        seenUnits();
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof DaIkinAirSceneTriggerEvent) {
                // The event object itself is never read; onUnitSet finds the change by comparing
                // the unit map with mSeen.
                onUnitSet();
            }
        }));
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        View root = getView().getView();
        TitleHelper.setRightIcon(root, R.mipmap.icon_add);
        root.findViewById(R.id.iv_right_icon).setOnClickListener(v -> {
            // A fresh add resets the position to -1 before the unit list opens. The list gets the
            // gateway's sn and its way, with an empty way falling back to "1".
            DaJinAirSceneManager.getInstance().setPosition(-1);
            Bundle bundle = new Bundle();
            bundle.putString("device_sn", mDevice.getSn());
            bundle.putString("device_way", TextUtils.isEmpty(mDevice.getWay()) ? "1" : mDevice.getWay());
            CustomSceneEffectDaIkinListFragment fragment = CustomSceneEffectDaIkinListFragment.getInstance();
            fragment.setArguments(bundle);
            RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), fragment));
        });
        show();
    }

    private Map<String, DaJinAirSceneTriggerEntity> units() {
        Map<String, DaJinAirSceneTriggerEntity> units = DaJinAirSceneManager.getInstance().getAddrMaps(mDevice.getSn());
        // A gateway with no units yet gives an empty map, so callers can loop over the result
        // without a null check.
        return units == null ? new HashMap<>() : units;
    }

    private void seenUnits() {
        for (Map.Entry<String, DaJinAirSceneTriggerEntity> unit : units().entrySet()) {
            // Units are compared by their Gson JSON, so a change in any serialized field counts as
            // a change.
            mSeen.put(unit.getKey(), GsonUtils.toJson(unit.getValue()));
        }
    }

    /**
     * The unit whose settings are new or changed becomes a row (or replaces its row).
     */
    private void onUnitSet() {
        for (Map.Entry<String, DaJinAirSceneTriggerEntity> unit : units().entrySet()) {
            String json = GsonUtils.toJson(unit.getValue());
            // A unit missing from mSeen yields null, which never equals its JSON, so new units
            // become rows too. Example: key A was seen as J1 and is now J2, so one row is added
            // and J2 is stored; a second event with J2 still there adds nothing.
            if (!json.equals(mSeen.get(unit.getKey()))) {
                mSeen.put(unit.getKey(), json);
                SaveSceneEntity.ParamBean.DeviceBean row = new SaveSceneEntity.ParamBean.DeviceBean();
                row.setSn(mDevice.getSn());
                row.setWay(TextUtils.isEmpty(mDevice.getWay()) ? "1" : mDevice.getWay());
                row.setType(mDevice.getProductname());
                row.setAction(unit.getKey());
                // The same JSON goes into both value and luminance, and onAddrLayoutClick later
                // reads the unit back from luminance.
                row.setValue(json);
                row.setLuminance(json);
                row.setState("true");
                row.setDelaytime("0");
                DaJinAirSceneManager.getInstance().onNewDataReceive(row);
            }
        }
        // The position goes back to -1 after all changes are applied, so whichever row was opened
        // is no longer marked.
        DaJinAirSceneManager.getInstance().setPosition(-1);
        show();
    }

    private void show() {
        // Add mode passes true and edit mode passes false; both show the manager's list directly.
        getView().onDataReceive(DaJinAirSceneManager.getInstance().getSceneList(), !mIsEdit);
    }

    public String getTitle() {
        return TextUtils.isEmpty(mDevice.getName()) ? mDevice.getProductname() : mDevice.getName();
    }

    @OnClick(R.id.da_ikin_scene_sure)
    public void onClick(View view) {
        // The rows stay: the scene screen shows the units from DaJinAirSceneManager.
        CustomSceneEffectLanSheTouchFragmentPresenter.handBack(this, DaJinAirSceneManager.getInstance().getSceneList(),
                mPosition, mIsEdit);
    }

    @Override
    public void onAddrLayoutClick(SaveSceneEntity.ParamBean.DeviceBean item, String addr, String addrValue, int position) {
        // The unit is read back from the row's luminance JSON. When that yields null, the tap does
        // nothing.
        DaJinAirSceneTriggerEntity unit = GsonUtils.fromJson(item.getLuminance(), DaJinAirSceneTriggerEntity.class);
        if (unit == null) {
            return;
        }
        // The tapped row's position stays in the manager while its unit is edited, and onUnitSet
        // puts it back to -1.
        DaJinAirSceneManager.getInstance().setPosition(position);
        Bundle extra = new Bundle();
        extra.putString("sn", mDevice.getSn());
        extra.putInt("addr", unit.getAddr());
        // the unit's name as the unit list gives it: the gateway's name for it, or its address
        String name = DaJinAirDeviceManager.getInstance().getNames().get(unit.getInneraddr());
        // An empty or missing name falls back to the unit's inner address.
        extra.putString("name", TextUtils.isEmpty(name) ? unit.getInneraddr() : name);
        extra.putString("productname", mDevice.getProductname());
        extra.putString("inneraddr", unit.getInneraddr());
        new AcHelper.Builder(getView().getActivity()).extra(extra).target(DaJinAirSceneTriggerActivity.class).start();
    }

    @Override
    public void onDeleteLayoutClicked(SaveSceneEntity.ParamBean.DeviceBean item, int position, String addr) {
        DaJinAirSceneManager.getInstance().deleteSingleData(position);
        // Removing the snapshot together with the row, keyed by the row's action, means the next
        // event treats this unit as new.
        mSeen.remove(item.getAction());
        show();
    }

    @Override
    public void onSwitchButtonClick(boolean isChecked, int position, SaveSceneEntity.ParamBean.DeviceBean item,
                                    WheelCurvedPicker picker, LinearLayout pickerLayout) {
        // The switch state is stored by position, and switching off also moves the wheel back to
        // its first item.
        DaJinAirSceneManager.getInstance().updateData(position, isChecked);
        pickerLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (!isChecked) {
            picker.setItemIndex(0);
        }
    }

    @Override
    public void onPickerChoose(SaveSceneEntity.ParamBean.DeviceBean item, int index, String seconds, int position) {
        // The wheel's seconds text is converted by delayMillis and stored together with the index.
        DaJinAirSceneManager.getInstance().updateData(position, index, CustomSceneEffectLanSheTouchFragmentPresenter.delayMillis(seconds));
    }
}
