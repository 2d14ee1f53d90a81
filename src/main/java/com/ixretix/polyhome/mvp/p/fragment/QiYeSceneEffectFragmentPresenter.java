/*
 * Builds and saves a scene from two lists shown by the view, trigger rows and device rows. Detail
 * screens opened from a row report back on the bus, and initData stores each result under its row
 * position in mTriggerStates or mDeviceMap. saveScene checks the lists, turns them and the two
 * maps into a SaveSence request with buildScene and sends it; a second subscription waits for the
 * host's success reply, then clears the stored choice and closes the activity. The row positions
 * used as map keys must match the list indices buildScene walks.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.OnItemClick;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.SaveSceneResponseEntity;
import com.ixretix.polyhome.entity.event.CustomSceneEffectDeviceDetailEvent;
import com.ixretix.polyhome.entity.event.FlushSceneDataEvent;
import com.ixretix.polyhome.entity.event.NightLightEvent;
import com.ixretix.polyhome.entity.event.SerializableMap;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.manager.CustomSceneManager;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectDeviceDetailFragment;
import com.ixretix.polyhome.mvp.v.fragment.QiYeSceneEffectFragment;
import com.ixretix.polyhome.mvp.v.fragment.QiYeSceneNightLightFragment;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.utils.TitleHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The night-walk scene made from its template: the chosen night lights trigger it (on or off, set
 * per light), the chosen wall lights are what it switches (settable per light). "Save" in the title
 * bar sends it to the host as a new scene (SaveSence); the host's success closes the screen.
 */
public class QiYeSceneEffectFragmentPresenter extends AppBaseFragmentPresenter<QiYeSceneEffectFragment> {

    /** Night light state ("1" on, "0" off) by trigger row. */
    private Map<Integer, String> mTriggerStates = new HashMap<>();
    /** Device settings by device row, from the device detail screen. */
    private HashMap<Integer, List<SaveSceneEntity.ParamBean.DeviceBean>> mDeviceMap = new HashMap<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs on whatever thread sends the event, unlike the TCP subscription below; a later
        // event for the same row replaces the earlier one.
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof NightLightEvent) {
                NightLightEvent event = (NightLightEvent) o;
                mTriggerStates.put(event.getPosition(), event.getState());
                // Refreshes only the changed row so the list shows the new state.
                getView().getQiYeSceneEffectTriggerAdapter().flushData(event.getPosition(), event);
            } else if (o instanceof CustomSceneEffectDeviceDetailEvent) {
                CustomSceneEffectDeviceDetailEvent event = (CustomSceneEffectDeviceDetailEvent) o;
                mDeviceMap.put(event.getPosition(), event.getDevice());
                getView().getQiYeSceneEffectDeviceAdapter().flushData(event.getDevice(), event.getPosition());
            }
        }));
        addSubscription(RxBus.INSTANCE.asObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new TcpClientSubscribe() {
            @Override
            public void onTcpDataReceived(String ip, int port, String data) {
                // Every TCP message is parsed; only a SaveSence reply whose message matches
                // SaveSenceSuccess, ignoring case, carrying data and arriving while the view
                // exists goes on.
                SaveSceneResponseEntity entity = GsonUtils.fromJson(data, SaveSceneResponseEntity.class);
                if (entity != null && entity.getData() != null && "SaveSence".equals(entity.getMethod())
                        && "SaveSenceSuccess".equalsIgnoreCase(entity.getMsg()) && hasView()) {
                    ToastUtils.show(getView().getString(R.string.build_success));
                    // The stored triggers and devices are cleared so a following scene starts
                    // empty, and a FlushSceneDataEvent is put on the bus.
                    CustomSceneManager.getInstance().clearTriggerAndDevices();
                    RxBus.INSTANCE.send(new FlushSceneDataEvent());
                    getView().dismissLoading();
                    // Finishing the activity closes the whole flow, not just this fragment.
                    getView().getActivity().finish();
                }
            }
        }));
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        TitleHelper.setTitleRightOnlyText(getView().getView(), true, getView().getString(R.string.save), v -> saveScene());
    }

    @OnItemClick(R.id.lv_trigger_list)
    public void onTriggerItemClick(int position) {
        DeviceListEntity.DataEntity.ListEntity entity = getView().getQiYeSceneEffectTriggerAdapter().getItem(position);
        RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), QiYeSceneNightLightFragment.getInstance(
                entity.getSn(), entity.getWay(), position, mTriggerStates.get(position))));
    }

    @OnItemClick(R.id.lv_device_list)
    public void onDeviceItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("entity", getView().getQiYeSceneEffectDeviceAdapter().getItem(position));
        SerializableMap map = new SerializableMap();
        // The whole map goes to the detail screen, wrapped so it fits a Parcelable argument.
        map.setMap(mDeviceMap);
        bundle.putParcelable("deviceMap", map);
        CustomSceneEffectDeviceDetailFragment fragment = CustomSceneEffectDeviceDetailFragment.getInstance();
        fragment.setArguments(bundle);
        RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), fragment));
    }

    private void saveScene() {
        List<DeviceListEntity.DataEntity.ListEntity> triggers = getView().getTriggerList();
        List<DeviceListEntity.DataEntity.ListEntity> devices = getView().getDeviceList();
        // Triggers are checked first, so with both lists empty only the trigger hint shows.
        if (triggers == null || triggers.isEmpty()) {
            ToastUtils.show(getView().getString(R.string.please_choose_trigger));
            return;
        }
        if (devices == null || devices.isEmpty()) {
            ToastUtils.show(getView().getString(R.string.please_choose_at_least_one_device_to_result));
            return;
        }
        SaveSceneEntity.ParamBean param = buildScene(getView().getSceneName(), triggers, mTriggerStates, devices, mDeviceMap);
        // The param is wrapped with the method name and the user's key_id, then turned into a map
        // for Gson.
        String json = GsonUtils.toJson(KeyValueCreator.generateParamMethod(param, "SaveSence",
                UserManager.INSTANCE.getUserInfo("key_id")).toMap());
        JLog.e("创建情景发送的数据:" + json);
        NetDispatcher.getInstance().sendData(json);
        // The loading indicator is dismissed by the success handler in initData.
        getView().showLoading();
    }

    /**
     * The scene as saved: an ordinary scene ("commonsence", no security, no delay) that can be run
     * by a tap (onclicktrigger) and runs when a chosen night light turns on or off (nativetrigger,
     * state "1" unless "0" was chosen for its row). Each device row gives the settings made on its
     * detail screen, or else "switch on at once" (state "1", delay "0").
     */
    static SaveSceneEntity.ParamBean buildScene(String name,
                                                List<DeviceListEntity.DataEntity.ListEntity> triggers, Map<Integer, String> triggerStates,
                                                List<DeviceListEntity.DataEntity.ListEntity> devices,
                                                Map<Integer, List<SaveSceneEntity.ParamBean.DeviceBean>> deviceDetails) {
        SaveSceneEntity.ParamBean param = new SaveSceneEntity.ParamBean();
        param.setName(name);
        param.setType("commonsence");
        param.setSecurity("no");
        param.setSecuritydelaytime("0");

        List<SaveSceneEntity.ParamBean.TriggerBean> triggerBeans = new ArrayList<>();
        SaveSceneEntity.ParamBean.TriggerBean click = new SaveSceneEntity.ParamBean.TriggerBean();
        click.setType(CustomSceneManager.ONCLICKTRIGGER);
        // The tap trigger always comes first, so the list holds triggers.size() + 1 entries.
        triggerBeans.add(click);
        for (int i = 0; i < triggers.size(); i++) {
            SaveSceneEntity.ParamBean.TriggerBean trigger = new SaveSceneEntity.ParamBean.TriggerBean();
            trigger.setSn(triggers.get(i).getSn());
            // Each night light trigger uses way "1".
            trigger.setWay("1");
            trigger.setType(CustomSceneManager.NATIVETRIGGER);
            // Example: with two triggers and triggerStates {1: "0"}, row 0 has no entry and gets
            // "1", row 1 gets "0".
            String state = triggerStates.get(i);
            trigger.setState(TextUtils.isEmpty(state) ? "1" : state);
            triggerBeans.add(trigger);
        }
        param.setTrigger(triggerBeans);

        List<SaveSceneEntity.ParamBean.DeviceBean> deviceBeans = new ArrayList<>();
        for (int i = 0; i < devices.size(); i++) {
            // Example: three devices with details {0: [a, b]} give a, b, then defaults for rows 1
            // and 2, four beans in all, so the result can be longer than the rows.
            List<SaveSceneEntity.ParamBean.DeviceBean> detail = deviceDetails.get(i);
            // An empty detail list counts as none and falls back to the default.
            if (detail != null && !detail.isEmpty()) {
                deviceBeans.addAll(detail);
                continue;
            }
            DeviceListEntity.DataEntity.ListEntity device = devices.get(i);
            SaveSceneEntity.ParamBean.DeviceBean bean = new SaveSceneEntity.ParamBean.DeviceBean();
            bean.setSn(device.getSn());
            // A device with no way set is treated as way "1".
            bean.setWay(TextUtils.isEmpty(device.getWay()) ? "1" : device.getWay());
            bean.setType(device.getProductname());
            // Default action: switch on ("1") with no delay.
            bean.setState("1");
            bean.setDelaytime("0");
            deviceBeans.add(bean);
        }
        param.setDevice(deviceBeans);
        return param;
    }
}
