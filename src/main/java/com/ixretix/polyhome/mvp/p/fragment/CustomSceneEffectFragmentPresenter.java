/*
 * Builds a custom scene from settings that other screens post on RxBus and sends it as a
 * "SaveSence" request through NetDispatcher. It keeps triggers, device actions and remote-forward
 * keys in lists and maps keyed by sn, way or list position. The save button handler checks the
 * chosen devices and triggers, merges native triggers through replaceTrigger, and only then calls
 * saveScene to assemble a SaveSceneEntity.ParamBean. The server reply comes back as a TCP event on
 * the same bus. A success clears the shared scene managers and finishes the activity. The
 * collections created in onViewInited are used without null checks by the bus handlers and by
 * saveScene, so that method has to run before them.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;
import butterknife.OnItemClick;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.lechengcamera.business.ChannelInfo;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.CustomSceneEffectDeviceAdapter;
import com.ixretix.polyhome.adapter.CustomSceneEffectTriggerAdapter;
import com.ixretix.polyhome.entity.RemoteDeviceTempEntity;
import com.ixretix.polyhome.entity.SaveSceneResponseEntity;
import com.ixretix.polyhome.entity.event.ChooseDeviceEntity;
import com.ixretix.polyhome.entity.event.ClearRemoteKeyEvent;
import com.ixretix.polyhome.entity.event.CustomSceneEffectDeviceDetailEvent;
import com.ixretix.polyhome.entity.event.DiscoveryTriggerEvent;
import com.ixretix.polyhome.entity.event.FlushSceneDataEvent;
import com.ixretix.polyhome.entity.event.IntelligentLockEvent;
import com.ixretix.polyhome.entity.event.NightLightEvent;
import com.ixretix.polyhome.entity.event.RemoteControlKeyDataListEvent;
import com.ixretix.polyhome.entity.event.RepeatWeekDataEvent;
import com.ixretix.polyhome.entity.event.SerializableMap;
import com.ixretix.polyhome.entity.event.SpeechLockEvent;
import com.ixretix.polyhome.entity.event.YaleLockEvent;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity.ParamBean.TriggerBean;
import com.ixretix.polyhome.manager.AUXSceneManager;
import com.ixretix.polyhome.manager.CustomSceneManager;
import com.ixretix.polyhome.manager.DaJinAirSceneManager;
import com.ixretix.polyhome.manager.LanSheTouchSceneManager;
import com.ixretix.polyhome.manager.LanSheTouchSceneTriggerManager;
import com.ixretix.polyhome.manager.RemoteKeyDataManager;
import com.ixretix.polyhome.manager.YXAirCleanerSceneManager;
import com.ixretix.polyhome.manager.YXAirCleanerSceneTriggerManager;
import com.ixretix.polyhome.manager.YodarSceneManager;
import com.ixretix.polyhome.mvp.m.CustomSceneEffectFragmentModel;
import com.ixretix.polyhome.mvp.v.activity.CustomSceneActivity;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectAirCleanerFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectDaIkinFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectDeviceDetailFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectLanSheTouchFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerDetailFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerDetailIntelligentLockFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerDetailSpeechLockFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerDetailYaleLockFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerNightLightFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerRemoteForwardFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerTemAndHumSensorFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectYodarFragment;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.user.UserManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for CustomSceneEffectFragment. getView() returns that fragment, and every bus
 * subscription is registered through addSubscription. The presenter also receives the Butter Knife
 * item and button clicks of the fragment's device list, trigger list and save button.
 */
public class CustomSceneEffectFragmentPresenter extends AppBaseFragmentPresenter<CustomSceneEffectFragment> {

    /**
     * The model is built with this presenter. Discovery trigger events and the displayed trigger
     * list are delegated to it.
     */
    private CustomSceneEffectFragmentModel mModel = new CustomSceneEffectFragmentModel(this);
    /**
     * Trigger beans that go into the saved scene. discoveryTriggerDataUpdated, replaceTrigger and
     * saveScene all write to it, and getTrigger exposes the same live list. It stays null until
     * onViewInited runs.
     */
    private List<SaveSceneEntity.ParamBean.TriggerBean> trigger;
    /**
     * Device beans for the request. saveScene clears this list and refills it from
     * deviceDetailList and remoteDetailList each time, so it only holds data while a save is being
     * built.
     */
    private List<SaveSceneEntity.ParamBean.DeviceBean> device;
    /**
     * Extra scene conditions. saveScene only ever appends one "time" condition, and only when the
     * timing-interval switch is checked.
     */
    private List<SaveSceneEntity.ParamBean.AddConditionsBean> addConditions;
    /**
     * Device beans for ordinary devices. Each selected device gets one bean, identified by sn plus
     * way. initSaveData supplies the defaults, and CustomSceneEffectDeviceDetailEvent replaces
     * them with edited beans.
     */
    private List<SaveSceneEntity.ParamBean.DeviceBean> deviceDetailList;
    /**
     * Edited device beans keyed by device-list position. The detail fragments receive this map
     * wrapped in a SerializableMap so they can show earlier choices.
     */
    private HashMap<Integer, List<SaveSceneEntity.ParamBean.DeviceBean>> deviceMap;
    /**
     * Flattened copy of every remote-forward key list held in deviceRemoteMap. The
     * RemoteControlKeyDataListEvent handler rebuilds it on each event, and saveScene turns it into
     * device beans.
     */
    private List<RemoteDeviceTempEntity.ParamBean.DeviceBean> remoteDetailList;
    /**
     * Remote-forward key lists keyed by device-list position. Each RemoteControlKeyDataListEvent
     * replaces the entry at its position.
     */
    private HashMap<Integer, List<RemoteDeviceTempEntity.ParamBean.DeviceBean>> deviceRemoteMap;
    /**
     * One bean reused for every discovery-style trigger. It is created on the first
     * discoveryTriggerDataUpdated call and overwritten on each later call. Every discoveryMap
     * entry therefore points to this same instance, which holds the latest event's fields.
     */
    private SaveSceneEntity.ParamBean.TriggerBean discoveryTrigger;
    /**
     * Periodic triggers built from the last RepeatWeekDataEvent. The list stays null until the
     * first such event arrives. saveScene copies it into trigger only when the timing switch is
     * on.
     */
    private List<SaveSceneEntity.ParamBean.TriggerBean> periodicalTriggerList;
    /**
     * Lock trigger beans keyed by trigger-list position. The speech-lock and yale-lock maps below
     * follow the same rules. Each map is created on its first event, and a later event for the
     * same position replaces the bean. onClick refuses to save while a lock entry exists and its
     * map is still null.
     */
    private HashMap<Integer, SaveSceneEntity.ParamBean.TriggerBean> intelligentLockTriggerMap;
    private HashMap<Integer, SaveSceneEntity.ParamBean.TriggerBean> speechLockTriggerMap;
    private HashMap<Integer, SaveSceneEntity.ParamBean.TriggerBean> yaleLockTriggerMap;
    /**
     * Last night-light or door state received. It starts at "1", and every NightLightEvent
     * overwrites it, whatever sn sent it. onTriggerItemClick passes this one value to every
     * night-light style fragment.
     */
    private String state = "1";

    /**
     * Returns the live list, so callers see later rebuilds. It is null until a repeat event has
     * arrived.
     */
    public List<SaveSceneEntity.ParamBean.TriggerBean> getPeriodicalTriggerList() {
        return periodicalTriggerList;
    }

    /**
     *    * 夜灯和门磁的状态
     *    
     */
    private Map<String, SaveSceneEntity.ParamBean.TriggerBean> nightLightList = new HashMap<>();
    /**
     * Door and other non-night-light state beans, stored the same way as nightLightList. The key
     * is sn and way joined with no separator, so sn "A1" with way "2" becomes "A12".
     */
    private Map<String, SaveSceneEntity.ParamBean.TriggerBean> doorList = new HashMap<>();
    /**
     * Discovery trigger beans keyed by trigger-list position. The discovery and
     * temperature-humidity detail fragments receive this map when opened.
     */
    private HashMap<Integer, SaveSceneEntity.ParamBean.TriggerBean> discoveryMap = new HashMap<>();

    /**
     * Each collection is created only when null, so a repeated call keeps the data already
     * gathered instead of discarding it.
     */
    @Override
    public void onViewInited(Bundle savedInstanceState) {
        if (trigger == null) {
            trigger = new ArrayList<>();

        }
        if (device == null) {
            device = new ArrayList<>();
        }
        if (addConditions == null) {
            addConditions = new ArrayList<>();
        }
        if (deviceMap == null) {
            deviceMap = new HashMap<>();
        }
        if (deviceDetailList == null) {
            deviceDetailList = new ArrayList<>();
        }
        if (remoteDetailList == null) {
            remoteDetailList = new ArrayList<>();
        }
        if (deviceRemoteMap == null) {
            deviceRemoteMap = new HashMap<>();
        }
    }

    /**
     * Loading data here means registering the bus handlers in getData. Nothing is fetched at this
     * point.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        getData();
    }


    //为所选的设备(遥控转发除外)生成默认的设备数据
    private void initSaveData() {
        // Appends one default bean per selected device that has no bean with the same sn and way
        // yet. Remote forward is left out, because its entries come from
        // RemoteControlKeyDataListEvent.
        for (int position = 0; position < CustomSceneManager.getInstance().getDevicesList().size(); position++) {
            // The device list is read from the CustomSceneManager singleton on every pass, so the
            // loop follows whatever that list holds at call time.
            DeviceListEntity.DataEntity.ListEntity deviceListEntity = CustomSceneManager.getInstance().getDevicesList().get(position);
            // hasDeviceBean skips devices that already have a bean. Because of this, a repeated
            // ChooseDeviceEntity keeps earlier edits instead of resetting them to defaults.
            if (!"remoteforward".equals(deviceListEntity.getProductname()) && !hasDeviceBean(deviceListEntity.getSn(), deviceListEntity.getWay())) {
                String sn = deviceListEntity.getSn();
                String productname = deviceListEntity.getProductname();
                SaveSceneEntity.ParamBean.DeviceBean device = new SaveSceneEntity.ParamBean.DeviceBean();
                // Every new bean starts with no delay, state "1" and the product name as its type.
                // The checks below then add product-specific action and value defaults.
                device.setDelaytime("0");
                device.setSn(sn);
                device.setState("1");
                device.setType(productname);
                // Dimmer switches start at luminance "60". The other products get their defaults
                // from the action and value pairs that follow.
                if ("dimmerswitch".equals(productname)) {
                    device.setLuminance("60");
                }

                if ("yodarmusic".equals(productname)) {
                    device.setAction("openornot");
                    device.setValue("1");
                }

                if ("lanshetouch".equals(productname)) {
                    device.setAction("model");//设置默认设备状态
                    device.setValue("1");//默认开启
                }

                // For a recognised camera, the action field carries a JSON string instead of a
                // plain action word. The string holds the LeCheng account token, the device id,
                // the channel index as text and encrypt false. For example, channel index 0 gives
                // channelId "0".
                if ("le_camera".equals(productname)) {
                    if (LeChengManager.getInstance().isLeChengDevice(sn)) {
                        ChannelInfo channelInfo = LeChengManager.getInstance().find(sn);
                        String channelId = String.valueOf(channelInfo.getIndex());
                        LeChengManager.getInstance().getUserToken();
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("token", UserManager.INSTANCE.getLeChengAccount());
                            jsonObject.put("deviceId", sn);
                            jsonObject.put("channelId", channelId);
                            jsonObject.put("encrypt", false);

                        } catch (JSONException e) {
                            // If a put throws, the error is only printed. The JSON string then
                            // holds whatever keys were added before the failure.
                            e.printStackTrace();
                        }
                        device.setAction(jsonObject.toString());
                    } else {
                        // An unrecognised camera shows a toast, but its bean is still added with
                        // no action.
                        ToastUtils.show(Utils.appContext.getString(R.string.dont_support_this_camera));
                    }
                }

                if ("yxaircleaner".equals(productname)) {
                    device.setAction("model2");//设置默认设备状态
                    device.setValue("1");//默认开启
                }

                // Daikin and auxdio beans start with an empty action and value. saveScene rejects
                // empty values for these two types, so the user must set them in their fragments
                // before saving.
                if ("daikinconditioner".equals(productname)) {
                    device.setAction("");
                    device.setValue("");
                }

                if ("auxdiomusic".equals(productname)) {
                    device.setAction("");
                    device.setValue("");
                }

                // The way is copied after the product defaults and before the curtain branch. The
                // curtain branch then clears action and value and sets percent to "-1".
                String way = deviceListEntity.getWay();
                device.setWay(way);

                if ("dycurtain".equals(productname)) {
                    device.setAction(null);
                    device.setValue(null);
                    device.setPercent("-1");
                }
                // Only devices that passed the skip check above reach this append. This keeps at
                // most one bean per sn and way from this method.
                deviceDetailList.add(device);
            }
        }
    }

    /**
     * Registers every bus handler of this presenter. Each handler filters the shared RxBus stream
     * by event type, so the order of registration does not matter.
     */
    private void getData() {
        // A "SaveSence" reply whose msg equals "SaveSenceSuccess" (ignoring case) finishes the
        // scene; any other "SaveSence" reply closes the loading indicator and shows its msg.
        // Replies that fail to parse or have no data are ignored.
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(new TcpClientSubscribe() {
            @Override
            public void onTcpDataReceived(String ip, int port, String response) {
                // Every TCP reply is parsed as a save response. Replies for other methods fail the
                // method check below and do nothing.
                SaveSceneResponseEntity saveSceneResponseEntity = GsonUtils.fromJson(response, SaveSceneResponseEntity.class);
                if (saveSceneResponseEntity == null || saveSceneResponseEntity.getData() == null)
                    return;

                //整理返回回来的数据并做处理
                String method = saveSceneResponseEntity.getMethod();

                if ("SaveSence".equals(method)) {
                    if ("SaveSenceSuccess".equalsIgnoreCase(saveSceneResponseEntity.getMsg())) {
                        // On success, the remote key, touch, air cleaner, Daikin and custom scene
                        // managers are cleared first. Then FlushSceneDataEvent is broadcast and
                        // the activity is finished, so the next scene starts from empty shared
                        // state.
                        ToastUtils.show(getView().getResources().getString(R.string.build_success));
                        RemoteKeyDataManager.getInstance().clearList();
                        LanSheTouchSceneTriggerManager.getInstance().clearList();
                        YXAirCleanerSceneTriggerManager.getInstance().clearList();
                        DaJinAirSceneManager.getInstance().clearSceneList();
                        CustomSceneManager.getInstance().clearTriggerAndDevices();
                        FlushSceneDataEvent event = new FlushSceneDataEvent();
                        RxBus.INSTANCE.send(event);
                        getView().getActivity().finish();
                        getView().dismissLoading();
                    } else {
                        // On a failed save, the loading indicator closes and the server's msg is
                        // shown. An empty msg only closes the indicator.
                        getView().dismissLoading();
                        if (!TextUtils.isEmpty(saveSceneResponseEntity.getMsg())) {
                            ToastUtils.show(saveSceneResponseEntity.getMsg());
                        }
                    }
                }

            }
        }));
        // Replaces edited device beans. Any bean in deviceDetailList whose sn and way match a bean
        // in the event is dropped, then the event's beans are appended. For example, a list of
        // (S1,1),(S2,1) and an event with a new (S1,1) gives (S2,1),(S1,1 new).
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof CustomSceneEffectDeviceDetailEvent) {
                CustomSceneEffectDeviceDetailEvent customSceneEffectDeviceDetailEvent = (CustomSceneEffectDeviceDetailEvent) o;
                List<SaveSceneEntity.ParamBean.DeviceBean> device = customSceneEffectDeviceDetailEvent.getDevice();
                List<SaveSceneEntity.ParamBean.DeviceBean> deviceL = new ArrayList<>();
                for (int i = 0; i < deviceDetailList.size(); i++) {
                    SaveSceneEntity.ParamBean.DeviceBean deviceBean = deviceDetailList.get(i);
                    JLog.e("deviceBean:" + deviceBean);
                    String sn = deviceBean.getSn();
                    String way = deviceBean.getWay();
                    for (int j = 0; j < device.size(); j++) {
                        SaveSceneEntity.ParamBean.DeviceBean deviceLevel2 = device.get(j);
                        String deviceLevel2_sn = deviceLevel2.getSn();
                        String deviceLevel2_way = deviceLevel2.getWay();
                        // sn and way are read from beans in deviceDetailList and compared with
                        // equals, so every bean there must carry a non-null sn and way.
                        if (sn.equals(deviceLevel2_sn) && way.equals(deviceLevel2_way)) {
                            deviceL.add(deviceBean);
                        }
                    }
                }
                // removeAll matches through DeviceBean's equals, using the beans just collected
                // from this same list.
                if (deviceL.size() != 0) {
                    deviceDetailList.removeAll(deviceL);
                }
                // The event's list is stored both in the flat list and under its position in
                // deviceMap. The detail fragments read it back from deviceMap.
                deviceDetailList.addAll(device);
                deviceMap.put(customSceneEffectDeviceDetailEvent.getPosition(), device);
                // Only the first bean's action decides which manager stores the list, so the event
                // list must not be empty. A null action stores it in no manager.
                String action = device.get(0).getAction();

                if (action != null) {
                    // The action word selects the manager. "openornot", "playornot", "muteornot"
                    // and "voice" go to YodarSceneManager, "auxcontrol" goes to AUXSceneManager,
                    // and "model", "blowing" and "exhaust" go to LanSheTouchSceneManager. An
                    // action in none of these groups, such as "daikincontrol", reaches no manager.
                    if (action.equals("openornot") || action.equals("playornot") || action.equals("muteornot") || action.equals("voice")) {
                        YodarSceneManager.getInstance().saveData(device);
                    }

                    if(action.equals("auxcontrol")){
                    	JLog.e("action.equals(\"auxcontrol\")");
                    	AUXSceneManager.getInstance().saveData(device);
                    	JLog.e("deviceBeans:"+device.toString());
                    	
                    	
                    }
                    
                    if (action.equals("model") || action.equals("blowing") || action.equals("exhaust")) {
                        LanSheTouchSceneManager.getInstance().saveData(device);
                    }

                    // Air cleaner actions are "model1" to "model4", "open" and "close".
                    if (action.equals("model1") || action.equals("model2") || action.equals("model3") || action.equals("model4") || action.equals("open") || action.equals("close")) {
                        YXAirCleanerSceneManager.getInstance().saveData(device);
                    }

                    if(action.equals("daikincontrol")){

                    }
                }

                // Refreshes the device row at the event's position with the beans just stored.
                getView().getCustomSceneEffectDeviceAdapter().flushData(customSceneEffectDeviceDetailEvent.getDevice(), customSceneEffectDeviceDetailEvent.getPosition());
            }
        }));
        // Rebuilds the periodic triggers. Old "periodicaltrigger" entries are removed first, so a
        // type other than 0, 1 or 2 leaves the list empty.
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof RepeatWeekDataEvent) {
                if (periodicalTriggerList == null) {
                    periodicalTriggerList = new ArrayList<>();
                }
                // The removal goes through the iterator because removing from a list while a
                // for-each loop walks it would throw.
                Iterator<SaveSceneEntity.ParamBean.TriggerBean> it = periodicalTriggerList.iterator();
                while (it.hasNext()) {
                    SaveSceneEntity.ParamBean.TriggerBean triggerBean = it.next();
                    String type = triggerBean.getType();
                    if ("periodicaltrigger".equals(type)) {
                        it.remove();
                    }
                }
                RepeatWeekDataEvent repeatWeekDataEvent = (RepeatWeekDataEvent) o;
                int situation = repeatWeekDataEvent.getType();
                // The default time is one minute from now, formatted as HH:mm:ss in the device
                // time zone. For example, a current time of 14:30:15 gives "14:31:15".
                long delayTime = 60000;//60秒
                String delay = "";
                long currentTimeMillis = System.currentTimeMillis();
                currentTimeMillis = currentTimeMillis + delayTime;
                Date date = new Date(currentTimeMillis);
                SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
                delay = format.format(date);
                String delayTimeFlag = "";
                // A time chosen in the view, such as "07:30", becomes "07:30:00". The default from
                // above is used only when the view returns an empty time.
                if (TextUtils.isEmpty(getView().getDelayTime())) {
                    delayTimeFlag = delay;
                } else {
                    delayTimeFlag = getView().getDelayTime() + ":" + "00";
                }
                // Type 0 adds one trigger with type1 "0" and the bare time. Type 1 adds one
                // trigger per entry in the event list with type1 "1". Type 2 adds one trigger with
                // type1 "2" dated today.
                switch (situation) {
                    case 0:
                        SaveSceneEntity.ParamBean.TriggerBean periodicalTriggerEveryday = new SaveSceneEntity.ParamBean.TriggerBean();
                        String dateTimerEveryday = delayTimeFlag;
                        periodicalTriggerEveryday.setType("periodicaltrigger");
                        periodicalTriggerEveryday.setTime(dateTimerEveryday);
                        periodicalTriggerEveryday.setType1("0");
                        periodicalTriggerList.add(periodicalTriggerEveryday);
                        getView().getRepeatTime().setText(getView().getResources().getString(R.string.day_repeat));
                        break;
                    case 1:
                        List<String> weeks = repeatWeekDataEvent.getList();
                        for (int i = 0; i < weeks.size(); i++) {
                            SaveSceneEntity.ParamBean.TriggerBean periodicalTriggerWeek = new SaveSceneEntity.ParamBean.TriggerBean();
                            String week = weeks.get(i);
                            // Each entry is prefixed to the time. For example, entry "3" and
                            // "07:30:00" give "3:07:30:00".
                            String dateTimeWeek = week + ":" + delayTimeFlag;
                            periodicalTriggerWeek.setType("periodicaltrigger");
                            periodicalTriggerWeek.setTime(dateTimeWeek);
                            periodicalTriggerWeek.setType1("1");
                            periodicalTriggerList.add(periodicalTriggerWeek);
                        }
                        getView().getRepeatTime().setText(getView().getResources().getString(R.string.week_repeat));
                        break;
                    case 2:
                        SaveSceneEntity.ParamBean.TriggerBean periodicalTriggerSingle = new SaveSceneEntity.ParamBean.TriggerBean();
                        periodicalTriggerSingle.setType("periodicaltrigger");
                        Date d = new Date();
                        // The date uses colons, as year:month:day, and the time is appended after
                        // another colon. The result has six colon-separated parts.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd");
                        String dateData = sdf.format(d);
                        String dateTimeSingle = dateData + ":" + delayTimeFlag;
                        periodicalTriggerSingle.setType1("2");
                        periodicalTriggerSingle.setTime(dateTimeSingle);
                        periodicalTriggerList.add(periodicalTriggerSingle);
                        getView().getRepeatTime().setText(getView().getResources().getString(R.string.once_repeat));
                        break;
                }
            }
        }));
        // Discovery trigger events go to the model instead of being handled here.
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof DiscoveryTriggerEvent) {
                DiscoveryTriggerEvent discoveryTriggerEvent = (DiscoveryTriggerEvent) o;
                mModel.updateDiscoveryTriggerData(discoveryTriggerEvent);
            }
        }));

        // Merges remote-forward keys for one device position. Entries matching the current key
        // data by sn and key are removed, then the list is rebuilt from every position's key list
        // in deviceRemoteMap.
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof RemoteControlKeyDataListEvent) {
                RemoteControlKeyDataListEvent remoteControlKeyDataListEvent = (RemoteControlKeyDataListEvent) o;
                List<RemoteDeviceTempEntity.ParamBean.DeviceBean> remoteKeyData = RemoteKeyDataManager.getInstance().getRemoteKeyData();
                // A null or empty key list from RemoteKeyDataManager skips the matching step. That
                // list is still stored under the position below.
                if (remoteKeyData != null && remoteKeyData.size() != 0) {
                    List<RemoteDeviceTempEntity.ParamBean.DeviceBean> remoteSendData = new ArrayList<>();
                    for (RemoteDeviceTempEntity.ParamBean.DeviceBean remoteSend : remoteDetailList) {
                        for (int i = 0; i < remoteKeyData.size(); i++) {
                            String rk_sn = remoteKeyData.get(i).getSn();
                            String rk_key = remoteKeyData.get(i).getKey();
                            if (rk_sn.equals(remoteSend.getSn()) && rk_key.equals(remoteSend.getKey())) {
                                remoteSendData.add(remoteSend);
                            }
                        }
                    }
                    if (remoteDetailList != null && remoteDetailList.size() != 0) {
                        remoteDetailList.removeAll(remoteSendData);
                    }
                }
                // The position's entry is replaced by the manager's current key list, even when
                // that list is empty.
                deviceRemoteMap.put(remoteControlKeyDataListEvent.getPosition(), remoteKeyData);
                for (Integer key : deviceRemoteMap.keySet()) {
                    JLog.e("position:" + key);
                }
                // remoteDetailList is cleared and refilled from every map value in HashMap order.
                // It ends up as the union of all positions' keys.
                remoteDetailList.clear();
                for (List<RemoteDeviceTempEntity.ParamBean.DeviceBean> value : deviceRemoteMap.values()) {
                    for (int i = 0; i < value.size(); i++) {
                        RemoteDeviceTempEntity.ParamBean.DeviceBean remote = value.get(i);
                        remoteDetailList.add(remote);
                    }
                }
                if (remoteDetailList != null && remoteDetailList.size() != 0) {
                    // Converts all remote keys into device beans, using picker data as the delay
                    // time. The resulting list, with entries from every position, is stored under
                    // this event's position in deviceMap.
                    List<SaveSceneEntity.ParamBean.DeviceBean> remoteDeviceBeanList = new ArrayList<>();
                    for (int i = 0; i < remoteDetailList.size(); i++) {
                        SaveSceneEntity.ParamBean.DeviceBean remoteDeviceBean = new SaveSceneEntity.ParamBean.DeviceBean();
                        RemoteDeviceTempEntity.ParamBean.DeviceBean remote = remoteDetailList.get(i);
                        String sn = remote.getSn();
                        String key = remote.getKey();
                        String way = remote.getWay();
                        String delaytime = remote.getPickerData();
                        String type = remote.getType();
                        remoteDeviceBean.setSn(sn);
                        remoteDeviceBean.setWay(way);
                        remoteDeviceBean.setKey(key);
                        remoteDeviceBean.setDelaytime(delaytime);
                        remoteDeviceBean.setType(type);
                        remoteDeviceBeanList.add(remoteDeviceBean);
                    }
                    deviceMap.put(remoteControlKeyDataListEvent.getPosition(), remoteDeviceBeanList);

                }
                JLog.e(remoteDetailList.toString());
                getView().getCustomSceneEffectDeviceAdapter().flushData(remoteControlKeyDataListEvent.getPosition());


            }

        }));

        // The host activity is cast to CustomSceneActivity, so this handler needs that activity to
        // be showing the fragment.
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof ClearRemoteKeyEvent) {
                ((CustomSceneActivity) getView().getActivity()).onFragmentBack();
            }

        }));

        // Intelligent-lock events become trigger beans whose type comes from getLockTrigger,
        // together with the event's num, sn, state and way. The bean replaces any earlier one at
        // the same position before the trigger row is refreshed.
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof IntelligentLockEvent) {
                if (intelligentLockTriggerMap == null) {
                    intelligentLockTriggerMap = new HashMap<>();
                }
                IntelligentLockEvent intelligentLockEvent = (IntelligentLockEvent) o;
                String productName = intelligentLockEvent.getLockTrigger();
                String num = intelligentLockEvent.getNum();
                String sn = intelligentLockEvent.getSn();
                String deviceState = intelligentLockEvent.getState();
                String way = intelligentLockEvent.getWay();
                SaveSceneEntity.ParamBean.TriggerBean intelligentLockTriggerBean = new SaveSceneEntity.ParamBean.TriggerBean();
                intelligentLockTriggerBean.setType(productName);
                intelligentLockTriggerBean.setNum(num);
                intelligentLockTriggerBean.setSn(sn);
                intelligentLockTriggerBean.setState(deviceState);
                intelligentLockTriggerBean.setWay(way);
                intelligentLockTriggerMap.put(intelligentLockEvent.getPosition(), intelligentLockTriggerBean);
                // The two loops that follow only log the map's keys and beans.
                for (Integer key : intelligentLockTriggerMap.keySet()) {
                    JLog.e("智能门锁position:" + key);
                }
                for (SaveSceneEntity.ParamBean.TriggerBean triggerBean : intelligentLockTriggerMap.values()) {
                    JLog.e("智能门锁数据:" + triggerBean.toString());
                }
                getView().getCustomSceneEffectTriggerAdapter().flushData(intelligentLockEvent.getPosition(), intelligentLockTriggerBean, false);
            }
        }));

        // Speech-lock events follow the intelligent-lock handling. The row refresh uses the
        // four-argument flushData.
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof SpeechLockEvent) {
                if (speechLockTriggerMap == null) {
                    speechLockTriggerMap = new HashMap<>();
                }
                SpeechLockEvent speechLockEvent = (SpeechLockEvent) o;
                String productName = speechLockEvent.getLockTrigger();
                String num = speechLockEvent.getNum();
                String sn = speechLockEvent.getSn();
                String deviceState = speechLockEvent.getState();
                String way = speechLockEvent.getWay();
                SaveSceneEntity.ParamBean.TriggerBean speechLockTriggerBean = new SaveSceneEntity.ParamBean.TriggerBean();
                speechLockTriggerBean.setType(productName);
                speechLockTriggerBean.setNum(num);
                speechLockTriggerBean.setSn(sn);
                speechLockTriggerBean.setState(deviceState);
                speechLockTriggerBean.setWay(way);
                speechLockTriggerMap.put(speechLockEvent.getPosition(), speechLockTriggerBean);
                for (Integer key : speechLockTriggerMap.keySet()) {
                    JLog.e("语音门锁position:" + key);
                }
                for (SaveSceneEntity.ParamBean.TriggerBean triggerBean : speechLockTriggerMap.values()) {
                    JLog.e("语音门锁数据:" + triggerBean.toString());
                }
                getView().getCustomSceneEffectTriggerAdapter().flushData(speechLockEvent.getPosition(), speechLockTriggerBean, false, false);
            }
        }));

        // Yale-lock events follow the same handling and have their own map.
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof YaleLockEvent) {
                if (yaleLockTriggerMap == null) {
                    yaleLockTriggerMap = new HashMap<>();
                }
                YaleLockEvent yaleLockEvent = (YaleLockEvent) o;
                String productName = yaleLockEvent.getLockTrigger();
                String num = yaleLockEvent.getNum();
                String sn = yaleLockEvent.getSn();
                String deviceState = yaleLockEvent.getState();
                String way = yaleLockEvent.getWay();
                SaveSceneEntity.ParamBean.TriggerBean yaleLockTriggerBean = new SaveSceneEntity.ParamBean.TriggerBean();
                yaleLockTriggerBean.setType(productName);
                yaleLockTriggerBean.setNum(num);
                yaleLockTriggerBean.setSn(sn);
                yaleLockTriggerBean.setState(deviceState);
                yaleLockTriggerBean.setWay(way);
                yaleLockTriggerMap.put(yaleLockEvent.getPosition(), yaleLockTriggerBean);
                for (Integer key : yaleLockTriggerMap.keySet()) {
                    JLog.e("耶鲁门锁position:" + key);
                }
                for (SaveSceneEntity.ParamBean.TriggerBean triggerBean : yaleLockTriggerMap.values()) {
                    JLog.e("耶鲁门锁数据:" + triggerBean.toString());
                }
                getView().getCustomSceneEffectTriggerAdapter().flushData(yaleLockEvent.getPosition(), yaleLockTriggerBean, false);
            }
        }));

        // Night-light and door events become trigger beans keyed by sn plus way. The model's
        // updated trigger list is passed to the view, and the shared state field keeps the last
        // state received.
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof NightLightEvent) {
                NightLightEvent nightLightEvent = (NightLightEvent) o;
                String sn = nightLightEvent.getSn();
                String productName = nightLightEvent.getType();
                String way = nightLightEvent.getWay();
                int position = nightLightEvent.getPosition();
                state = nightLightEvent.getState();
                TriggerBean nightLightBean = new SaveSceneEntity.ParamBean.TriggerBean();
                nightLightBean.setState(state);
                nightLightBean.setType(productName);
                nightLightBean.setWay(way);
                nightLightBean.setSn(sn);

                // The storage map is chosen by the event's product name. The bean's type comes
                // from the event's type instead.
                if ("nightlight".equals(nightLightEvent.getProductName())) {
                    nightLightList.put(sn + way, nightLightBean);
                } else {
                    doorList.put(sn + way, nightLightBean);
                }

                getView().showTrigger(mModel.upDateTriggerList(nightLightBean));
            } else if (o instanceof ChooseDeviceEntity) {
                ChooseDeviceEntity chooseDeviceEntity = (ChooseDeviceEntity) o;
                getView().showData(chooseDeviceEntity.getDeviceType());
                String deviceType = chooseDeviceEntity.getDeviceType();
                if (!"trigger".equals(deviceType)) {
                    initSaveData();
                }
            }
        }));


    }

    /**
     * Assembles the request in a fixed order. Periodic triggers come first, then the scene type,
     * then selected triggers, lock triggers, devices and remote keys. A "timeriffic" scene is then
     * cut down to periodic triggers, and the request is sent only if some trigger remains.
     */
    private void saveScene() {
        SaveSceneEntity.ParamBean param = new SaveSceneEntity.ParamBean();
        param.setName(getView().getSceneName());

        //判断普通场景，还是定时场景
        if (getView().getSwitchButtonFlag()) {
            if (periodicalTriggerList == null || periodicalTriggerList.size() == 0) {
                ToastUtils.show(getView().getResources().getString(R.string.timing_part_not_set_params));
                return;
            }
            for (int i = 0; i < periodicalTriggerList.size(); i++) {
                SaveSceneEntity.ParamBean.TriggerBean periodicalTriggerBean = periodicalTriggerList.get(i);
                trigger.add(periodicalTriggerBean);
            }
        } else {
            // A for-each removal would throw during iteration, so the iterator's remove is used.
            if (trigger.size() != 0) {
                Iterator<TriggerBean> it = trigger.iterator();
                while (it.hasNext()) {
                    SaveSceneEntity.ParamBean.TriggerBean triggerBean = it.next();
                    String type = triggerBean.getType();
                    if ("periodicaltrigger".equals(type)) {
                        it.remove();
                    }
                }
            }
            if (periodicalTriggerList != null) {
                periodicalTriggerList.clear();
            }
        }

        //判断普通场景还是安防场景
        if ("no".equals(getView().getSecurity())) {
            param.setSecuritydelaytime("0");
            if (getView().isDingShi()) {
                param.setType("timeriffic");
            } else {
                param.setType("commonsence");
                TriggerBean clickTriggerBean = new SaveSceneEntity.ParamBean.TriggerBean();
                clickTriggerBean.setType("onclicktrigger");
                trigger.add(clickTriggerBean);
            }
            param.setSecurity("no");

            // The timing-interval condition takes its action and value from the view and is
            // appended to the shared addConditions list.
            if (getView().getSbTimingInterval().isChecked()) {
                SaveSceneEntity.ParamBean.AddConditionsBean addConditionsBean = new SaveSceneEntity.ParamBean.AddConditionsBean();
                addConditionsBean.setAction(getView().getAction());
                addConditionsBean.setValue(getView().getValue());
                addConditionsBean.setType("time");
                addConditions.add(addConditionsBean);
                param.setAdd_conditions(addConditions);
            }
        } else if ("secu".equals(getView().getSecurity())) {
            param.setSecurity("nosecu");
            param.setType("securitysence");
            param.setSecuritydelaytime(getView().getDelayTimeSecurity());
        }

        //Trigger
        List<DeviceListEntity.DataEntity.ListEntity> triggerList = getView().getTriggerList();
        if (triggerList == null || triggerList.size() == 0) {
        } else {
            for (int i = 0; i < triggerList.size(); i++) {
                SaveSceneEntity.ParamBean.TriggerBean triggerBean = new SaveSceneEntity.ParamBean.TriggerBean();
                String sn = triggerList.get(i).getSn();
                String way = triggerList.get(i).getWay();
                String productname = triggerList.get(i).getProductname();
                triggerBean.setSn(sn);
                triggerBean.setWay(way);
                // Door, infrared, smoke and the three light products get type "nativetrigger".
                // Other products, such as "discovery", keep a null type here.
                if ("door".equals(productname) || "infrareddetector".equals(productname) || "smokedetector".equals(productname) || "light".equals(productname) || "light_module".equals(productname) || "lnlight".equals(productname)) {
                    triggerBean.setType("nativetrigger");
                }
                // Door, night-light and light products are left out here because onClick already
                // put their beans in through replaceTrigger. All other products are added with
                // state "1".
                if ("door".equals(productname) || "nightlight".equals(productname) || "light".equals(productname) || "light_module".equals(productname) || "lnlight".equals(productname)) {
                } else {
                    triggerBean.setState("1");
                    trigger.add(triggerBean);
                }

                //排除滞留的发现设备trigger


                boolean discoveryExists = getView().getTriggerList() != null && getView().getTriggerList().size() != 0;

                if (discoveryExists) {
                    for (int t = 0; t < getView().getTriggerList().size(); t++) {
                        String productNameTrigger = getView().getTriggerList().get(t).getProductname();

                        if ("discovery".equals(productNameTrigger)) {
                            Iterator<TriggerBean> discoveryIt = trigger.iterator();
                            while (discoveryIt.hasNext()) {
                                TriggerBean discoveryTriggerBean = discoveryIt.next();
                                // Removes placeholder beans whose sn equals the discovery
                                // trigger's sn and whose condition and paramtype are empty. The
                                // configured discoveryTrigger, which has a paramtype, stays. For a
                                // discovery entry, onClick only reaches saveScene once
                                // discoveryTrigger has an sn.
                                if (discoveryTrigger.getSn().equals(discoveryTriggerBean.getSn()) && TextUtils.isEmpty(discoveryTriggerBean.getCondition()) && TextUtils.isEmpty(discoveryTriggerBean.getParamtype())) {
                                    discoveryIt.remove();
                                }
                            }
                        }

                        if ("temandhumsensor".equals(productNameTrigger)) {
                            Iterator<TriggerBean> discoveryIt = trigger.iterator();
                            while (discoveryIt.hasNext()) {
                                TriggerBean discoveryTriggerBean = discoveryIt.next();
                                if (discoveryTrigger.getSn().equals(discoveryTriggerBean.getSn()) && TextUtils.isEmpty(discoveryTriggerBean.getCondition()) && TextUtils.isEmpty(discoveryTriggerBean.getParamtype())) {
                                    discoveryIt.remove();
                                }
                            }
                        }
                        // Removes every trigger whose sn matches any bean in the lock map,
                        // including the placeholder added above. The map's own beans are appended
                        // after this loop. onClick blocks the save when the lock map is null.
                        if ("intelligentlock".equals(productNameTrigger)) {
                            Iterator<TriggerBean> discoveryIt = trigger.iterator();
                            while (discoveryIt.hasNext()) {
                                TriggerBean triggerBean1 = discoveryIt.next();
                                for (TriggerBean triggerBean2 : intelligentLockTriggerMap.values()) {
                                    if (triggerBean2.getSn().equals(triggerBean1.getSn())) {
                                        discoveryIt.remove();
                                    }
                                }
                            }
                        }
                        if ("speechlock".equals(productNameTrigger)) {
                            Iterator<TriggerBean> discoveryIt = trigger.iterator();
                            while (discoveryIt.hasNext()) {
                                TriggerBean triggerBean1 = discoveryIt.next();
                                for (TriggerBean triggerBean2 : speechLockTriggerMap.values()) {
                                    if (triggerBean2.getSn().equals(triggerBean1.getSn())) {
                                        discoveryIt.remove();
                                    }
                                }
                            }
                        }
                        if ("yalelock".equals(productNameTrigger)) {
                            Iterator<TriggerBean> discoveryIt = trigger.iterator();
                            while (discoveryIt.hasNext()) {
                                TriggerBean triggerBean1 = discoveryIt.next();
                                for (TriggerBean triggerBean2 : yaleLockTriggerMap.values()) {
                                    if (triggerBean2.getSn().equals(triggerBean1.getSn())) {
                                        discoveryIt.remove();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each lock map adds every stored bean, one per trigger-list position.
        if (intelligentLockTriggerMap != null && intelligentLockTriggerMap.size() != 0) {
            for (TriggerBean triggerBean : intelligentLockTriggerMap.values()) {
                trigger.add(triggerBean);
            }
        }
        if (speechLockTriggerMap != null && speechLockTriggerMap.size() != 0) {
            for (TriggerBean triggerBean : speechLockTriggerMap.values()) {
                trigger.add(triggerBean);
            }
        }
        if (yaleLockTriggerMap != null && yaleLockTriggerMap.size() != 0) {
            for (TriggerBean triggerBean : yaleLockTriggerMap.values()) {
                trigger.add(triggerBean);
            }
        }
        //Device
        device.clear();
        if (deviceDetailList != null && deviceDetailList.size() != 0) {
            for (int i = 0; i < deviceDetailList.size(); i++) {
                SaveSceneEntity.ParamBean.DeviceBean deviceBean = deviceDetailList.get(i);
                // A Daikin or auxdio bean without both an action and a value stops the save with a
                // hint. These are the empty defaults from initSaveData.
                if ("daikinconditioner".equals(deviceBean.getType())) {
                    if (TextUtils.isEmpty(deviceBean.getAction()) || TextUtils.isEmpty(deviceBean.getValue())) {
                        getView().showHintShort(getView().getString(R.string.da_ikin_scene_optimset));
                        return;
                    }
                }
                if ("auxdiomusic".equals(deviceBean.getType())) {
                    if (TextUtils.isEmpty(deviceBean.getAction()) || TextUtils.isEmpty(deviceBean.getValue())) {
                        getView().showHintShort(getView().getString(R.string.auxdio_scene_obtain_data));
                        return;
                    }
                }
                device.add(deviceBean);
            }
        }
        // Remote keys are converted the same way as in the remote-forward handler, with picker
        // data as the delay time.
        if (remoteDetailList != null && remoteDetailList.size() != 0) {
            for (int i = 0; i < remoteDetailList.size(); i++) {
                SaveSceneEntity.ParamBean.DeviceBean remoteDeviceBean = new SaveSceneEntity.ParamBean.DeviceBean();
                RemoteDeviceTempEntity.ParamBean.DeviceBean remote = remoteDetailList.get(i);
                String sn = remote.getSn();
                String key = remote.getKey();
                String way = remote.getWay();
                String delaytime = remote.getPickerData();
                String type = remote.getType();
                remoteDeviceBean.setSn(sn);
                remoteDeviceBean.setWay(way);
                remoteDeviceBean.setKey(key);
                remoteDeviceBean.setDelaytime(delaytime);
                remoteDeviceBean.setType(type);
                device.add(remoteDeviceBean);
            }
        }
        // Read without a null check, so getSecurity must have returned "no" or "secu" above, or
        // the type stays unset. A "timeriffic" scene keeps only its periodic triggers.
        if (param.getType().equals("timeriffic")) {
            deleteNoPeriodicaTrigger();
        }

        // With no triggers left, for example after the "timeriffic" filter, a toast is shown and
        // nothing is sent.
        if (trigger == null || trigger.size() == 0) {
            ToastUtils.show(getView().getResources().getString(R.string.please_choose_trigger));
        } else {
            param.setDevice(device);
            param.setTrigger(trigger);

            // The param is wrapped with method "SaveSence" and the user's key_id, converted to a
            // map, serialised to JSON and sent. The loading indicator stays up until the reply
            // handler in getData closes it.
            KeyValuePair saveScene = KeyValueCreator.generateParamMethod(param, "SaveSence", UserManager.INSTANCE.getUserInfo("key_id"));
            String saveSceneEntity = GsonUtils.toJson(saveScene.toMap());
            JLog.e("创建情景发送的数据:" + saveSceneEntity.toString());
            NetDispatcher.getInstance().sendData(saveSceneEntity);
            getView().showLoading();

        }
    }

    /**
     * Opens the settings screen for a device row. The row's position and entity always go in the
     * bundle, and most screens also receive deviceMap.
     */
    @OnItemClick(R.id.lv_device_list)
    public void onDeviceItemClick(int position) {
        CustomSceneEffectDeviceAdapter customSceneEffectDeviceAdapter = getView().getCustomSceneEffectDeviceAdapter();
        DeviceListEntity.DataEntity.ListEntity deviceItem = customSceneEffectDeviceAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("entity", deviceItem);
        // The product switch runs once for each matching name in the manager's product-name list.
        // A name listed twice sends the fragment switch twice.
        List<String> deviceProductNameList = CustomSceneManager.getInstance().getDeviceProductNameList();
        for (int i = 0; i < deviceProductNameList.size(); i++) {
            String productName = deviceProductNameList.get(i);
            if (productName.equals(deviceItem.getProductname())) {
                if ("remoteforward".equals(deviceItem.getProductname())) {
                    CustomSceneEffectTriggerRemoteForwardFragment customSceneEffectTriggerRemoteForwardFragment = CustomSceneEffectTriggerRemoteForwardFragment.getInstance(bundle);
                    RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), customSceneEffectTriggerRemoteForwardFragment));
                } else if ("yodarmusic".equals(deviceItem.getProductname())) {
                    // deviceMap travels as a SerializableMap stored with putParcelable, so the
                    // fragment can show choices made earlier for any position.
                    SerializableMap myMap = new SerializableMap();
                    myMap.setMap(deviceMap);
                    bundle.putParcelable("deviceMap", myMap);
                    CustomSceneEffectYodarFragment customSceneEffectYodarFragment = CustomSceneEffectYodarFragment.getInstance();
                    customSceneEffectYodarFragment.setArguments(bundle);
                    SwitchFragmentEvent switchFragmentEvent = new SwitchFragmentEvent(getView(), customSceneEffectYodarFragment);
                    RxBus.INSTANCE.send(switchFragmentEvent);
                } else if ("lanshetouch".equals(deviceItem.getProductname())) {
                    SerializableMap myMap = new SerializableMap();
                    myMap.setMap(deviceMap);
                    bundle.putParcelable("deviceMap", myMap);
                    CustomSceneEffectLanSheTouchFragment customSceneEffectLanSheTouchFragment = CustomSceneEffectLanSheTouchFragment.getInstance();
                    customSceneEffectLanSheTouchFragment.setArguments(bundle);
                    SwitchFragmentEvent switchFragmentEvent = new SwitchFragmentEvent(getView(), customSceneEffectLanSheTouchFragment);
                    RxBus.INSTANCE.send(switchFragmentEvent);
                } else if ("yxaircleaner".equals(deviceItem.getProductname())) {
                    SerializableMap myMap = new SerializableMap();
                    myMap.setMap(deviceMap);
                    bundle.putParcelable("deviceMap", myMap);
                    CustomSceneEffectAirCleanerFragment customSceneEffectAirCleanerFragment = CustomSceneEffectAirCleanerFragment.getInstance();
                    customSceneEffectAirCleanerFragment.setArguments(bundle);
                    SwitchFragmentEvent switchFragmentEvent = new SwitchFragmentEvent(getView(), customSceneEffectAirCleanerFragment);
                    RxBus.INSTANCE.send(switchFragmentEvent);
                } else if ("le_camera".equals(deviceItem.getProductname())) {
                    ToastUtils.show(Utils.appContext.getString(R.string.le_camera_no_set));
                } else if ("daikinconditioner".equals(deviceItem.getProductname())) {
                    SerializableMap myMap = new SerializableMap();
                    myMap.setMap(deviceMap);
                    bundle.putParcelable("deviceMap", myMap);
                    CustomSceneEffectDaIkinFragment customSceneEffectDaIkinFragment = CustomSceneEffectDaIkinFragment.getInstance();
                    customSceneEffectDaIkinFragment.setArguments(bundle);
                    SwitchFragmentEvent switchFragmentEvent = new SwitchFragmentEvent(getView(), customSceneEffectDaIkinFragment);
                    RxBus.INSTANCE.send(switchFragmentEvent);
                } else if ("auxdiomusic".equals(deviceItem.getProductname())) {
                    SerializableMap myMap = new SerializableMap();
                    myMap.setMap(deviceMap);
                    bundle.putParcelable("deviceMap", myMap);
                    // Auxdio devices open the same fragment class as Yodar music, with the same
                    // bundle keys.
                    CustomSceneEffectYodarFragment customSceneEffectAuxDioFragment = CustomSceneEffectYodarFragment.getInstance();
                    customSceneEffectAuxDioFragment.setArguments(bundle);
                    SwitchFragmentEvent switchFragmentEvent = new SwitchFragmentEvent(getView(), customSceneEffectAuxDioFragment);
                    RxBus.INSTANCE.send(switchFragmentEvent);
                } else {
                    SerializableMap myMap = new SerializableMap();
                    myMap.setMap(deviceMap);
                    bundle.putParcelable("deviceMap", myMap);
                    CustomSceneEffectDeviceDetailFragment customSceneEffectDeviceDetailFragment = CustomSceneEffectDeviceDetailFragment.getInstance();

                    customSceneEffectDeviceDetailFragment.setArguments(bundle);
                    SwitchFragmentEvent switchFragmentEvent = new SwitchFragmentEvent(getView(), customSceneEffectDeviceDetailFragment);
                    RxBus.INSTANCE.send(switchFragmentEvent);
                }
            }
        }
    }

    /**
     * Opens the settings screen for a trigger row. Each product check is independent, and the
     * fragment switch travels over the bus as SwitchFragmentEvent.
     */
    @OnItemClick(R.id.lv_trigger_list)
    public void onTriggerItemClick(int position) {
        CustomSceneEffectTriggerAdapter customSceneEffectTriggerAdapter = getView().getCustomSceneEffectTriggerAdapter();
        DeviceListEntity.DataEntity.ListEntity entity = customSceneEffectTriggerAdapter.getItem(position);
        // Discovery and temperature-humidity rows open with type "hometrigger" and share
        // discoveryMap. Their results come back through discoveryTriggerDataUpdated.
        if (entity.getProductname().equals("discovery")) {
            CustomSceneEffectTriggerDetailFragment customSceneEffectTriggerDetailFragment = CustomSceneEffectTriggerDetailFragment.getInstance("hometrigger", entity.getSn(), entity.getWay(), position, discoveryMap);
            RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), customSceneEffectTriggerDetailFragment));
        }
        if (entity.getProductname().equals("temandhumsensor")) {
            CustomSceneEffectTriggerTemAndHumSensorFragment triggerTemAndHumSensorFragment = CustomSceneEffectTriggerTemAndHumSensorFragment.getInstance("hometrigger", entity.getSn(), entity.getWay(), position, discoveryMap);
            RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), triggerTemAndHumSensorFragment));
        }

        // Night-light style rows open with "nativetrigger". The label is the entity name, or the
        // product name when the name is empty, and all of these rows get the one shared state
        // value.
        if (entity.getProductname().equals("nightlight") || entity.getProductname().equals("door") || entity.getProductname().equals("light") || entity.getProductname().equals("lnlight") || entity.getProductname().equals("light_module")) {
            CustomSceneEffectTriggerNightLightFragment nightLightFragment = CustomSceneEffectTriggerNightLightFragment.getInstance("nativetrigger", entity.getSn(), entity.getWay(), position, TextUtils.isEmpty(entity.getName()) ? entity.getProductname() : entity.getName(), entity.getProductname(), state);
            SwitchFragmentEvent switchFragmentEvent = new SwitchFragmentEvent(getView(), nightLightFragment);
            RxBus.INSTANCE.send(switchFragmentEvent);
        }
        // The lock num is taken from the bean saved at this position when there is one, otherwise
        // from the list entity. These lookups run for every row, whatever its product.
        String intelligentLockNum;
        if (intelligentLockTriggerMap == null || intelligentLockTriggerMap.size() == 0) {
            intelligentLockNum = entity.getNum();
        } else {
            TriggerBean lockTriggerBean = intelligentLockTriggerMap.get(position);
            intelligentLockNum = lockTriggerBean != null ? lockTriggerBean.getNum() : entity.getNum();
        }
        if (entity.getProductname().equals("intelligentlock")) {
            // An empty way falls back to "1" for all three lock types.
            CustomSceneEffectTriggerDetailIntelligentLockFragment customSceneTriggerDetailIntelligentLockFragment = CustomSceneEffectTriggerDetailIntelligentLockFragment.getInstance("locktrigger", entity.getSn(), TextUtils.isEmpty(entity.getWay()) ? "1" : entity.getWay(), position, intelligentLockNum);
            RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), customSceneTriggerDetailIntelligentLockFragment));
        }

        String yaleLockNum;
        if (yaleLockTriggerMap == null || yaleLockTriggerMap.size() == 0) {
            yaleLockNum = entity.getNum();
        } else {
            TriggerBean yaleLockTriggerBean = yaleLockTriggerMap.get(position);
            yaleLockNum = yaleLockTriggerBean != null ? yaleLockTriggerBean.getNum() : entity.getNum();
        }
        if (entity.getProductname().equals("yalelock")) {
            CustomSceneEffectTriggerDetailYaleLockFragment customSceneTriggerDetailYaleLockFragment = CustomSceneEffectTriggerDetailYaleLockFragment.getInstance("locktrigger", entity.getSn(), TextUtils.isEmpty(entity.getWay()) ? "1" : entity.getWay(), position, yaleLockNum);
            RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), customSceneTriggerDetailYaleLockFragment));
        }

        String speechLock;
        if (speechLockTriggerMap == null || speechLockTriggerMap.size() == 0) {
            speechLock = entity.getNum();
        } else {
            TriggerBean speechLockTriggerBean = speechLockTriggerMap.get(position);
            if (speechLockTriggerBean != null) {
                speechLock = speechLockTriggerBean.getNum();
            } else {
                speechLock = entity.getNum();
            }
        }
        if (entity.getProductname().equals("speechlock")) {
            CustomSceneEffectTriggerDetailSpeechLockFragment customSceneTriggerDetailSpeechLockFragment = CustomSceneEffectTriggerDetailSpeechLockFragment.getInstance("locktrigger", entity.getSn(), TextUtils.isEmpty(entity.getWay()) ? "1" : entity.getWay(), position, speechLock);
            RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), customSceneTriggerDetailSpeechLockFragment));
        }
    }

    /**
     * Save button. It checks the selections, refreshes native triggers, and calls saveScene only
     * if no check failed.
     */
    @OnClick(R.id.btn_save_scene)
    public void onClick(View view) {
        String security = getView().getSecurity();
        // Every scene needs at least one selected device. A "secu" scene also needs at least one
        // trigger.
        if (!"secu".equals(security)) {
            if (CustomSceneManager.getInstance().getDevicesList() == null || CustomSceneManager.getInstance().getDevicesList().size() == 0) {
                ToastUtils.show(getView().getResources().getString(R.string.please_choose_at_least_one_device_to_result));
                return;
            }

        } else {
            if (CustomSceneManager.getInstance().getDevicesList() == null || CustomSceneManager.getInstance().getDevicesList().size() == 0) {
                ToastUtils.show(getView().getResources().getString(R.string.please_choose_at_least_one_device_to_result));
                return;
            }
            if (CustomSceneManager.getInstance().getTriggerList() == null || CustomSceneManager.getInstance().getTriggerList().size() == 0) {
                ToastUtils.show(getView().getResources().getString(R.string.please_choose_at_least_one_trigger));
                return;
            }
        }
        //检查遥控转发设备是否已设置按键
        List<DeviceListEntity.DataEntity.ListEntity> deviceList = CustomSceneManager.getInstance().getDevicesList();
        // The flags start true. Each failed check sets one to false and shows its own toast, so
        // several toasts can appear before the save is refused.
        boolean remoteForwardFlag = true;
        boolean discoveryFlag = true;
        boolean intelligentLockFlag = true;
        boolean speechLockFlag = true;
        for (int i = 0; i < deviceList.size(); i++) {
            DeviceListEntity.DataEntity.ListEntity listDevice = deviceList.get(i);
            String productName = listDevice.getProductname();
            // Any remote-forward device with no key data blocks the save, whatever the other
            // checks would say.
            if ("remoteforward".equals(productName)) {
                if (remoteDetailList == null || remoteDetailList.size() == 0) {
                    remoteForwardFlag = false;
                }
            }
        }
        if (!remoteForwardFlag) {
            ToastUtils.show(getView().getResources().getString(R.string.please_set_remote_forward_result));

        } else {
            // Walks the trigger rows to check that discovery, sensor and lock triggers are
            // configured, and rebuilds the native trigger beans.
            boolean discoveryExists = getView().getTriggerList() != null && getView().getTriggerList().size() != 0;
            if (discoveryExists) {
                for (int i = 0; i < getView().getTriggerList().size(); i++) {
                    DeviceListEntity.DataEntity.ListEntity triggerEntity = getView().getTriggerList().get(i);
                    String productname = triggerEntity.getProductname();
                    if ("discovery".equals(productname)) {
                        if (discoveryTrigger == null || TextUtils.isEmpty(discoveryTrigger.getSn()) || TextUtils.isEmpty(discoveryTrigger.getWay())) {
                            ToastUtils.show(getView().getResources().getString(R.string.please_set_discovery_trigger));
                            discoveryFlag = false;
                        }
                    }
                    // For temperature-humidity rows, the type codes 108, 1005, 1001, 153 and 83
                    // each need a discoveryTrigger with sn and way, and each has its own message.
                    // Other codes are not checked. getType must be non-null for these rows.
                    if ("temandhumsensor".equals(productname) && triggerEntity.getType().equals("108")
                            && (discoveryTrigger == null || TextUtils.isEmpty(discoveryTrigger.getSn()) || TextUtils.isEmpty(discoveryTrigger.getWay()))) {
                        ToastUtils.show(getView().getResources().getString(R.string.please_set_temandhumsensor_trigger));
                        discoveryFlag = false;
                    }
                    if ("temandhumsensor".equals(productname) && triggerEntity.getType().equals("1005")
                            && (discoveryTrigger == null || TextUtils.isEmpty(discoveryTrigger.getSn()) || TextUtils.isEmpty(discoveryTrigger.getWay()))) {
                        ToastUtils.show(getView().getString(R.string.please_set_air_radio_temer_trigger));
                        discoveryFlag = false;
                    }
                    if ("temandhumsensor".equals(productname) && triggerEntity.getType().equals("1001")
                            && (discoveryTrigger == null || TextUtils.isEmpty(discoveryTrigger.getSn()) || TextUtils.isEmpty(discoveryTrigger.getWay()))) {
                        ToastUtils.show(getView().getResources().getString(R.string.please_set_haze_temer_trigger));
                        discoveryFlag = false;
                    }

                    if ("temandhumsensor".equals(productname) && triggerEntity.getType().equals("153")
                            && (discoveryTrigger == null || TextUtils.isEmpty(discoveryTrigger.getSn()) || TextUtils.isEmpty(discoveryTrigger.getWay()))) {
                        ToastUtils.show(getView().getResources().getString(R.string.please_set_dongle_temandhumsensor_trigger));
                        discoveryFlag = false;
                    }

                    if ("temandhumsensor".equals(productname) && triggerEntity.getType().equals("83")
                            && (discoveryTrigger == null || TextUtils.isEmpty(discoveryTrigger.getSn()) || TextUtils.isEmpty(discoveryTrigger.getWay()))) {
                        ToastUtils.show(getView().getResources().getString(R.string.please_set_temandhumsensorandlum_trigger));
                        discoveryFlag = false;
                    }

                    // Night-light and door beans are rebuilt on every click with way "1" and the
                    // row's state, defaulting to "1". replaceTrigger keeps only one bean per type,
                    // sn and way.
                    if ("nightlight".equals(productname)) {
                        TriggerBean triggerBean = new SaveSceneEntity.ParamBean.TriggerBean();
                        triggerBean.setSn(triggerEntity.getSn());
                        triggerBean.setType("nativetrigger");
                        triggerBean.setWay("1");
                        triggerBean.setState(TextUtils.isEmpty(triggerEntity.getState()) ? "1" : triggerEntity.getState());
                        replaceTrigger(triggerBean);
                    }
                    // A lock row fails when its map is null or holds a bean with an empty sn. The
                    // loop stops at the first such bean.
                    if ("intelligentlock".equals(productname)) {
                        if (intelligentLockTriggerMap != null) {
                            Iterator<TriggerBean> iterator = intelligentLockTriggerMap.values().iterator();
                            while (iterator.hasNext()) {
                                TriggerBean next = iterator.next();
                                boolean empty = TextUtils.isEmpty(next.getSn());
                                if (empty) {
                                    ToastUtils.show(getView().getResources().getString(R.string.please_set_intelligent_lock_trigger));
                                    intelligentLockFlag = false;
                                    break;
                                }
                            }
                        } else {
                            ToastUtils.show(getView().getResources().getString(R.string.please_set_intelligent_lock_trigger));
                            intelligentLockFlag = false;
                        }
                    }
                    // A yale-lock failure clears intelligentLockFlag, because there is no separate
                    // flag for it.
                    if ("yalelock".equals(productname)) {
                        if (yaleLockTriggerMap != null) {
                            Iterator<TriggerBean> iterator = yaleLockTriggerMap.values().iterator();
                            while (iterator.hasNext()) {
                                TriggerBean next = iterator.next();
                                boolean empty = TextUtils.isEmpty(next.getSn());
                                if (empty) {
                                    ToastUtils.show(getView().getResources().getString(R.string.please_set_yale_lock_trigger));
                                    intelligentLockFlag = false;
                                    break;
                                }
                            }
                        } else {
                            ToastUtils.show(getView().getResources().getString(R.string.please_set_yale_lock_trigger));
                            intelligentLockFlag = false;
                        }
                    }
                    if ("speechlock".equals(productname)) {
                        if (speechLockTriggerMap != null) {
                            Iterator<TriggerBean> iterator = speechLockTriggerMap.values().iterator();
                            while (iterator.hasNext()) {
                                TriggerBean next = iterator.next();
                                boolean empty = TextUtils.isEmpty(next.getSn());
                                if (empty) {
                                    ToastUtils.show(getView().getResources().getString(R.string.please_set_speech_lock_trigger));
                                    speechLockFlag = false;
                                    break;
                                }
                            }
                        } else {
                            ToastUtils.show(getView().getResources().getString(R.string.please_set_speech_lock_trigger));
                            speechLockFlag = false;
                        }
                    }
                    if ("door".equals(productname)) {
                        TriggerBean triggerBean = new SaveSceneEntity.ParamBean.TriggerBean();
                        triggerBean.setSn(triggerEntity.getSn());
                        triggerBean.setType("nativetrigger");
                        triggerBean.setWay("1");
                        triggerBean.setState(TextUtils.isEmpty(triggerEntity.getState()) ? "1" : triggerEntity.getState());
                        replaceTrigger(triggerBean);
                    }
                    // Light products keep the row's own way instead of the fixed "1".
                    if ("light_module".equals(productname) || "lnlight".equals(productname) || "light".equals(productname)) {
                        TriggerBean triggerBean = new SaveSceneEntity.ParamBean.TriggerBean();
                        triggerBean.setSn(triggerEntity.getSn());
                        triggerBean.setType("nativetrigger");
                        triggerBean.setWay(triggerEntity.getWay());
                        triggerBean.setState(TextUtils.isEmpty(triggerEntity.getState()) ? "1" : triggerEntity.getState());
                        replaceTrigger(triggerBean);
                    }
                }
            }
            // Any false flag skips the save. Its toast was already shown during the checks.
            if (!discoveryFlag || !intelligentLockFlag || !speechLockFlag) {
            } else {
                saveScene();
            }
        }
    }

    /**
     * Copies a discovery event into the shared discoveryTrigger. It then updates trigger, stores
     * the bean in discoveryMap under the event's position and refreshes that trigger row.
     */
    public void discoveryTriggerDataUpdated(DiscoveryTriggerEvent discoveryTriggerEvent) {
        JLog.e(discoveryTriggerEvent.toString());
        String condition = discoveryTriggerEvent.getCondition();
        String max = discoveryTriggerEvent.getMax();
        String min = discoveryTriggerEvent.getMin();
        String type = discoveryTriggerEvent.getType();
        String sn = discoveryTriggerEvent.getSn();
        String way = discoveryTriggerEvent.getWay();
        int position = discoveryTriggerEvent.getPosition();
        if (discoveryTrigger == null) {
            discoveryTrigger = new SaveSceneEntity.ParamBean.TriggerBean();
        }
        discoveryTrigger.setCondition(condition);
        discoveryTrigger.setType("hometrigger");
        discoveryTrigger.setSn(sn);
        discoveryTrigger.setParamtype(type);
        discoveryTrigger.setWay(way);
        // Conditions "0", "1" and "2" store the value as "min:max". For example, min 20 and max 30
        // give "20:30". Any other condition leaves the previous value on the reused bean.
        if ("0".equals(condition)) {
            discoveryTrigger.setValue(min + ":" + max);
        }
        if ("1".equals(condition)) {
            discoveryTrigger.setValue(min + ":" + max);
        }
        if ("2".equals(condition)) {
            discoveryTrigger.setValue(min + ":" + max);
        }

        // The sn is set on discoveryTrigger before this search. If discoveryTrigger is already the
        // first "hometrigger" entry, it matches, is removed and is added again at the end.
        List<TriggerBean> repeatList = new ArrayList<>();
        boolean homeTriggerFound = false;
        if (trigger.size() != 0) {
            // Only the first "hometrigger" entry is examined. If its sn matches, it is queued for
            // replacement. If it differs, the current trigger is appended next to it. Entries of
            // any other type are skipped.
            for (TriggerBean triggerBean : trigger) {
                String typet = triggerBean.getType();
                if (!"hometrigger".equals(typet))
                    continue;//跳过不是发现设备trigger的数据
                homeTriggerFound = true;
                String tempSn = triggerBean.getSn();
                if (sn.equals(tempSn)) {
                    repeatList.add(triggerBean);
                } else {
                    // Adding to the list inside the for-each is possible only because the break
                    // right after ends the iteration before the next step would throw
                    // ConcurrentModificationException.
                    trigger.add(discoveryTrigger);
                }
                break;
            }

            // Matched entries are removed, then the current bean is appended. A list with no
            // "hometrigger" entry simply gains the bean.
            if (repeatList.size() != 0) {
                trigger.removeAll(repeatList);
                trigger.add(discoveryTrigger);
            }
            if (!homeTriggerFound) {
                trigger.add(discoveryTrigger);
            }
        } else {
            trigger.add(discoveryTrigger);
        }
        // The same instance is stored at every position that fires an event.
        discoveryMap.put(position, discoveryTrigger);
        CustomSceneEffectTriggerAdapter customSceneEffectTriggerAdapter = getView().getCustomSceneEffectTriggerAdapter();
        customSceneEffectTriggerAdapter.flushData(position, discoveryTrigger);

    }

    /**
     * Returns the live trigger list, not a copy.
     */
    public List<SaveSceneEntity.ParamBean.TriggerBean> getTrigger() {
        return trigger;
    }

    /**
     * 定时场景只保留定时触发
     */
    private void deleteNoPeriodicaTrigger() {
        Iterator<TriggerBean> its = trigger.iterator();
        while (its.hasNext()) {
            TriggerBean triggerBean = its.next();
            String triggerType = triggerBean.getType();
            // Keeps only "periodicaltrigger" entries. For example, [periodicaltrigger,
            // hometrigger, a lock bean] becomes [periodicaltrigger].
            if (!"periodicaltrigger".equals(triggerType)) {
                its.remove();
            }
        }
    }

    /**
     * Linear scan comparing with TextUtils.equals, so a null sn or way matches a bean whose field
     * is also null.
     */
    private boolean hasDeviceBean(String sn, String way) {
        for (SaveSceneEntity.ParamBean.DeviceBean deviceBean : deviceDetailList) {
            if (TextUtils.equals(sn, deviceBean.getSn()) && TextUtils.equals(way, deviceBean.getWay())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes every trigger with the same type, sn and way, compared null-safely, then appends the
     * new bean at the end. Pressing save twice therefore leaves one bean instead of two.
     */
    private void replaceTrigger(TriggerBean triggerBean) {
        Iterator<TriggerBean> it = trigger.iterator();
        while (it.hasNext()) {
            TriggerBean old = it.next();
            if (TextUtils.equals(old.getType(), triggerBean.getType()) && TextUtils.equals(old.getSn(), triggerBean.getSn()) && TextUtils.equals(old.getWay(), triggerBean.getWay())) {
                it.remove();
            }
        }
        trigger.add(triggerBean);
    }

    /**
     * Delegates to the model, which keeps the trigger list shown on screen.
     */
    public List<DeviceListEntity.DataEntity.ListEntity> getTriggerList() {
        return mModel.getTriggerList();
    }
}
