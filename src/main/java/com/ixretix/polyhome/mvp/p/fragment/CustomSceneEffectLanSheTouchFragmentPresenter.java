/*
 * Builds the list of actions a fresh-air touch panel performs in a scene and keeps that list in
 * the shared LanSheTouchSceneTriggerManager. initData seeds the list from the arguments and
 * subscribes to RxBus for actions picked on the trigger screen. onViewInited adds the "+" that
 * opens the trigger screen and draws the list. Each adapter callback changes the shared list by
 * row position and then redraws from it through show, so the manager's order must match the
 * adapter's rows. The confirm button copies the list out through handBack and clears the shared
 * list only when that succeeds.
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
import com.ixretix.corelib.utils.basic.NumberUtil;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.CustomSceneEditLanSheTouchAdapter;
import com.ixretix.polyhome.adapter.CustomSceneEffectLanSheTouchAdapter;
import com.ixretix.polyhome.entity.event.CustomSceneEffectDeviceDetailEvent;
import com.ixretix.polyhome.entity.event.CustomSceneEffectLanSheTouchTriggerEvent;
import com.ixretix.polyhome.entity.event.SerializableMap;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.manager.EditSceneManager;
import com.ixretix.polyhome.manager.LanSheTouchSceneTriggerManager;
import com.ixretix.polyhome.mvp.m.CustomSceneEffectLanSheTouchFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectLanSheTouchFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectLanSheTouchTriggerFragment;
import com.ixretix.polyhome.utils.TitleHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The actions of a fresh-air touch panel in a scene (mode, supply and exhaust fan), each with an
 * optional delay. The "entity" argument is one device for a new scene (its actions so far in
 * "deviceMap") or the saved actions for a scene being edited. "+" in the title bar adds an action;
 * the confirm button hands the list back (CustomSceneEffectDeviceDetailEvent). The list being made
 * lives in LanSheTouchSceneTriggerManager, which the view clears on "back".
 */
public class CustomSceneEffectLanSheTouchFragmentPresenter extends AppBaseFragmentPresenter<CustomSceneEffectLanSheTouchFragment>
        implements CustomSceneEffectLanSheTouchAdapter.onDeleteLayoutClick, CustomSceneEffectLanSheTouchAdapter.onSwitchButtonClick,
        CustomSceneEffectLanSheTouchAdapter.onPickerChoosed, CustomSceneEditLanSheTouchAdapter.onDeleteLayoutClick,
        CustomSceneEditLanSheTouchAdapter.onSwitchButtonClick, CustomSceneEditLanSheTouchAdapter.onPickerChoosed {

    /**
     * Supplies the fragment's arguments through getBundle.
     */
    private CustomSceneEffectLanSheTouchFragmentModel mModel = new CustomSceneEffectLanSheTouchFragmentModel(this);
    /**
     * Index of this device in the scene, used as the "deviceMap" key at start and sent back with
     * the finished actions.
     */
    private int mPosition;
    /**
     * True when "entity" is a list of saved rows, that is, an existing scene. It picks the edit
     * adapter in show and makes handBack also write to EditSceneManager.
     */
    private boolean mIsEdit;
    /**
     * mSn, mWay and mProductName are stamped on each action that arrives over the bus.
     */
    private String mSn;
    private String mWay;
    private String mProductName;
    /**
     * Title text: the device name, or the product name when the name is empty.
     */
    private String mTitle;

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = mModel.getBundle();
        mPosition = bundle.getInt("position");
        // On the edit path the list must hold at least one row, because sceneDevice reads row 0.
        List<SaveSceneEntity.ParamBean.DeviceBean> actions = sceneActions(bundle);
        mIsEdit = !(bundle.getSerializable("entity") instanceof DeviceListEntity.DataEntity.ListEntity);
        DeviceListEntity.DataEntity.ListEntity device = sceneDevice(bundle);
        mSn = device.getSn();
        // An empty way falls back to "1", the same default sceneActions gives to saved rows.
        mWay = TextUtils.isEmpty(device.getWay()) ? "1" : device.getWay();
        mProductName = device.getProductname();
        mTitle = TextUtils.isEmpty(device.getName()) ? mProductName : device.getName();
        // Seeds the shared list before the subscription and before show, so the first draw already
        // holds the starting actions.
        LanSheTouchSceneTriggerManager.getInstance().saveData(actions);
        // The subscription is made in initData, so a pick made while the trigger screen covers
        // this one is still received.
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof CustomSceneEffectLanSheTouchTriggerEvent) {
                CustomSceneEffectLanSheTouchTriggerEvent event = (CustomSceneEffectLanSheTouchTriggerEvent) o;
                // The picked type and value become the action's action and value fields, and the
                // product name becomes its type, as in the saved rows built by sceneActions.
                LanSheTouchSceneTriggerManager.getInstance().saveData(newAction(mSn, mWay, mProductName, event.getType(), event.getValue()));
                show();
            }
        }));
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        View root = getView().getView();
        // The title bar's right icon becomes "+". Tapping it opens the trigger screen, whose
        // choice comes back as a CustomSceneEffectLanSheTouchTriggerEvent.
        TitleHelper.setRightIcon(root, R.mipmap.icon_add);
        root.findViewById(R.id.iv_right_icon).setOnClickListener(v ->
                RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), CustomSceneEffectLanSheTouchTriggerFragment.getInstance())));
        show();
    }

    /**
     * The device of a scene action screen: the "entity" argument, or the first saved action.
     */
    static DeviceListEntity.DataEntity.ListEntity sceneDevice(Bundle bundle) {
        Serializable entity = bundle.getSerializable("entity");
        // Any value other than a single device is cast as a list of saved rows. Another type fails
        // the cast with a ClassCastException, and an empty list fails at get(0).
        if (entity instanceof DeviceListEntity.DataEntity.ListEntity) {
            return (DeviceListEntity.DataEntity.ListEntity) entity;
        }
        return ((List<DeviceListEntity.DataEntity.ListEntity>) entity).get(0);
    }

    /**
     * The actions a scene action screen starts with: for a new scene those set before for this
     * device (the "deviceMap" at "position"), for a saved scene its rows.
     */
    static List<SaveSceneEntity.ParamBean.DeviceBean> sceneActions(Bundle bundle) {
        List<SaveSceneEntity.ParamBean.DeviceBean> actions = new ArrayList<>();
        Serializable entity = bundle.getSerializable("entity");
        if (entity instanceof DeviceListEntity.DataEntity.ListEntity) {
            // The map is keyed by device position. A missing map, inner map or entry leaves the
            // list empty, so a new scene starts with no actions.
            SerializableMap map = bundle.getParcelable("deviceMap");
            if (map != null && map.getMap() != null && map.getMap().get(bundle.getInt("position")) != null) {
                actions.addAll(map.getMap().get(bundle.getInt("position")));
            }
            return actions;
        }
        // Each saved row becomes one action carrying the row's own fields, with the way defaulting
        // to "1" and the product name stored as the type.
        for (DeviceListEntity.DataEntity.ListEntity row : (List<DeviceListEntity.DataEntity.ListEntity>) entity) {
            SaveSceneEntity.ParamBean.DeviceBean bean = new SaveSceneEntity.ParamBean.DeviceBean();
            bean.setSn(row.getSn());
            bean.setWay(TextUtils.isEmpty(row.getWay()) ? "1" : row.getWay());
            bean.setType(row.getProductname());
            bean.setAction(row.getAction());
            bean.setValue(row.getValue());
            bean.setState(row.getState());
            bean.setDelaytime(row.getDelaytime());
            bean.setKey(row.getKey());
            bean.setLuminance(row.getLuminance());
            actions.add(bean);
        }
        return actions;
    }

    /**
     * A new action: at once (delay "0", switch "false").
     */
    static SaveSceneEntity.ParamBean.DeviceBean newAction(String sn, String way, String type, String action, String value) {
        SaveSceneEntity.ParamBean.DeviceBean bean = new SaveSceneEntity.ParamBean.DeviceBean();
        bean.setSn(sn);
        bean.setWay(way);
        bean.setType(type);
        bean.setAction(action);
        bean.setValue(value);
        // State "false" means the delay switch is off, and a delay of "0" means the action runs at
        // once.
        bean.setState("false");
        bean.setDelaytime("0");
        bean.setKey("");
        return bean;
    }

    /**
     * The delay picker shows seconds; actions keep milliseconds.
     */
    static String delayMillis(String seconds) {
        // Example: "5" seconds gives "5000"; the 0 passed to convertToint is its default value.
        return String.valueOf(NumberUtil.convertToint(seconds, 0) * 1000);
    }

    /**
     * Hands the actions back to the scene screen, which needs at least one.
     */
    static boolean handBack(AppBaseFragmentPresenter<?> presenter, List<SaveSceneEntity.ParamBean.DeviceBean> actions,
                            int position, boolean isEdit) {
        // On a null or empty list the method shows the not_choose_any_function hint and returns
        // false, so the caller keeps its list for further editing.
        if (actions == null || actions.isEmpty()) {
            presenter.getView().showHint(presenter.getView().getString(R.string.not_choose_any_function));
            return false;
        }
        // A copy goes out, so clearing the manager's list afterwards does not empty what the
        // receivers got.
        List<SaveSceneEntity.ParamBean.DeviceBean> copy = new ArrayList<>(actions);
        if (isEdit) {
            // Only an edited scene also writes the rows into EditSceneManager at this position;
            // both kinds of scene receive the event.
            EditSceneManager.getInstance().updateDeviceDetailData(position, copy);
        }
        RxBus.INSTANCE.send(new CustomSceneEffectDeviceDetailEvent(copy, position));
        // The event is sent before the screen is left.
        presenter.getView().getActivity().onBackPressed();
        return true;
    }

    private void show() {
        List<SaveSceneEntity.ParamBean.DeviceBean> actions = LanSheTouchSceneTriggerManager.getInstance().getTouchList();
        // A null list from the manager is drawn as an empty list.
        if (actions == null) {
            actions = new ArrayList<>();
        }
        // Edit and new scenes use different view methods, and the flag passed differs: false for
        // edit, true for new.
        if (mIsEdit) {
            getView().onDataEditReceive(actions, false);
        } else {
            getView().onDataReceive(actions, true);
        }
    }

    public String getTitle() {
        return mTitle;
    }

    @OnClick(R.id.lan_touch_scene_sure)
    public void onClick(View view) {
        // The shared list is cleared only when the hand-back succeeded, so an empty list stays on
        // screen for editing.
        if (handBack(this, LanSheTouchSceneTriggerManager.getInstance().getTouchList(), mPosition, mIsEdit)) {
            LanSheTouchSceneTriggerManager.getInstance().clearList();
        }
    }

    @Override
    public void onDeleteLayoutClicked(SaveSceneEntity.ParamBean.DeviceBean item, int position) {
        // Removes the action by row position, then redraws so the adapter's positions match the
        // list again.
        LanSheTouchSceneTriggerManager.getInstance().deleteTouchKey(position);
        show();
    }

    @Override
    public void onSwitchButtonClick(boolean isChecked, int position, SaveSceneEntity.ParamBean.DeviceBean item,
                                    WheelCurvedPicker picker, LinearLayout pickerLayout) {
        // Only the switch state is stored. When the switch is turned off, the picker is hidden and
        // set back to row 0, but the stored delay is not rewritten here.
        LanSheTouchSceneTriggerManager.getInstance().updateData(position, isChecked);
        pickerLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (!isChecked) {
            picker.setItemIndex(0);
        }
    }

    @Override
    public void onPickerChoose(SaveSceneEntity.ParamBean.DeviceBean item, int index, String seconds, int position) {
        // Stores the picker row index and the delay converted to milliseconds.
        LanSheTouchSceneTriggerManager.getInstance().updateData(position, index, delayMillis(seconds));
    }
}
