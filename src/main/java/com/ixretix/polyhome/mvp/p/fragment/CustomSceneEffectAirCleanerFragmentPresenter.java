/*
 * Serves both adding a YX air cleaner to a scene and editing one; initData picks the mode once
 * from the bundle's entity. The device's sn, way, product name and title are copied into fields at
 * start, so the bus handler and getTitle never read the bundle again. The rows live in
 * YXAirCleanerSceneTriggerManager: each CustomSceneEffectYXAirCleanerTriggerEvent adds one, each
 * adapter callback changes one by position, and show redraws from the manager after every change.
 * The confirm button hands the list back and clears the manager only when that succeeds.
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
import com.ixretix.polyhome.adapter.CustomSceneEffectLanSheTouchAdapter;
import com.ixretix.polyhome.entity.event.CustomSceneEffectYXAirCleanerTriggerEvent;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.manager.YXAirCleanerSceneTriggerManager;
import com.ixretix.polyhome.mvp.m.CustomSceneEffectAirCleanerFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectAirCleanerFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectAirCleanerTriggerFragment;
import com.ixretix.polyhome.utils.TitleHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The actions of a YX air cleaner in a scene (a mode, the manual speed, a timer), each with an
 * optional delay; the arguments and the flow are those of the fresh-air touch panel's screen
 * (CustomSceneEffectLanSheTouchFragmentPresenter). The YX rows are that screen's rows, so the
 * listeners are its adapters' listeners. The list being made lives in
 * YXAirCleanerSceneTriggerManager, which the view clears on "back".
 */
public class CustomSceneEffectAirCleanerFragmentPresenter extends AppBaseFragmentPresenter<CustomSceneEffectAirCleanerFragment>
        implements CustomSceneEffectLanSheTouchAdapter.onDeleteLayoutClick, CustomSceneEffectLanSheTouchAdapter.onSwitchButtonClick,
        CustomSceneEffectLanSheTouchAdapter.onPickerChoosed, CustomSceneEditLanSheTouchAdapter.onDeleteLayoutClick,
        CustomSceneEditLanSheTouchAdapter.onSwitchButtonClick, CustomSceneEditLanSheTouchAdapter.onPickerChoosed {

    private CustomSceneEffectAirCleanerFragmentModel mModel = new CustomSceneEffectAirCleanerFragmentModel(this);
    private int mPosition;
    /**
     * False only when the "entity" argument is a device-list entry. A scene row, another type or a
     * missing entity all count as edit mode, because null is never an instance of any type.
     */
    private boolean mIsEdit;
    private String mSn;
    /**
     * Never empty after initData, because a null or empty way becomes "1".
     */
    private String mWay;
    private String mProductName;
    private String mTitle;

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = mModel.getBundle();
        mPosition = bundle.getInt("position");
        mIsEdit = !(bundle.getSerializable("entity") instanceof DeviceListEntity.DataEntity.ListEntity);
        DeviceListEntity.DataEntity.ListEntity device = CustomSceneEffectLanSheTouchFragmentPresenter.sceneDevice(bundle);
        mSn = device.getSn();
        mWay = TextUtils.isEmpty(device.getWay()) ? "1" : device.getWay();
        mProductName = device.getProductname();
        mTitle = TextUtils.isEmpty(device.getName()) ? mProductName : device.getName();
        // The saved actions are loaded before the subscription starts, so the existing rows come
        // ahead of any added ones.
        YXAirCleanerSceneTriggerManager.getInstance().saveData(CustomSceneEffectLanSheTouchFragmentPresenter.sceneActions(bundle));
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof CustomSceneEffectYXAirCleanerTriggerEvent) {
                CustomSceneEffectYXAirCleanerTriggerEvent event = (CustomSceneEffectYXAirCleanerTriggerEvent) o;
                // The event's model and value become the new action, tagged with the device fields
                // copied above.
                YXAirCleanerSceneTriggerManager.getInstance().saveData(CustomSceneEffectLanSheTouchFragmentPresenter.newAction(
                        mSn, mWay, mProductName, event.getModel(), event.getValue()));
                show();
            }
        }));
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        View root = getView().getView();
        TitleHelper.setRightIcon(root, R.mipmap.icon_add);
        // Opens the YX trigger chooser, whose pick comes back as the event handled in initData.
        root.findViewById(R.id.iv_right_icon).setOnClickListener(v ->
                RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), CustomSceneEffectAirCleanerTriggerFragment.getInstance())));
        show();
    }

    private void show() {
        List<SaveSceneEntity.ParamBean.DeviceBean> actions = YXAirCleanerSceneTriggerManager.getInstance().getTouchList();
        if (actions == null) {
            actions = new ArrayList<>();
        }
        // The two modes call different view methods with different flags, but both read the same
        // manager list, with null shown as empty.
        if (mIsEdit) {
            getView().onDataEditReceive(actions, false);
        } else {
            getView().onDataReceive(actions, true);
        }
    }

    public String getTitle() {
        return mTitle;
    }

    @OnClick(R.id.yx_air_cleaner_scene_sure)
    public void onClick(View view) {
        // handBack gets the mode as well as the list and position. On a false return, the manager
        // keeps its rows.
        if (CustomSceneEffectLanSheTouchFragmentPresenter.handBack(this, YXAirCleanerSceneTriggerManager.getInstance().getTouchList(),
                mPosition, mIsEdit)) {
            YXAirCleanerSceneTriggerManager.getInstance().clearList();
        }
    }

    /**
     * One method here satisfies both adapter families' interfaces, since they declare the same
     * signature. Deleting by position relies on the adapter showing the manager's list in its own
     * order, and the immediate redraw keeps that true.
     */
    @Override
    public void onDeleteLayoutClicked(SaveSceneEntity.ParamBean.DeviceBean item, int position) {
        YXAirCleanerSceneTriggerManager.getInstance().deleteTouchKey(position);
        show();
    }

    @Override
    public void onSwitchButtonClick(boolean isChecked, int position, SaveSceneEntity.ParamBean.DeviceBean item,
                                    WheelCurvedPicker picker, LinearLayout pickerLayout) {
        // The switch state is stored by position, and switching off also moves the wheel back to
        // its first item.
        YXAirCleanerSceneTriggerManager.getInstance().updateData(position, isChecked);
        pickerLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (!isChecked) {
            picker.setItemIndex(0);
        }
    }

    @Override
    public void onPickerChoose(SaveSceneEntity.ParamBean.DeviceBean item, int index, String seconds, int position) {
        // The wheel's seconds text is converted by delayMillis before it is stored together with
        // the index.
        YXAirCleanerSceneTriggerManager.getInstance().updateData(position, index,
                CustomSceneEffectLanSheTouchFragmentPresenter.delayMillis(seconds));
    }
}
