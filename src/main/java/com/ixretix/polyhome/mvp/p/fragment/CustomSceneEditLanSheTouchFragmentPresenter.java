/*
 * Loads one device's saved scene actions into LanSheTouchSceneTriggerManager, lets the user add,
 * delete and time them, and hands the result back. initData fills mPosition and mDevice, which
 * getTitle and the bus handler need. New actions come from the trigger chooser as
 * CustomSceneEffectLanSheTouchTriggerEvent and are added with this device's sn, way and product
 * name. Each change goes through the manager by position, and show then redraws from the manager,
 * so the view always mirrors the manager's list. The manager is a shared singleton, and it is
 * cleared only after a successful hand-back.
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
import com.ixretix.polyhome.adapter.CustomSceneEditLanSheTouchAdapter;
import com.ixretix.polyhome.entity.event.CustomSceneEffectLanSheTouchTriggerEvent;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.manager.LanSheTouchSceneTriggerManager;
import com.ixretix.polyhome.mvp.m.CustomSceneEditLanSheTouchFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEditLanSheTouchFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectLanSheTouchTriggerFragment;
import com.ixretix.polyhome.utils.TitleHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The edit-only screen of a fresh-air touch panel's scene actions: the saved actions ("entity",
 * the scene row) are changed as on CustomSceneEffectLanSheTouchFragment and handed back to the
 * scene editor.
 */
public class CustomSceneEditLanSheTouchFragmentPresenter extends AppBaseFragmentPresenter<CustomSceneEditLanSheTouchFragment>
        implements CustomSceneEditLanSheTouchAdapter.onDeleteLayoutClick, CustomSceneEditLanSheTouchAdapter.onSwitchButtonClick,
        CustomSceneEditLanSheTouchAdapter.onPickerChoosed {

    private CustomSceneEditLanSheTouchFragmentModel mModel = new CustomSceneEditLanSheTouchFragmentModel(this);
    private int mPosition;
    private DeviceListEntity.DataEntity.ListEntity mDevice;

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = mModel.getBundle();
        mPosition = bundle.getInt("position");
        // The device and the saved rows both come out of the bundle through the touch panel
        // screen's helpers, so this screen takes the same arguments as that one.
        mDevice = CustomSceneEffectLanSheTouchFragmentPresenter.sceneDevice(bundle);
        LanSheTouchSceneTriggerManager.getInstance().saveData(CustomSceneEffectLanSheTouchFragmentPresenter.sceneActions(bundle));
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof CustomSceneEffectLanSheTouchTriggerEvent) {
                CustomSceneEffectLanSheTouchTriggerEvent event = (CustomSceneEffectLanSheTouchTriggerEvent) o;
                // An empty or null way falls back to "1". The event's type and value are passed on
                // exactly as they arrive.
                LanSheTouchSceneTriggerManager.getInstance().saveData(CustomSceneEffectLanSheTouchFragmentPresenter.newAction(
                        mDevice.getSn(), TextUtils.isEmpty(mDevice.getWay()) ? "1" : mDevice.getWay(), mDevice.getProductname(),
                        event.getType(), event.getValue()));
                show();
            }
        }));
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        View root = getView().getView();
        TitleHelper.setRightIcon(root, R.mipmap.icon_add);
        // The "+" icon opens the trigger chooser, and its result comes back through the bus
        // subscription set up in initData.
        root.findViewById(R.id.iv_right_icon).setOnClickListener(v ->
                RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), CustomSceneEffectLanSheTouchTriggerFragment.getInstance())));
        show();
    }

    private void show() {
        List<SaveSceneEntity.ParamBean.DeviceBean> actions = LanSheTouchSceneTriggerManager.getInstance().getTouchList();
        // A null list from the manager is shown as empty.
        getView().onDataEditReceive(actions == null ? new ArrayList<>() : actions, false);
    }

    public String getTitle() {
        // Uses the product name when the device has no name of its own.
        return TextUtils.isEmpty(mDevice.getName()) ? mDevice.getProductname() : mDevice.getName();
    }

    @OnClick(R.id.lan_touch_scene_sure)
    public void onClick(View view) {
        // Edit mode is always passed as true here. The manager is cleared only when handBack
        // returns true; otherwise its rows stay in place.
        if (CustomSceneEffectLanSheTouchFragmentPresenter.handBack(this, LanSheTouchSceneTriggerManager.getInstance().getTouchList(),
                mPosition, true)) {
            LanSheTouchSceneTriggerManager.getInstance().clearList();
        }
    }

    @Override
    public void onDeleteLayoutClicked(SaveSceneEntity.ParamBean.DeviceBean item, int position) {
        // Deletes by adapter position, so the adapter must show the manager's list in the same
        // order. Redrawing straight away keeps the two in step.
        LanSheTouchSceneTriggerManager.getInstance().deleteTouchKey(position);
        show();
    }

    @Override
    public void onSwitchButtonClick(boolean isChecked, int position, SaveSceneEntity.ParamBean.DeviceBean item,
                                    WheelCurvedPicker picker, LinearLayout pickerLayout) {
        // The switch state is stored in the manager by position, and switching off also moves the
        // wheel back to its first item.
        LanSheTouchSceneTriggerManager.getInstance().updateData(position, isChecked);
        pickerLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (!isChecked) {
            picker.setItemIndex(0);
        }
    }

    @Override
    public void onPickerChoose(SaveSceneEntity.ParamBean.DeviceBean item, int index, String seconds, int position) {
        // The wheel's seconds text is converted by delayMillis and then stored together with the
        // index.
        LanSheTouchSceneTriggerManager.getInstance().updateData(position, index,
                CustomSceneEffectLanSheTouchFragmentPresenter.delayMillis(seconds));
    }
}
