/*
 * Drives the screen that edits an existing scene: it loads the scene's saved result devices,
 * triggers, time condition and arming delay into the view's lists, switches and wheel pickers,
 * then rebuilds and sends an "UpdateSence" request when the save button is pressed. Results from
 * child editors come back as RxBus events, and the handler methods fold them into shared fields
 * such as remoteDataList, periodicalTriggerList, delayTime and mAction. The current device and
 * trigger selections themselves are held by EditSceneManager. onViewInited must read the view's
 * scene data before getActions and getTriggers run, and saveEdit reads the fields those steps and
 * the handlers leave behind. Separate bus listeners react to the delete and update replies by
 * broadcasting a FlushSceneDataEvent and finishing the activity.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.OnClick;
import butterknife.OnItemClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.corelib.utils.window.DialogUtils;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.EditSceneEffectDeviceAdapter;
import com.ixretix.polyhome.adapter.EditSceneEffectTriggerAdapter;
import com.ixretix.polyhome.entity.CustomSceneAddConditionEntity;
import com.ixretix.polyhome.entity.RemoteDeviceTempEntity;
import com.ixretix.polyhome.entity.event.CustomSceneEffectDeviceDetailEvent;
import com.ixretix.polyhome.entity.event.DiscoveryTriggerEvent;
import com.ixretix.polyhome.entity.event.EditSceneChoosedDeviceEvent;
import com.ixretix.polyhome.entity.event.FlushSceneDataEvent;
import com.ixretix.polyhome.entity.event.IntelligentLockEvent;
import com.ixretix.polyhome.entity.event.NightLightEvent;
import com.ixretix.polyhome.entity.event.RemoteControlKeyDataListEvent;
import com.ixretix.polyhome.entity.event.RenameSceneEvent;
import com.ixretix.polyhome.entity.event.RepeatWeekDataEvent;
import com.ixretix.polyhome.entity.event.SpeechLockEvent;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.EditSceneResponseEntity;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.entity.tcp_udp.SceneListEntity;
import com.ixretix.polyhome.manager.CustomSceneManager;
import com.ixretix.polyhome.manager.DaJinAirSceneManager;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.manager.EditSceneManager;
import com.ixretix.polyhome.manager.LanSheTouchSceneTriggerManager;
import com.ixretix.polyhome.manager.SceneManager;
import com.ixretix.polyhome.manager.YXAirCleanerSceneTriggerManager;
import com.ixretix.polyhome.mvp.m.SceneEditFragmentModel;
import com.ixretix.polyhome.mvp.v.activity.EditMultilChooseDeviceActivity;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEditEffectTriggerRemoteForwardFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEditTimeRepeatFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectAirCleanerFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectDaIkinFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectLanSheTouchFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerTemAndHumSensorFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectYodarFragment;
import com.ixretix.polyhome.mvp.v.fragment.EditSceneEffectTriggerDetailDiscoveryFragment;
import com.ixretix.polyhome.mvp.v.fragment.EditSceneEffectTriggerDetailIntelligentLockFragment;
import com.ixretix.polyhome.mvp.v.fragment.EditSceneEffectTriggerDetailSpeechLockFragment;
import com.ixretix.polyhome.mvp.v.fragment.EditSceneEffectTriggerDetailYaleLockFragment;
import com.ixretix.polyhome.mvp.v.fragment.EditSceneEffectTriggerNightLightFragment;
import com.ixretix.polyhome.mvp.v.fragment.RenameSceneFragment;
import com.ixretix.polyhome.mvp.v.fragment.SceneEditEffectDeviceDetailFragment;
import com.ixretix.polyhome.mvp.v.fragment.SceneEditFragment;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.utils.TcpDataHelper;
import com.ixretix.polyhome.widget.AuxdioPopuWindow;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;

/**
 * Acts as the click listener for the scene's layouts, the checked-change listener for the timing,
 * interval and delay switches, and the wheel listener for the trigger-time picker; the interval
 * and delay pickers use the inner listener classes below instead.
 */
public class SceneEditFragmentPresenter extends AppBaseFragmentPresenter<SceneEditFragment>
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        AbstractWheelPicker.OnWheelChangeListener {
    /**
     * The model handles the device list fetch, scene deletion, discovery-trigger updates and the
     * week-name lookup requested from this presenter.
     */
    private SceneEditFragmentModel mModel = new SceneEditFragmentModel(this);
    /**
     * Overwritten in getTriggers with the state of each native trigger it reads, so after loading
     * it holds the last one's state.
     */
    private String state = "1";
    /**
     * Set by a rename event; saveEdit falls back to the view's current scene name while this is
     * still empty.
     */
    private String name;
    /**
     * trigger and device are the outgoing lists for the update request; saveEdit empties both at
     * its start and refills them, so a save aborted by a validation toast leaves nothing behind
     * for the next attempt.
     */
    private List<SaveSceneEntity.ParamBean.TriggerBean> trigger = new ArrayList<>();
    private List<SaveSceneEntity.ParamBean.DeviceBean> device = new ArrayList<>();
    /**
     * Copy of EditSceneManager's adapter device groups, refilled on every edit event so the device
     * list adapter built over it shows the latest selection; onViewInited and saveEdit use
     * same-named locals instead of this field.
     */
    private List<List<DeviceListEntity.DataEntity.ListEntity>> adapterDeviceDataList;
    /**
     * Copy of EditSceneManager's trigger entities, refilled on each trigger-related event for the
     * trigger adapter.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> adapterTriggerDataList;
    private EditSceneEffectDeviceAdapter editSceneEffectDeviceAdapter;
    private EditSceneEffectTriggerAdapter editSceneEffectTriggerAdapter;
    /**
     * Trigger devices resolved from the scene's saved triggers in getTriggers; it is also the list
     * the trigger adapter is first bound to, and turning the timing switch on in a "no" security
     * scene clears it.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> triggerList;
    /**
     * True once timing is on: set by the timing switch, by a saved periodical trigger or by
     * picking a trigger time, and cleared by switching timing off or choosing a trigger device.
     * saveEdit uses it to pick the "timeriffic" type and to append periodical triggers.
     */
    private boolean isDingShi;
    /**
     * Selected arming-delay minute and second as strings of "0" to "59", written by PickerMins and
     * PickerSecs or by showDelayBuFang; saveEdit treats empty as "0".
     */
    private String pickerDelayTimeMins;
    private String pickerDelayTimeSecs;
    /**
     * Kept so initSubscriptions can drop an earlier subscription before making a new one; the
     * edit, repeat and update listeners are not kept in fields and are only registered through
     * addSubscription.
     */
    private Subscription deviceSubscription;
    private Subscription deleteReceiveSubscription;
    private Subscription renameSceneSubscription;
    /**
     * Saved triggers and extra conditions of the scene being edited, taken from the view in
     * onViewInited and read by getTriggers and getActions.
     */
    private List<SceneListEntity.DataBean.SenceListBean.TriggerBean> triggerBean;
    private List<SceneListEntity.DataBean.SenceListBean.AddConditionsBean> addConditionsBean;
    /**
     * Periodical triggers built from the latest repeat choice; when non-empty, saveEdit sends
     * these instead of periodicalTriggerListOld.
     */
    private List<SaveSceneEntity.ParamBean.TriggerBean> periodicalTriggerList;
    /**
     * Copies of the scene's saved periodical triggers with their original time strings, used when
     * no new repeat choice was made.
     */
    private List<SaveSceneEntity.ParamBean.TriggerBean> periodicalTriggerListOld;
    /**
     * Labels for the time-condition popup; an index here is also the action code kept in mAction,
     * so code "2" shows the third label.
     */
    private String[] mAcions = {"大于", "小于", "区间", "两端"};
    /**
     * Action code of the time condition, "0" to "3"; codes "2" and "3" take a time range, the
     * others a single time.
     */
    private String mAction = "0";
    /**
     * Start and end of the time condition as "HH:mm" strings; for single-time actions only
     * firstTime is used.
     */
    private String firstTime = "00:00";
    private String lastTime = "00:00";
    /**
     * delayTime is the trigger time picked on the wheel, oldTime the "HH:mm" read from the saved
     * trigger; saveEdit uses delayTime when set and otherwise oldTime.
     */
    private String delayTime;
    private String oldTime;
    private boolean hasTrigger;//是否有触发条件
    /**
     * Remote-forward keys confirmed in the key editor, one bean per key with its delay; each new
     * confirmation replaces the whole list.
     */
    private List<SaveSceneEntity.ParamBean.DeviceBean> remoteDataList = new ArrayList<>();
    /**
     * Remote-forward entries found in the scene's original device data, sent as the keys when the
     * user never confirmed new ones.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> remoteDefaultList = new ArrayList<>();
    /**
     * Set when the scene has or gains a remote-forward device; saveEdit adds remote keys only when
     * this and a selected remote-forward device are both present.
     */
    private boolean hasRemoteForward;
    /**
     * Index of the last popup choice, passed back to the popup so it opens on that entry.
     */
    private int mPosition;

    /**
     * Delegates to the private initData, which wires the listeners and styles the wheel pickers.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initData();
    }

    /**
     * Loads the scene for editing. Subscriptions come first, then the scene's device beans are
     * handed to EditSceneManager so getSceneDeviceAdapterData returns them grouped for the scan
     * and the device list below.
     */
    @Override
    public void onViewInited(Bundle savedInstanceState) {
        initSubscriptions();
        EditSceneManager.getInstance().getSceneDeviceOldData(getView().getDeviceBean());
        List<List<DeviceListEntity.DataEntity.ListEntity>> adapterDeviceDataList =
                EditSceneManager.getInstance().getSceneDeviceAdapterData();
        // The scan runs only when the first group is non-empty; every entry whose product name or
        // type is "remoteforward" is kept in remoteDefaultList, so a scene saved with remote keys
        // can be saved again without reopening the key editor.
        boolean isnotNull = adapterDeviceDataList != null & adapterDeviceDataList.size() != 0;
        if (isnotNull && adapterDeviceDataList.get(0) != null
                && adapterDeviceDataList.get(0).size() != 0) {
            for (int i = 0; i < adapterDeviceDataList.size(); i++) {
                for (int j = 0; j < adapterDeviceDataList.get(i).size(); j++) {
                    String productname = adapterDeviceDataList.get(i).get(j).getProductname();
                    String type = adapterDeviceDataList.get(i).get(j).getType();
                    if ("remoteforward".equals(productname) || "remoteforward".equals(type)) {
                        DeviceListEntity.DataEntity.ListEntity dataBean = adapterDeviceDataList.get(i).get(j);
                        remoteDefaultList.add(dataBean);
                        hasRemoteForward = true;
                    }
                }
            }
        }
        // These two reads must come before getActions and getTriggers, which iterate over them.
        triggerBean = getView().getTriggerBean();
        addConditionsBean = getView().getActionBean();
        getActions();
        getTriggers();
        showDeviceDataToLv();
        showTriggerDataToLv();
        if ("no".equals(getView().getSecurity())) {
            getView().getLayoutTiming_().setVisibility(View.VISIBLE);
            getView().getLayoutTimingInterval_().setVisibility(View.VISIBLE);
        } else if ("secu".equals(getView().getSecurity())) {
            getView().getLayoutTiming_().setVisibility(View.GONE);
            getView().getLayoutTimingInterval_().setVisibility(View.GONE);
            getView().getLayoutDelayTimeSecu().setVisibility(View.VISIBLE);
        } else if ("nosecu".equals(getView().getSecurity())) {
            getView().getLayoutTiming_().setVisibility(View.GONE);
            getView().getLayoutTimingInterval_().setVisibility(View.GONE);
            getView().getLayoutDelayTimeSecu().setVisibility(View.VISIBLE);
        }
        // Runs last so the delay switch and pickers reflect the scene's saved delay for security
        // scenes.
        showDelayBuFang();
    }

    private void initSubscriptions() {
        //接收设备列表数据
        RxUtils.unsubscribeIfNotNull(deviceSubscription);
        // Every bus message is parsed as a device list; those without a data list are ignored, and
        // "GetDbDevList" replies refresh TcpDataHelper's device states and DeviceDataManager, the
        // store getTriggers looks trigger devices up in.
        addSubscription(deviceSubscription = RxBus.INSTANCE.asObservable().subscribe(new TcpClientSubscribe() {
            @Override
            public void onTcpDataReceived(String from, int port, String json) {
                DeviceListEntity entity = GsonUtils.fromJson(json, DeviceListEntity.class);
                if (entity == null || entity.getData() == null || entity.getData().getList() == null) {
                    return;
                }
                if ("GetDbDevList".equals(entity.getMethod()) || "GetDbDevList".equals(entity.getMethod())) {
                    TcpDataHelper.INSTANCE.updateDeviceState(entity
                            .getData().getList());
                    DeviceDataManager.getInstance().newDataReceive(entity
                            .getData().getList());

                }
            }
        }));
        // Requested after the device-list listener is registered, so the listener is in place when
        // the reply is published.
        mModel.fetchDeviceDataList();
        //删除场景
        RxUtils.unsubscribeIfNotNull(deleteReceiveSubscription);
        // Reacts only to a "DeleteSence" reply whose message equals "DeleteSenceSuccess" ignoring
        // case: other screens are told to reload scenes, and the loading shown by
        // handleDeleteConfirmation is dismissed before the activity closes, both skipped if the
        // activity is gone or already finishing.
        addSubscription(deleteReceiveSubscription = RxBus.INSTANCE.asObservable().subscribe(new TcpClientSubscribe() {
            @Override
            public void onTcpDataReceived(String from, int port, String json) {
                BaseReceiveEntity entity = GsonUtils.fromJson(json, BaseReceiveEntity.class);
                if (!TextUtils.isEmpty(entity.getMethod())) {
                    if ("DeleteSence".equals(entity
                            .getMethod()) &&
                            "DeleteSenceSuccess".equalsIgnoreCase(entity.getMsg())) {
                        RxBus.INSTANCE.send(new FlushSceneDataEvent());
                        if (getView().getActivity() != null && !getView().getActivity().isFinishing()) {
                            getView().dismissLoading();
                            getView().getActivity().finish();
                        }
                    }
                }

            }
        }));
        //重命名
        RxUtils.unsubscribeIfNotNull(renameSceneSubscription);
        // The rename, edit and repeat handlers each receive every bus object and pick out their
        // own event types with instanceof.
        addSubscription(renameSceneSubscription = RxBus.INSTANCE.asObservable().subscribe(this::handleRenameSceneEvent));
        //修改数据
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(this::handleSceneEditEvent));
        //定时
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(this::handleRepeatWeekEvent));
        //修改场景数据后返回的接口
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(new TcpClientSubscribe() {
            // On an "UpdateSence" reply with data and message "ChangeSenceSuccess" the save is
            // complete: a toast shows, a FlushSceneDataEvent is broadcast, three per-product scene
            // managers drop their cached lists, the scene's delay is reset in SceneManager, and
            // the activity finishes, dismissing the loading shown by saveEdit.
            @Override
            public void onTcpDataReceived(String from, int port, String json) {
                EditSceneResponseEntity entity = GsonUtils.fromJson(json, EditSceneResponseEntity.class);
                if (entity != null && entity.getData() != null && "UpdateSence".equals(entity
                        .getMethod()) &&
                        "ChangeSenceSuccess".equalsIgnoreCase(entity.getMsg())) {
                    ToastUtils.show(getView().getResources().getString(R.string.success_change));
                    //通知更新数据
                    FlushSceneDataEvent event = new FlushSceneDataEvent();
                    RxBus.INSTANCE.send(event);
                    //清除到的数据
                    LanSheTouchSceneTriggerManager.getInstance().clearList();
                    //清除到的数据
                    YXAirCleanerSceneTriggerManager.getInstance().clearList();
                    //重置场景延时
                    SceneManager.getInstance().resetSceneDelay(getView().getSceneId());
                    //清除到的数据
                    DaJinAirSceneManager.getInstance().clearSceneList();
                    getView().getActivity().finish();
                    getView().dismissLoading();
                }
            }
        }));
    }

    /**
     * Keeps the new name for saveEdit and shows it at once.
     */
    final void handleRenameSceneEvent(Object o) {
        if (o instanceof RenameSceneEvent) {
            RenameSceneEvent event = (RenameSceneEvent) o;
            String name = event.getName();
            this.name = name;
            getView().getTvSceneName().setText(name);
        }
    }

    /**
     * Dispatches edit results from child screens; each event type refreshes the device list, the
     * trigger list or both from EditSceneManager.
     */
    final void handleSceneEditEvent(Object o) {
        if (o instanceof EditSceneChoosedDeviceEvent) {
            EditSceneChoosedDeviceEvent event = (EditSceneChoosedDeviceEvent) o;
            // A selection that includes a trigger device turns the timing switch off; setChecked
            // fires onCheckedChanged, which hides the timing layouts, and isDingShi is cleared
            // here as well.
            hasTrigger = event.isHasTrigger();
            if (hasTrigger) {
                getView().getSbTiming().setChecked(false);
                isDingShi = false;
            }
            showDeviceDataToLv(o);
            showTriggerDataToLv(o);
            // Only ever raises hasRemoteForward: it becomes true if any selected entry is
            // remote-forward by product name or type, and otherwise keeps its previous value.
            List<List<DeviceListEntity.DataEntity.ListEntity>> lists = EditSceneManager.getInstance().getAdapterDeviceDataList();
            boolean isnotNull = lists != null & lists.size() != 0;
            if (isnotNull && lists.get(0) != null && lists.get(0).size() != 0) {
                for (int i = 0; i < lists.size(); i++) {
                    for (int j = 0; j < lists.get(i).size(); j++) {
                        String productname = lists.get(i).get(j).getProductname();
                        String type = lists.get(i).get(j).getType();
                        if ("remoteforward".equals(productname) || "remoteforward".equals(type)) {
                            hasRemoteForward = true;
                        }
                    }
                }
            }
        } else if (o instanceof CustomSceneEffectDeviceDetailEvent) {
            showDeviceDataToLv(o);
        } else if (o instanceof RemoteControlKeyDataListEvent) {
            // Converts the confirmed remote keys into device beans with state "1", way "1", type
            // "remoteforward" and the key's picked delay as delaytime, collecting each key's
            // remote name for the row label.
            List<String> alName = new ArrayList<>();
            hasRemoteForward = true;
            List<SaveSceneEntity.ParamBean.DeviceBean> remoteListData = new ArrayList<>();
            RemoteControlKeyDataListEvent event = (RemoteControlKeyDataListEvent) o;
            int position = event.getPosition();
            List<RemoteDeviceTempEntity.ParamBean.DeviceBean> remoteKyList = event.getRemoteKyList();
            for (int i = 0; i < remoteKyList.size(); i++) {
                RemoteDeviceTempEntity.ParamBean.DeviceBean deviceBean = remoteKyList.get(i);
                SaveSceneEntity.ParamBean.DeviceBean d = new SaveSceneEntity.ParamBean.DeviceBean();
                String key = deviceBean.getKey();
                String remoteName = deviceBean.getRemoteName();
                String pickerData = deviceBean.getPickerData();
                String sn = deviceBean.getSn();
                d.setSn(sn);
                d.setState("1");
                d.setWay("1");
                d.setType("remoteforward");
                d.setKey(key);
                d.setDelaytime(pickerData);
                alName.add(remoteName);
                remoteListData.add(d);
            }
            List<SaveSceneEntity.ParamBean.DeviceBean> tempList = new ArrayList<>();
            for (int i = 0; i < remoteDataList.size(); i++) {
                SaveSceneEntity.ParamBean.DeviceBean deviceBean = remoteDataList.get(i);
                String sn = deviceBean.getSn();
                String key = deviceBean.getKey();
                for (int n = 0; n < remoteListData.size(); n++) {
                    SaveSceneEntity.ParamBean.DeviceBean deviceBean1 = remoteListData.get(n);
                    String sn1 = deviceBean1.getSn();
                    String key1 = deviceBean1.getKey();
                    if (sn.equals(sn1)) {
                        if (key.equals(key1)) {
                            tempList.add(deviceBean);
                        }
                    }
                }
            }
            // The confirmed set replaces the previous keys entirely instead of merging with them.
            remoteDataList.clear();
            remoteDataList.addAll(remoteListData);
            // Duplicate remote names are dropped while keeping first-seen order, so keys named
            // "A", "B", "A" label the row as "A", "B".
            List<String> newAl = new ArrayList<>();
            for (String s : alName) {
                if (!newAl.contains(s)) {
                    newAl.add(s);
                }
            }
            // The row at the event's position gets the new names before the device list is
            // rebuilt.
            editSceneEffectDeviceAdapter.flushData(position, newAl);
            showDeviceDataToLv(o);
            JLog.e("点了确定之后,收到的按键:" + remoteListData.toString());
        } else if (o instanceof IntelligentLockEvent) {
            showTriggerDataToLv(o);
        } else if (o instanceof SpeechLockEvent) {
            showTriggerDataToLv(o);
        } else if (o instanceof DiscoveryTriggerEvent) {
            // The model records the discovery trigger settings before the trigger list is redrawn.
            mModel.updateDiscoveryTriggerData(((DiscoveryTriggerEvent) o));
            showTriggerDataToLv(o);
        } else if (o instanceof NightLightEvent) {
            showTriggerDataToLv(o);
        }
    }

    /**
     * Replaces the repeat choice: every earlier periodical trigger is removed, then new ones are
     * added for the event's type. Only the date or weekday part is stored here; saveEdit appends
     * the time of day. A type other than 0, 1 or 2 leaves the list empty.
     */
    final void handleRepeatWeekEvent(Object o) {
        if (o instanceof RepeatWeekDataEvent) {
            if (periodicalTriggerList == null) {
                periodicalTriggerList = new ArrayList<>();
            }
            Iterator<SaveSceneEntity.ParamBean.TriggerBean> iterator = periodicalTriggerList.iterator();
            while (iterator.hasNext()) {
                SaveSceneEntity.ParamBean.TriggerBean next = iterator.next();
                if ("periodicaltrigger".equals(next.getType())) {
                    iterator.remove();
                }
            }
            RepeatWeekDataEvent event = (RepeatWeekDataEvent) o;
            int type = event.getType();
            switch (type) {
                // Daily repeat: one trigger with type1 "0" and an empty time, which saveEdit later
                // sets to "HH:mm:00".
                case 0:
                    //一天重复
                    SaveSceneEntity.ParamBean.TriggerBean trigger = new SaveSceneEntity.ParamBean.TriggerBean();
                    trigger.setType("periodicaltrigger");
                    trigger.setTime("");
                    trigger.setType1("0");
                    periodicalTriggerList.add(trigger);
                    getView().getTvRepeat().setText(getView().getResources().getString(R.string.day_repeat));
                    break;
                // Weekly repeat: one trigger per entry of the event's list, type1 "1", with that
                // entry as time; saveEdit keeps the part before the first colon and appends the
                // time, so entry "3" with time 07:05 becomes "3:07:05:00".
                case 1:
                    //一周重复
                    List<String> list = event.getList();
                    for (int i = 0; i < list.size(); i++) {
                        SaveSceneEntity.ParamBean.TriggerBean ptb = new SaveSceneEntity.ParamBean.TriggerBean();
                        String s = list.get(i);
                        ptb.setType("periodicaltrigger");
                        ptb.setTime(s);
                        ptb.setType1("1");
                        periodicalTriggerList.add(ptb);
                    }
                    getView().getTvRepeat().setText(getView().getResources().getString(R.string.week_repeat));
                    break;
                case 2:
                    //一次重复
                    SaveSceneEntity.ParamBean.TriggerBean singleRepeat = new
                            SaveSceneEntity.ParamBean.TriggerBean();
                    // One-off repeat: type1 "2" with today's date as "yyyy:MM:dd", exactly ten
                    // characters, which saveEdit keeps by taking the first ten characters before
                    // appending ":HH:mm:00".
                    singleRepeat.setType("periodicaltrigger");
                    Date currentTime2 = new Date();
                    SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy:MM:dd");
                    String currentDateStr2 = formatter2.format(currentTime2);
                    singleRepeat.setType1("2");
                    singleRepeat.setTime(currentDateStr2);
                    periodicalTriggerList.add(singleRepeat);
                    getView().getTvRepeat().setText(getView().getResources()
                            .getString(R.string.once_repeat));
                    break;
            }
        }
    }

    /**
     * Wires the click, switch and wheel listeners and styles the four wheel pickers alike: 24sp
     * text converted to pixels through the display metrics, five visible items and 28dp spacing.
     */
    private void initData() {
        getView().getLayoutTiming_().setOnClickListener(this);
        getView().getSbTiming().setOnCheckedChangeListener(this);
        getView().getLayoutTriggerTime().setOnClickListener(this);
        getView().getLayoutWheelView().setOnClickListener(this);
        getView().getTimePicker().setOnWheelChangeListener(this);
        getView().getLayoutRepeat().setOnClickListener(this);
        // The picker named hour holds the arming-delay minutes and the picker named mins the
        // seconds, through PickerMins and PickerSecs respectively.
        getView().getPickerHour().setOnWheelChangeListener(new PickerMins());
        getView().getPickerMins().setOnWheelChangeListener(new PickerSecs());
        getView().getSwitchButtonDelay().setOnCheckedChangeListener(this);
        getView().getTimePicker().setTextColor(ResourceUtils.getColorResource(R.color
                .color_8ca3b9));
        getView().getTimePicker().setCurrentTextColor(ResourceUtils.getColorResource(R
                .color.color_8ca3b9));
        getView().getTimePicker().setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
                getView().getActivity().getResources().getDisplayMetrics()));
        getView().getTimePicker().setItemCount(5);
        getView().getTimePicker().setItemSpace(RuleUtils.dp2Px(28));
        getView().getTimePicker().setLabelColor(ResourceUtils.getColorResource(R.color
                .color_8ca3b9));

        getView().getsbTimingInterval().setOnCheckedChangeListener(this);
        getView().getlayoutTimingInterval().setOnClickListener(this);
        getView().getlayoutRepeatInterval().setOnClickListener(this);
        getView().getlayoutTriggerTimeInterval().setOnClickListener(this);
        getView().getlayoutWheelViewInterval().setOnClickListener(this);
        getView().gettimePickerInterval().setOnWheelChangeListener(new PickerInterval());
        // Values "0" to "59" in order, so an item's index equals its value; showDelayBuFang relies
        // on this when it selects by index.
        List<String> pickerData = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            pickerData.add(i + "");
        }
        getView().getPickerHour().setTextColor(ResourceUtils.getColorResource(R.color
                .color_8ca3b9));
        getView().getPickerHour().setCurrentTextColor(ResourceUtils.getColorResource(R
                .color.color_8ca3b9));
        getView().getPickerHour().setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
                getView().getActivity().getResources().getDisplayMetrics()));
        getView().getPickerHour().setItemCount(5);
        getView().getPickerHour().setItemSpace(RuleUtils.dp2Px(28));
        getView().getPickerHour().setData(pickerData);

        getView().getPickerMins().setTextColor(ResourceUtils.getColorResource(R.color
                .color_8ca3b9));
        getView().getPickerMins().setCurrentTextColor(ResourceUtils.getColorResource(R
                .color.color_8ca3b9));
        getView().getPickerMins().setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
                getView().getActivity().getResources().getDisplayMetrics()));
        getView().getPickerMins().setItemCount(5);
        getView().getPickerMins().setItemSpace(RuleUtils.dp2Px(28));
        getView().getPickerMins().setData(pickerData);

        getView().gettimePickerInterval().setTextColor(ResourceUtils.getColorResource(R.color
                .color_8ca3b9));
        getView().gettimePickerInterval().setCurrentTextColor(ResourceUtils.getColorResource(R
                .color.color_8ca3b9));
        getView().gettimePickerInterval().setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
                getView().getActivity().getResources().getDisplayMetrics()));
        getView().gettimePickerInterval().setItemCount(5);
        getView().gettimePickerInterval().setItemSpace(RuleUtils.dp2Px(28));
        getView().gettimePickerInterval().setLabelColor(ResourceUtils.getColorResource(R
                .color.color_8ca3b9));
    }

    /**
     * Asks for confirmation first; every button press goes to handleDeleteConfirmation with the
     * chosen action.
     */
    public void deleteScene(String id) {
        DialogUtils.getBuilder(getView().getActivity())
                .content(R.string.confirm_delete_scene)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onAny((d, w) -> handleDeleteConfirmation(id, d, w))
                .show();
    }

    /**
     * Only the positive button deletes: the request goes out through the model, and loading shows
     * until the delete listener sees success and closes the screen.
     */
    final void handleDeleteConfirmation(String id, MaterialDialog d, DialogAction w) {
        switch (w) {
            case POSITIVE:
                mModel.deleteScene(id);
                getView().showLoading();
                break;
            case NEGATIVE:
                break;
            default:
                break;
        }
    }

    /**
     * Routes clicks by view id. The device entries open the multi-choose activity with the timing
     * flag, hasDevice and scene type, the two add entries also naming whether devices or triggers
     * are picked; the name entry opens the rename fragment, the repeat entry the repeat editor,
     * the time entries toggle their wheels, and the save button runs saveEdit.
     */
    @Override
    @OnClick({2131690217, 2131690211, 2131690213, 2131689836, 2131689840, 2131689818, 2131689844})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_scene_devices:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isDingShi", isDingShi);
                bundle.putBoolean("hasDevice", getView().isHasDevice());
                bundle.putString("sceneType", getView().getSceneType());
                new AcHelper.Builder(getView().getActivity())
                        .extra(bundle)
                        .target(EditMultilChooseDeviceActivity.class)
                        .start();
                break;
            case R.id.layout_scene_name:
                String name = getView().getSceneName();
                String sceneType = getView().getSceneType();
                JLog.e("sceneType:" + sceneType);
                SwitchFragmentEvent event = new SwitchFragmentEvent(getView(), RenameSceneFragment
                        .getInstance(sceneType, name, getView().getSceneId()));
                RxBus.INSTANCE.send(event);
                break;
            case R.id.layout_add_device:
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("isDingShi", isDingShi);
                bundle2.putBoolean("hasDevice", getView().isHasDevice());
                bundle2.putString("sceneType", getView().getSceneType());
                bundle2.putString("deviceType", "device");
                new AcHelper.Builder(getView().getActivity())
                        .extra(bundle2)
                        .target(EditMultilChooseDeviceActivity.class)
                        .start();
                break;
            case R.id.layout_add_trigger_device:
                Bundle bundle3 = new Bundle();
                bundle3.putBoolean("isDingShi", isDingShi);
                bundle3.putBoolean("hasDevice", getView().isHasDevice());
                bundle3.putString("sceneType", getView().getSceneType());
                bundle3.putString("deviceType", "trigger");
                new AcHelper.Builder(getView().getActivity())
                        .extra(bundle3)
                        .target(EditMultilChooseDeviceActivity.class)
                        .start();
                break;
            case R.id.layout_repeat:
                Bundle bundle1 = new Bundle();
                // The repeat editor is seeded with the newest choice when there is one, otherwise
                // with the saved periodical triggers, under the same key.
                if (periodicalTriggerList == null || periodicalTriggerList.size() == 0) {
                    bundle1.putSerializable("periodicalTriggerListOld", (Serializable) periodicalTriggerListOld);
                } else {
                    bundle1.putSerializable("periodicalTriggerListOld", (Serializable) periodicalTriggerList);
                }
                SwitchFragmentEvent event2 = new
                        SwitchFragmentEvent(getView().getActivity(),
                        CustomSceneEditTimeRepeatFragment.getInstance(bundle1));
                RxBus.INSTANCE.send(event2);
                break;
            case R.id.layout_trigger_time:
                if (getView().getLayoutWheelView().getVisibility() == View.GONE) {
                    getView().getLayoutWheelView().setVisibility(View.VISIBLE);
                } else {
                    getView().getLayoutWheelView().setVisibility(View.GONE);
                }
                break;
            case R.id.layout_repeat_interval:
                // Opens the popup of the four time-condition actions; the choice lands in
                // onPopupItemSelected.
                showAcions("请选择时间条件");
                break;
            case R.id.layout_trigger_time_interval:
                if (getView().getlayoutWheelViewInterval().getVisibility() == View.GONE) {
                    getView().getlayoutWheelViewInterval().setVisibility(View.VISIBLE);
                } else {
                    getView().getlayoutWheelViewInterval().setVisibility(View.GONE);
                }
                break;
            case R.id.btn_save_change:
                saveEdit();
                break;
        }
    }

    /**
     * Builds the complete "UpdateSence" request from the current selections and sends it; any
     * failed check shows a message and returns before anything is sent.
     */
    private void saveEdit() {
        // Reads the live selections from EditSceneManager rather than the adapterDeviceDataList
        // field copy.
        List<List<DeviceListEntity.DataEntity.ListEntity>> adapterDeviceDataList =
                EditSceneManager.getInstance().getAdapterDeviceDataList();
        List<DeviceListEntity.DataEntity.ListEntity> listEntities = EditSceneManager
                .getInstance().getTriggerListEntities();
        // At least one result device group is required, unless the view reports existing devices
        // or the scene type is "securitysence".
        if (adapterDeviceDataList.size() == 0 && !getView().isHasDevice() && !"securitysence"
                .equals(getView().getSceneType())) {
            ToastUtils.show(getView().getResources().getString(R.string.please_choose_result_device));
            return;
        }
        // Outgoing trigger, device and condition lists start empty on each attempt, so entries
        // from an aborted earlier save are not sent twice.
        if (trigger == null) {
            trigger = new ArrayList<>();
        } else {
            trigger.clear();
        }
        if (device == null) {
            device = new ArrayList<>();
        } else {
            device.clear();
        }
        conditions.clear();
        if (TextUtils.isEmpty(name)) {
            name = getView().getSceneName();
        }
        // A timed scene needs a time of day, either picked on the wheel or loaded from the saved
        // trigger.
        if (isDingShi && TextUtils.isEmpty(delayTime) && TextUtils.isEmpty(oldTime)) {
            ToastUtils.show(getView().getResources().getString(R.string.please_set_trigger_time));
            return;
        }
        // hasR tells whether any selected result device is a remote forwarder by product name; the
        // break leaves only the inner loop, which is enough because hasR never goes back to false.
        boolean hasR = false;
        for (int i = 0; i < adapterDeviceDataList.size(); i++) {
            List<DeviceListEntity.DataEntity.ListEntity> listEntities1 = adapterDeviceDataList.get(i);
            if (listEntities1.size() != 0) {
                for (int n = 0; n < listEntities1.size(); n++) {
                    String productname = listEntities1.get(n).getProductname();
                    if ("remoteforward".equals(productname)) {
                        hasR = true;
                        break;
                    }
                }
            }
        }
        // Remote keys are added only when a remote forwarder is selected: the confirmed keys if
        // any, otherwise the scene's original ones rebuilt with state "1" and way "1"; with
        // neither, saving stops.
        if (hasR && hasRemoteForward) {
            if (remoteDataList.size() == 0) {
                if (remoteDefaultList.size() == 0) {
                    ToastUtils.show(getView().getResources().getString(R.string.please_set_remote_forawrd_keys));
                    return;
                }
                for (int n = 0; n < remoteDefaultList.size(); n++) {
                    DeviceListEntity.DataEntity.ListEntity listEntity = remoteDefaultList.get(n);
                    SaveSceneEntity.ParamBean.DeviceBean deviceBean = new SaveSceneEntity.ParamBean.DeviceBean();

                    String key = listEntity.getKey();
                    String delaytime = listEntity.getDelaytime();
                    String sn = listEntity.getSn();
                    deviceBean.setDelaytime(delaytime);
                    deviceBean.setKey(key);
                    deviceBean.setSn(sn);
                    deviceBean.setType("remoteforward");
                    deviceBean.setState("1");
                    deviceBean.setWay("1");
                    device.add(deviceBean);
                }
            } else {
                device.addAll(remoteDataList);
            }
        }
        SaveSceneEntity.ParamBean paramBean = new SaveSceneEntity.ParamBean();
        paramBean.setName(name);
        paramBean.setSenceid(getView().getSceneId());
        // A "no" security scene has no arming delay; timed scenes become "timeriffic", all others
        // "commonsence" with an added "onclicktrigger". With the interval switch on, one "time"
        // condition carries mAction and the value from getValue.
        if ("no".equals(getView().getSecurity())) {
            paramBean.setSecuritydelaytime("0");
            paramBean.setSecurity("no");
            if (isDingShi) {
                paramBean.setType("timeriffic");
            } else {
                paramBean.setType("commonsence");
                SaveSceneEntity.ParamBean.TriggerBean trigger1 = new SaveSceneEntity.ParamBean.TriggerBean();
                trigger1.setType("onclicktrigger");
                trigger.add(trigger1);
            }
            if (getView().getsbTimingInterval().isChecked()) {
                SaveSceneEntity.ParamBean.AddConditionsBean paramBean2 = new
                        SaveSceneEntity.ParamBean.AddConditionsBean();
                paramBean2.setAction(mAction);
                paramBean2.setValue(getValue());
                paramBean2.setType("time");
                conditions.add(paramBean2);
                paramBean.setAdd_conditions(conditions);
            }
        } else if ("secu".equals(getView().getSecurity())) {
            paramBean.setType("securitysence");
            String dealyTimeMins = TextUtils.isEmpty(pickerDelayTimeMins) ? "0" : pickerDelayTimeMins;
            int mins = Integer.parseInt(dealyTimeMins);
            String dealySecs = TextUtils.isEmpty(pickerDelayTimeSecs) ? "0" : pickerDelayTimeSecs;
            int secs = Integer.parseInt(dealySecs);
            int time = mins * 60 * 1000 + secs * 1000;
            paramBean.setSecuritydelaytime("" + time);
            paramBean.setSecurity("secu");
        } else if ("nosecu".equals(getView().getSecurity())) {
            paramBean.setSecurity("nosecu");
            paramBean.setType("securitysence");
            String dealyTimeMins = TextUtils.isEmpty(pickerDelayTimeMins) ? "0" : pickerDelayTimeMins;
            int mins = Integer.parseInt(dealyTimeMins);
            String dealySecs = TextUtils.isEmpty(pickerDelayTimeSecs) ? "0" : pickerDelayTimeSecs;
            int secs = Integer.parseInt(dealySecs);
            int time = mins * 60 * 1000 + secs * 1000;
            paramBean.setSecuritydelaytime("" + time);
        }
        // Each selected device becomes one outgoing bean. Its delay comes from a confirmed remote
        // key with the same key and serial number when there is one, else from the entry, and an
        // empty delay is sent as "0".
        for (int i = 0; i < adapterDeviceDataList.size(); i++) {
            List<DeviceListEntity.DataEntity.ListEntity> list = adapterDeviceDataList.get(i);
            for (int n = 0; n < list.size(); n++) {
                DeviceListEntity.DataEntity.ListEntity listEntity = list.get(n);
                String key = listEntity.getKey();
                String sn = listEntity.getSn();
                String way = listEntity.getWay();
                String luminance_ = listEntity.getLuminance();
                String percent = listEntity.getPercent();
                String state = listEntity.getState();
                String time = listEntity.getDelaytime();
                String productname = listEntity.getProductname();
                String action = listEntity.getAction();
                String value = listEntity.getValue();
                if (remoteDataList.size() != 0) {
                    for (int b = 0; b < remoteDataList.size(); b++) {
                        SaveSceneEntity.ParamBean.DeviceBean deviceBean = remoteDataList.get(b);
                        String key1 = deviceBean.getKey();
                        String sn1 = deviceBean.getSn();
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(key1)) {
                            if (key.equals(key1)) {
                                if (sn.equals(sn1)) {
                                    time = deviceBean.getDelaytime();
                                }
                            }
                        }
                    }
                }
                SaveSceneEntity.ParamBean.DeviceBean paramBean1 = new SaveSceneEntity.ParamBean.DeviceBean();
                paramBean1.setSn(sn);
                paramBean1.setWay(way);
                paramBean1.setType(productname);
                paramBean1.setState(state);
                if (TextUtils.isEmpty(time)) {
                    paramBean1.setDelaytime("0");
                } else {
                    paramBean1.setDelaytime(time);
                }
                // Product-specific defaults: a dimmer without luminance is sent at "60" and a
                // curtain without percent at "-1"; the following checks copy action and value for
                // the products whose settings live in those fields.
                if ("dimmerswitch".equals(productname)) {
                    if (TextUtils.isEmpty(luminance_)) {
                        paramBean1.setLuminance("60");
                    } else {
                        paramBean1.setLuminance(luminance_);
                    }
                }
                if ("dycurtain".equals(productname)) {
                    if (TextUtils.isEmpty(percent)) {
                        paramBean1.setPercent("-1");
                    } else {
                        paramBean1.setPercent(percent);
                    }
                }
                if ("yodarmusic".equals(productname) || "lanshetouch".equals(productname)
                        || "yxaircleaner".equals(productname)) {
                    paramBean1.setAction(action);
                    paramBean1.setValue(value);
                }
                TcpDataHelper helper = TcpDataHelper.INSTANCE;
                if ("le_camera".equals(productname)) {
                    paramBean1.setAction(action);
                }
                // For this product missing settings only show a hint and the bean is still sent;
                // for the next one, missing settings abort the whole save.
                if ("auxdiomusic".equals(productname)) {
                    if (TextUtils.isEmpty(action) || TextUtils.isEmpty(value)) {
                        getView().showHintShort(getView().getString(R.string.auxdio_scene_obtain_data));
                    }
                    paramBean1.setAction(action);
                    paramBean1.setValue(value);
                }
                if ("daikinconditioner".equals(productname)) {
                    if (TextUtils.isEmpty(action) || TextUtils.isEmpty(value)) {
                        getView().showHintShort(getView().getString(R.string
                                .da_ikin_scene_optimset));
                        return;
                    }
                    paramBean1.setAction(action);
                    paramBean1.setValue(value);
                }
                // The key is copied only when present; remote-forward entries are left out here
                // because their keys were added above.
                if (!TextUtils.isEmpty(key)) {
                    paramBean1.setKey(key);
                }
                if (!"remoteforward".equals(productname)) {
                    device.add(paramBean1);
                }
            }
        }
        // Remote-forward beans without a key are removed before sending.
        List<SaveSceneEntity.ParamBean.DeviceBean> tempList = new ArrayList<>();
        for (int i = 0; i < device.size(); i++) {
            SaveSceneEntity.ParamBean.DeviceBean deviceBean = device.get(i);
            String type = deviceBean.getType();
            if ("remoteforward".equals(type)) {
                String key = deviceBean.getKey();
                if (TextUtils.isEmpty(key)) {
                    tempList.add(deviceBean);
                }
            }
        }
        if (tempList.size() != 0) {
            if (device != null && device.size() != 0) {
                device.removeAll(tempList);
            }
        }

        // Turns each selected trigger device into a trigger according to its product name; names
        // matching no branch add no trigger.
        for (int i = 0; i < listEntities.size(); i++) {
            DeviceListEntity.DataEntity.ListEntity listEntity = listEntities.get(i);
            // The three lock products become "locktrigger" entries with state "1" and need a num
            // set in their editor, otherwise saving stops with a product-specific message.
            if ("intelligentlock".equals(listEntity.getProductname())) {
                String sn = listEntity.getSn();
                String way = listEntity.getWay();
                listEntity.getState();
                String num = listEntity.getNum();
                if (TextUtils.isEmpty(num)) {
                    ToastUtils.show(getView().getResources().getString(R.string.please_set_intelligent_lock_trigger));
                    return;
                }
                SaveSceneEntity.ParamBean.TriggerBean t = new SaveSceneEntity.ParamBean.TriggerBean();
                t.setSn(sn);
                t.setType("locktrigger");
                t.setState("1");
                t.setWay(way);
                t.setNum(num);
                trigger.add(t);
            }
            if ("yalelock".equals(listEntity.getProductname())) {
                String sn = listEntity.getSn();
                String way = listEntity.getWay();
                listEntity.getState();
                String num = listEntity.getNum();
                if (TextUtils.isEmpty(num)) {
                    ToastUtils.show(getView().getResources().getString(R.string.please_set_yale_lock_trigger));
                    return;
                }
                SaveSceneEntity.ParamBean.TriggerBean t = new SaveSceneEntity.ParamBean.TriggerBean();
                t.setSn(sn);
                t.setType("locktrigger");
                t.setState("1");
                t.setWay(way);
                t.setNum(num);
                trigger.add(t);
            }
            if ("speechlock".equals(listEntity.getProductname())) {
                String sn = listEntity.getSn();
                String way = listEntity.getWay();
                listEntity.getState();
                String num = listEntity.getNum();
                if (TextUtils.isEmpty(num)) {
                    ToastUtils.show(getView().getResources().getString(R.string.please_set_speech_lock_trigger));
                    return;
                }
                SaveSceneEntity.ParamBean.TriggerBean t = new SaveSceneEntity.ParamBean.TriggerBean();
                t.setSn(sn);
                t.setType("locktrigger");
                t.setState("1");
                t.setWay(way);
                t.setNum(num);
                trigger.add(t);
            }
            // Sensor triggers become "hometrigger" entries and need condition, paramtype and value
            // all set; if one is missing saving stops, with a message chosen by the entry's type
            // code, or silently for any other type code.
            if ("discovery".equals(listEntity.getProductname()) || "temandhumsensor".equals(listEntity.getProductname())) {
                String condition = listEntity.getCondition();
                String sn = listEntity.getSn();
                String paramtype = listEntity.getParamtype();
                String way = listEntity.getWay();
                String value = listEntity.getValue();

                if (TextUtils.isEmpty(condition) || TextUtils.isEmpty(paramtype) || TextUtils
                        .isEmpty(value)) {
                    if ("discovery".equals(listEntity.getProductname())) {
                        ToastUtils.show(getView().getResources().getString(R.string.please_set_discovery_trigger));
                        return;
                    } else if ("temandhumsensor".equals(listEntity.getProductname()) && listEntity
                            .getType().equals("1001")) {
                        ToastUtils.show(getView().getResources().getString(R.string.please_set_haze_temer_trigger));
                        return;
                    } else if ("temandhumsensor".equals(listEntity.getProductname()) && listEntity
                            .getType().equals("108")) {
                        ToastUtils.show(getView().getResources().getString(R.string.please_set_temandhumsensor_trigger));
                        return;
                    } else if ("temandhumsensor".equals(listEntity.getProductname()) && listEntity
                            .getType().equals("153")) {
                        ToastUtils.show(getView().getResources().getString(R.string.please_set_dongle_temandhumsensor_trigger));
                        return;
                    } else if ("temandhumsensor".equals(listEntity.getProductname()) && listEntity
                            .getType().equals("83")) {
                        ToastUtils.show(getView().getResources().getString(R.string.please_set_temandhumsensorandlum_trigger));
                        return;
                    }
                    return;
                }

                SaveSceneEntity.ParamBean.TriggerBean t = new SaveSceneEntity.ParamBean.TriggerBean();
                t.setSn(sn);
                t.setCondition(condition);
                t.setParamtype(paramtype);
                t.setWay(way);
                t.setState("1");
                t.setValue(value);
                t.setType("hometrigger");
                trigger.add(t);
            }
            // Device-state triggers become "nativetrigger" entries, with state "1" when none was
            // chosen.
            if ("nightlight".equals(listEntity.getProductname()) || "door".equals(listEntity
                    .getProductname()) || "light".equals(listEntity.getProductname()) ||
                    "lnlight".equals(listEntity.getProductname()) ||
                    "light_module".equals(listEntity.getProductname())
                    ) {
                String sn = listEntity.getSn();
                String state = listEntity.getState();
                String way = listEntity.getWay();
                if (TextUtils.isEmpty(state)) {
                    state = "1";
                }
                SaveSceneEntity.ParamBean.TriggerBean t = new SaveSceneEntity.ParamBean.TriggerBean();
                t.setSn(sn);
                t.setState(state);
                t.setWay(way);
                t.setType("nativetrigger");
                trigger.add(t);
            }
            // Detector triggers become "nativetrigger" entries that always use state "1".
            if ("smokedetector".equals(listEntity.getProductname()) || "infrareddetector"
                    .equals(listEntity.getProductname())) {
                String sn = listEntity.getSn();
                String way = listEntity.getWay();
                SaveSceneEntity.ParamBean.TriggerBean t = new SaveSceneEntity.ParamBean.TriggerBean();
                t.setSn(sn);
                t.setWay(way);
                t.setState("1");
                t.setType("nativetrigger");
                trigger.add(t);
            }
        }
        // Attaches the time of day to the periodical triggers, taking delayTime when picked and
        // otherwise oldTime; new repeat choices take precedence over the saved ones.
        if (isDingShi) {
            if (periodicalTriggerList != null && periodicalTriggerList.size() != 0) {
                for (int i = 0; i < periodicalTriggerList.size(); i++) {
                    SaveSceneEntity.ParamBean.TriggerBean triggerBean = periodicalTriggerList.get(i);
                    String type1 = triggerBean.getType1();
                    switch (type1) {
                        // Daily: time "07:05" becomes "07:05:00".
                        case "0":
                            String timeOld1 = TextUtils.isEmpty(delayTime) ? oldTime : delayTime;
                            triggerBean.setTime(timeOld1 + ":00");
                            break;
                        // Weekly: the part before the first colon is the weekday, so "3", or an
                        // earlier "3:06:00:00", with time "07:05" becomes "3:07:05:00".
                        case "1":
                            String weeks = triggerBean.getTime().split(":")[0];
                            String timeOld2 = TextUtils.isEmpty(delayTime) ? oldTime : delayTime;
                            triggerBean.setTime(weeks + ":" + timeOld2 + ":00");
                            break;
                        // One-off: the first ten characters are the date, so a bare date or a full
                        // earlier value keeps its date and gains ":07:05:00".
                        case "2":
                            String timeOld3 = TextUtils.isEmpty(delayTime) ? oldTime : delayTime;
                            triggerBean.setTime(triggerBean.getTime().substring(0, 10) + ":" + timeOld3 + ":00");
                            break;
                    }
                }
                trigger.addAll(periodicalTriggerList);
            } else {
                // Saved triggers are re-parsed field by field; the rewritten strings keep the same
                // field positions, so a second save reads them the same way.
                if (periodicalTriggerListOld == null || periodicalTriggerListOld.size() == 0) {
                    ToastUtils.show(getView().getResources().getString(R.string.timing_part_not_set_params));
                    return;
                }
                for (int i = 0; i < periodicalTriggerListOld.size(); i++) {
                    SaveSceneEntity.ParamBean.TriggerBean triggerBean = periodicalTriggerListOld.get(i);
                    String type1 = triggerBean.getType1();
                    String time = triggerBean.getTime();
                    switch (type1) {
                        // Daily "7:5:00" yields hours "07" and minutes "05", giving "07:05:00"
                        // unless a new time was picked.
                        case "0":
                            String[] split = time.split(":");
                            int hourT = Integer.parseInt(split[0]);
                            int minutesT = Integer.parseInt(split[1]);
                            String hours = hourT < 10 ? ("0" + hourT) : (hourT + "");
                            String minutes = minutesT < 10 ? ("0" + minutesT) : (minutesT + "");
                            String time0 = hours + ":" + minutes;
                            String timeOld1 = TextUtils.isEmpty(delayTime) ? time0 : delayTime;
                            triggerBean.setTime(timeOld1 + ":00");
                            break;
                        // Weekly "3:7:5:00": fields one and two hold the time and only the first
                        // character is kept as the weekday, giving "3:07:05:00".
                        case "1":
                            String[] strings = time.split(":");
                            int hourW = Integer.parseInt(strings[1]);
                            int minutesW = Integer.parseInt(strings[2]);
                            String hoursW = hourW < 10 ? ("0" + hourW) : (hourW + "");
                            String minutesW_ = minutesW < 10 ? ("0" + minutesW) : (minutesW + "");
                            String time1 = hoursW + ":" + minutesW_;
                            String timeOld2 = TextUtils.isEmpty(delayTime) ? time1 : delayTime;
                            String weeks = (String) triggerBean.getTime().subSequence(0, 1);
                            triggerBean.setTime(weeks + ":" + timeOld2 + ":00");
                            break;
                        // One-off: fields three and four are hour and minute after the date, and
                        // the date part is replaced by today's date in "yyyy:MM:dd" form.
                        case "2":
                            String[] strings_ = time.split(":");
                            int hourT_ = Integer.parseInt(strings_[3]);
                            int minutesT_ = Integer.parseInt(strings_[4]);
                            String hoursT_ = hourT_ < 10 ? ("0" + hourT_) : (hourT_ + "");
                            String minutesT_1 = minutesT_ < 10 ? ("0" + minutesT_) : (minutesT_ + "");
                            String time2 = hoursT_ + ":" + minutesT_1;
                            String timeOld3 = TextUtils.isEmpty(delayTime) ? time2 : delayTime;
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd");
                            String formatTimeStrByFormat = sdf.format(Calendar.getInstance().getTime
                                    ());
                            triggerBean.setTime(formatTimeStrByFormat + ":" + timeOld3 + ":00");
                            break;
                    }
                }
                trigger.addAll(periodicalTriggerListOld);
            }
        }
        // With no remote forwarder selected, confirmed remote keys are removed, as is any bean
        // sharing a serial number with the scene's original remote entries.
        if (!hasR) {
            if (remoteDataList.size() != 0) {
                device.removeAll(remoteDataList);
            }
            if (remoteDefaultList.size() != 0) {
                List<SaveSceneEntity.ParamBean.DeviceBean> temp = new ArrayList<>();
                for (int n = 0; n < remoteDefaultList.size(); n++) {
                    DeviceListEntity.DataEntity.ListEntity listEntity = remoteDefaultList.get(n);
                    String sn = listEntity.getSn();
                    for (int m = 0; m < device.size(); m++) {
                        SaveSceneEntity.ParamBean.DeviceBean deviceBean = device.get(m);
                        String sn1 = deviceBean.getSn();
                        if (sn.equals(sn1)) {
                            temp.add(deviceBean);
                        }
                    }
                }
                if (temp.size() != 0) {
                    device.removeAll(temp);
                }
            }
        }
        // The request is wrapped with method "UpdateSence" and the user's key_id, serialized to
        // JSON and sent; the loading shown here is dismissed by the update listener on success.
        paramBean.setDevice(device);
        paramBean.setTrigger(trigger);
        KeyValuePair keyValuePair = KeyValueCreator.generateParamMethod(paramBean,
                "UpdateSence", UserManager.INSTANCE.getUserInfo("key_id"));
        String json = GsonUtils.toJson(keyValuePair.toMap());
        JLog.e("修改情景发送的数据:" + json.toString());
        NetDispatcher.getInstance().sendData(json);
        getView().showLoading();
    }

    /**
     * Conditions sent with a "no" security scene; cleared at the start of every save.
     */
    private List<SaveSceneEntity.ParamBean.AddConditionsBean> conditions = new ArrayList<>();

    /**
     * Rebuilds triggerList and periodicalTriggerListOld from the saved triggers and restores the
     * timing section. Device triggers are looked up in DeviceDataManager by serial number and way,
     * way defaulting to "1", and skipped when the device is not found; the found entity is given
     * the saved values.
     */
    private void getTriggers() {
        if (triggerList == null) {
            triggerList = new ArrayList<>();
        } else {
            triggerList.clear();
        }
        if (periodicalTriggerListOld == null) {
            periodicalTriggerListOld = new ArrayList<>();
        } else {
            periodicalTriggerListOld.clear();
        }
        getView().getLayoutTiming_().setVisibility(View.VISIBLE);
        // With no saved triggers the method returns here, so no trigger data is stored in
        // EditSceneManager.
        if (triggerBean == null || triggerBean.size() == 0) return;

        for (int i = 0; i < triggerBean.size(); i++) {
            SceneListEntity.DataBean.SenceListBean.TriggerBean bean = triggerBean.get(i);
            switch (bean.getType()) {
                // Native triggers copy the saved way and state onto the device entity, and the
                // state also goes into the state field.
                case "nativetrigger":
                    String way = TextUtils.isEmpty(bean.getWay()) ? "1" : bean.getWay();
                    state = bean.getState();
                    String sn = bean.getSn();
                    DeviceListEntity.DataEntity.ListEntity dataEntity = DeviceDataManager
                            .getInstance().getDeviceDataBySnAndWay(sn, way);
                    if (dataEntity == null) {
                        break;
                    }
                    dataEntity.setWay(way);
                    dataEntity.setState(state);
                    triggerList.add(dataEntity);
                    break;
                // Lock triggers keep the saved num and default the state to "1".
                case "locktrigger":
                    way = TextUtils.isEmpty(bean.getWay()) ? "1" : bean.getWay();
                    sn = bean.getSn();
                    String num = bean.getNum();
                    String lockState = TextUtils.isEmpty(bean.getState()) ? "1" : bean.getState();
                    dataEntity = DeviceDataManager.getInstance().getDeviceDataBySnAndWay(sn, way);
                    if (dataEntity == null) {
                        break;
                    }
                    dataEntity.setWay(way);
                    dataEntity.setNum(num);
                    dataEntity.setState(lockState);
                    triggerList.add(dataEntity);
                    break;
                // Sensor triggers carry their saved condition, value and parameter type onto the
                // device entity.
                case "hometrigger":
                    way = TextUtils.isEmpty(bean.getWay()) ? "1" : bean.getWay();
                    sn = bean.getSn();
                    String condition = bean.getCondition();
                    String value = bean.getValue();
                    String paramtype = bean.getParamtype();
                    dataEntity = DeviceDataManager.getInstance().getDeviceDataBySnAndWay(sn, way);
                    if (dataEntity != null) {
                        dataEntity.setCondition(condition);
                        dataEntity.setValue(value);
                        dataEntity.setParamtype(paramtype);
                    } else {
                        break;
                    }
                    triggerList.add(dataEntity);
                    break;
                // A periodical trigger turns timing on and restores the time and repeat label; its
                // original time string is copied into periodicalTriggerListOld for saveEdit to
                // re-parse.
                case "periodicaltrigger":
                    String type1 = bean.getType1();
                    String time = bean.getTime();
                    getView().getSbTiming().setChecked(true);
                    isDingShi = true;
                    switch (type1) {
                        // Daily time "7:5:00" shows as "07:05" and becomes oldTime.
                        case "0":
                            String[] split = time.split(":");
                            int hourT = Integer.parseInt(split[0]);
                            int minutesT = Integer.parseInt(split[1]);
                            String hours = hourT < 10 ? ("0" + hourT) : (hourT + "");
                            String minutes = minutesT < 10 ? ("0" + minutesT) : (minutesT + "");
                            String s1 = hours + ":" + minutes;
                            oldTime = s1;
                            getView().getTvTriggerTime().setText(s1);
                            getView().getTvRepeat().setText(getView().getResources().getString(R.string
                                    .day_repeat));
                            SaveSceneEntity.ParamBean.TriggerBean trigger = new SaveSceneEntity.ParamBean.TriggerBean();
                            trigger.setType("periodicaltrigger");
                            trigger.setType1(type1);
                            trigger.setTime(bean.getTime());
                            periodicalTriggerListOld.add(trigger);
                            break;
                        // Weekly time "3:7:5:00": the time sits in fields one and two, and the
                        // weekday, the first character, goes to the model's week-name lookup.
                        case "1":
                            String[] strings = time.split(":");
                            int hourW = Integer.parseInt(strings[1]);
                            int minutesW = Integer.parseInt(strings[2]);
                            String hoursW = hourW < 10 ? ("0" + hourW) : (hourW + "");
                            String minutesW_ = minutesW < 10 ? ("0" + minutesW) : (minutesW + "");
                            String s2 = hoursW + ":" + minutesW_;
                            oldTime = s2;
                            String weeks = (String) bean.getTime().subSequence(0, 1);
                            mModel.getWeekName(weeks);
                            getView().getTvTriggerTime().setText(s2);
                            getView().getTvRepeat().setText(getView().getResources().getString(R.string
                                    .week_repeat));
                            SaveSceneEntity.ParamBean.TriggerBean trigger1 = new SaveSceneEntity.ParamBean.TriggerBean();
                            trigger1.setType("periodicaltrigger");
                            trigger1.setType1(type1);
                            trigger1.setTime(bean.getTime());
                            periodicalTriggerListOld.add(trigger1);
                            break;
                        // One-off time after a "yyyy:MM:dd" date: hour and minute are fields three
                        // and four.
                        case "2":
                            String[] strings_ = time.split(":");
                            int hourT_ = Integer.parseInt(strings_[3]);
                            int minutesT_ = Integer.parseInt(strings_[4]);
                            String hoursT_ = hourT_ < 10 ? ("0" + hourT_) : (hourT_ + "");
                            String minutesT_1 = minutesT_ < 10 ? ("0" + minutesT_) : (minutesT_ + "");
                            String s3 = hoursT_ + ":" + minutesT_1;
                            oldTime = s3;
                            getView().getTvTriggerTime().setText(s3);
                            getView().getTvRepeat().setText(getView().getResources().getString(R.string
                                    .once_repeat));
                            SaveSceneEntity.ParamBean.TriggerBean trigger2 = new SaveSceneEntity.ParamBean.TriggerBean();
                            trigger2.setType("periodicaltrigger");
                            trigger2.setType1(type1);
                            trigger2.setTime(bean.getTime());
                            periodicalTriggerListOld.add(trigger2);
                            break;
                    }
                    break;
            }
        }
        // Stores the resolved trigger devices in EditSceneManager as the scene's original
        // triggers.
        EditSceneManager.getInstance().saveTriggerOldData(triggerList);
    }

    /**
     * For security scenes, shows the saved arming delay: milliseconds are split into whole minutes
     * and leftover seconds, so 150000 gives 2 and 30, and the pickers select those indexes. A zero
     * or empty delay turns the switch off and resets both to "0".
     */
    private void showDelayBuFang() {
        if (getView().getSecurity().equals("nosecu") || getView().getSecurity().equals("secu")) {
            String delayTime = getView().getSecuritydelaytime();
            delayTime = TextUtils.isEmpty(delayTime) ? "0" : delayTime;
            int i = Integer.parseInt(delayTime);
            if (i != 0) {
                getView().getSwitchButtonDelay().setChecked(true);
                getView().getLayoutDelayTimeSecu_().setVisibility(View.VISIBLE);
                int mins = i / 1000 / 60;
                int secs = i / 1000 % 60;
                pickerDelayTimeMins = "" + mins;
                pickerDelayTimeSecs = "" + secs;
                getView().getPickerHour().setItemIndex(mins);
                getView().getPickerMins().setItemIndex(secs);
            } else {
                getView().getSwitchButtonDelay().setChecked(false);
                getView().getLayoutDelayTimeSecu_().setVisibility(View.GONE);
                pickerDelayTimeMins = "0";
                pickerDelayTimeSecs = "0";
                getView().getPickerHour().setItemIndex(0);
                getView().getPickerMins().setItemIndex(0);
            }
        }
    }

    /**
     * The interval switch shows or hides the time-condition rows; the timing switch sets isDingShi
     * and shows or hides the time and repeat rows; the delay switch shows or hides the delay
     * pickers.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switch_button_timing_interval:
                if (isChecked) {
                    getView().getlayoutTriggerTimeInterval().setVisibility(View.VISIBLE);
                    getView().getlayoutRepeatInterval().setVisibility(View.VISIBLE);
                } else {
                    getView().getlayoutTriggerTimeInterval().setVisibility(View.GONE);
                    getView().getlayoutRepeatInterval().setVisibility(View.GONE);
                    getView().getlayoutWheelViewInterval().setVisibility(View.GONE);
                }
                break;
            case R.id.switch_button_timing:
                if (isChecked) {
                    isDingShi = true;
                    getView().getLayoutTriggerTime().setVisibility(View.VISIBLE);
                    getView().getLayoutRepeat().setVisibility(View.VISIBLE);
                    // In a "no" security scene, switching timing on clears the trigger devices
                    // loaded from the scene and redraws the trigger list.
                    if ("no".equals(getView().getSecurity())) {
                        if (triggerList == null || triggerList.size() == 0) {
                        } else {
                            triggerList.clear();
                            if (editSceneEffectTriggerAdapter != null) {
                                editSceneEffectTriggerAdapter.notifyDataSetChanged();
                                editSceneEffectTriggerAdapter.updateListHeight();
                            }
                        }
                    } else if ("secu".equals(getView().getSecurity())) {

                    } else if ("nosecu".equals(getView().getSecurity())) {

                    }
                } else {
                    isDingShi = false;
                    getView().getLayoutTriggerTime().setVisibility(View.GONE);
                    getView().getLayoutRepeat().setVisibility(View.GONE);
                    getView().getLayoutWheelView().setVisibility(View.GONE);
                }
                break;
            case R.id.switch_button_delay:
                if (isChecked) {
                    getView().getLayoutDelayTimeSecu_().setVisibility(View.VISIBLE);
                } else {
                    getView().getLayoutDelayTimeSecu_().setVisibility(View.GONE);
                }
        }
    }

    @Override
    public void onWheelScrolling(float deltaX, float deltaY) {

    }

    /**
     * Selecting on the trigger-time wheel counts as choosing timing; the selected text becomes
     * delayTime, "00" when empty, and is shown at once.
     */
    @Override
    public void onWheelSelected(int position, String data) {
        isDingShi = true;
        delayTime = TextUtils.isEmpty(data) ? "00" : data;
        getView().getTvTriggerTime().setText(delayTime);
    }

    @Override
    public void onWheelScrollStateChanged(int state) {

    }

    /**
     * Creates the trigger adapter over triggerList on first use; the adapter is made only once
     * across both overloads, so whichever runs first decides the list it is bound to, and later
     * calls only resize and refresh it.
     */
    private void showTriggerDataToLv() {
        if (editSceneEffectTriggerAdapter == null) {
            editSceneEffectTriggerAdapter = new EditSceneEffectTriggerAdapter(getView()
                    .getActivity(), triggerList, getView().getLvTriggerList());
            getView().getLvTriggerList().setAdapter(editSceneEffectTriggerAdapter);
            editSceneEffectTriggerAdapter.updateListHeight();
        } else {
            editSceneEffectTriggerAdapter.updateListHeight();
            editSceneEffectTriggerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Refills adapterTriggerDataList from EditSceneManager each time, then binds or refreshes the
     * shared trigger adapter.
     */
    private void showTriggerDataToLv(Object o) {
        if (adapterTriggerDataList == null) {
            adapterTriggerDataList = new ArrayList<>();
            adapterTriggerDataList.addAll(EditSceneManager.getInstance().getTriggerListEntities());
        } else {
            adapterTriggerDataList.clear();
            adapterTriggerDataList.addAll(EditSceneManager.getInstance().getTriggerListEntities());
        }
        if (editSceneEffectTriggerAdapter == null) {
            editSceneEffectTriggerAdapter = new EditSceneEffectTriggerAdapter(getView()
                    .getActivity(), adapterTriggerDataList, getView().getLvTriggerList());
            getView().getLvTriggerList().setAdapter(editSceneEffectTriggerAdapter);
            editSceneEffectTriggerAdapter.updateListHeight();
        } else {
            editSceneEffectTriggerAdapter.updateListHeight();
            editSceneEffectTriggerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates the device adapter over EditSceneManager's scene device groups on first use,
     * otherwise resizes and refreshes it.
     */
    private void showDeviceDataToLv() {
        List<List<DeviceListEntity.DataEntity.ListEntity>> sceneDeviceAdapterData =
                EditSceneManager.getInstance().getSceneDeviceAdapterData();
        if (editSceneEffectDeviceAdapter == null) {
            editSceneEffectDeviceAdapter = new EditSceneEffectDeviceAdapter(getView()
                    .getActivity(), sceneDeviceAdapterData, getView().getLvDeviceList());
            getView().getLvDeviceList().setAdapter(editSceneEffectDeviceAdapter);
            editSceneEffectDeviceAdapter.updateListHeight();
        } else {
            editSceneEffectDeviceAdapter.updateListHeight();
            editSceneEffectDeviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike the trigger version, always builds a new adapter over the refilled copy and sets it
     * on the list, so the adapter field afterwards points to this new one.
     */
    private void showDeviceDataToLv(Object o) {
        if (adapterDeviceDataList == null) {
            adapterDeviceDataList = new ArrayList<>();
            adapterDeviceDataList.addAll(EditSceneManager.getInstance().getAdapterDeviceDataList());
        } else {
            adapterDeviceDataList.clear();
            adapterDeviceDataList.addAll(EditSceneManager.getInstance().getAdapterDeviceDataList());
        }
        editSceneEffectDeviceAdapter = new EditSceneEffectDeviceAdapter(getView()
                .getActivity(), adapterDeviceDataList, getView().getLvDeviceList());
        getView().getLvDeviceList().setAdapter(editSceneEffectDeviceAdapter);
        editSceneEffectDeviceAdapter.updateListHeight();
        editSceneEffectDeviceAdapter.notifyDataSetChanged();
    }


    /**
     * A device row is a group of entries; the first entry's product name picks the editor, which
     * opens only if that name is in CustomSceneManager's product name list. Editors receive the
     * row position and the group.
     */
    @OnItemClick(R.id.lv_device_list)
    public void onDeviceItemClick(int position) {
        List<DeviceListEntity.DataEntity.ListEntity> entity = editSceneEffectDeviceAdapter.getItem
                (position);
        List<DeviceListEntity.DataEntity.ListEntity> someInfo = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("entity", (Serializable) entity);
        List<String> list1 = CustomSceneManager.getInstance().getDeviceProductNameList();
        for (int i = 0; i < list1.size(); i++) {
            if (list1.get(i).equals(entity.get(0).getProductname())) {
                // The remote-forward editor receives the row position, the serial number and the
                // keys to show: the row's own entries until keys are confirmed, then entities
                // rebuilt from remoteDataList.
                if ("remoteforward".equals(entity.get(0).getProductname())) {
                    Bundle bundle1 = new Bundle();
                    String sn = entity.get(0).getSn();
                    bundle1.putInt("position", position);
                    bundle1.putString("sn", sn);
                    if (remoteDataList.size() == 0) {
                        bundle1.putSerializable("list", (Serializable) entity);
                        JLog.e("点了item之后,发送过去的按键:" + entity.toString());
                    } else {
                        for (int y = 0; y < remoteDataList.size(); y++) {
                            SaveSceneEntity.ParamBean.DeviceBean deviceBean = remoteDataList.get(y);
                            String pickerData = deviceBean.getDelaytime();
                            String key = deviceBean.getKey();
                            String sn1 = deviceBean.getSn();
                            DeviceListEntity.DataEntity.ListEntity dataBean = new DeviceListEntity.DataEntity.ListEntity();
                            dataBean.setSn(sn1);
                            dataBean.setKey(key);
                            dataBean.setDelaytime(pickerData);
                            dataBean.setWay("1");
                            dataBean.setState("1");
                            dataBean.setProductname("remoteforward");
                            dataBean.setType("remoteforward");
                            someInfo.add(dataBean);
                        }
                        bundle1.putSerializable("list", (Serializable) someInfo);
                        JLog.e("点了item之后,发送过去的按键:" + someInfo.toString());
                    }
                    CustomSceneEditEffectTriggerRemoteForwardFragment remote =
                            CustomSceneEditEffectTriggerRemoteForwardFragment
                                    .getInstance(bundle1);
                    RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), remote));
                } else if ("yodarmusic".equals(entity.get(0).getProductname())) {
                    CustomSceneEffectYodarFragment yodarFragment = CustomSceneEffectYodarFragment
                            .getInstance();
                    yodarFragment.setArguments(bundle);
                    RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), yodarFragment));
                } else if ("lanshetouch".equals(entity.get(0).getProductname())) {
                    CustomSceneEffectLanSheTouchFragment lanSheTouchFragment =
                            CustomSceneEffectLanSheTouchFragment.getInstance();
                    lanSheTouchFragment.setArguments(bundle);
                    RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), lanSheTouchFragment));
                } else if ("yxaircleaner".equals(entity.get(0).getProductname())) {
                    CustomSceneEffectAirCleanerFragment airCleanerFragment =
                            CustomSceneEffectAirCleanerFragment.getInstance();
                    airCleanerFragment.setArguments(bundle);
                    RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), airCleanerFragment));
                } else if ("le_camera".equals(entity.get(0).getProductname())) {
                    ToastUtils.show(Utils.appContext.getString(R.string.le_camera_no_set));
                } else if ("auxdiomusic".equals(entity.get(0).getProductname())) {
                    CustomSceneEffectYodarFragment auxdioFragment =
                            CustomSceneEffectYodarFragment.getInstance();
                    auxdioFragment.setArguments(bundle);
                    RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), auxdioFragment));
                } else if ("daikinconditioner".equals(entity.get(0).getProductname())) {
                    CustomSceneEffectDaIkinFragment daIkinFragment =
                            CustomSceneEffectDaIkinFragment.getInstance();
                    daIkinFragment.setArguments(bundle);
                    RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), daIkinFragment));
                } else {
                    JLog.e("SceneEditEffectDeviceDetailFragment:" + entity.get(0).getPercent());
                    SceneEditEffectDeviceDetailFragment to = SceneEditEffectDeviceDetailFragment
                            .getInstance(bundle);
                    RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), to));
                }
            }
        }
    }

    /**
     * Opens the trigger editor matching the tapped entry's product name, passing its serial
     * number, way, position and saved settings; lock editors get "locktrigger" with way defaulting
     * to "1".
     */
    @OnItemClick(R.id.lv_trigger_list)
    public void onTriggerItemClick(int position) {
        DeviceListEntity.DataEntity.ListEntity entity = editSceneEffectTriggerAdapter.getItem
                (position);
        if (entity.getProductname().equals("discovery")) {
            EditSceneEffectTriggerDetailDiscoveryFragment f =
                    EditSceneEffectTriggerDetailDiscoveryFragment
                            .getInstance("hometrigger", entity.getSn(),
                            entity.getWay(), position, entity.getCondition(), entity.getParamtype(), entity
                                    .getValue());
            RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), f));
        }
        // The sensor editor receives the saved condition, parameter type and value as one bean
        // keyed by the row position, with a fixed label in num.
        if (entity.getProductname().equals("temandhumsensor")) {
            HashMap<Integer, SaveSceneEntity.ParamBean.TriggerBean> list = new HashMap<>();
            SaveSceneEntity.ParamBean.TriggerBean bean = new SaveSceneEntity.ParamBean
                    .TriggerBean();
            bean.setCondition(entity.getCondition());
            bean.setParamtype(entity.getParamtype());
            bean.setValue(entity.getValue());
            bean.setNum("温湿度传感器");
            list.put(position, bean);
            CustomSceneEffectTriggerTemAndHumSensorFragment f = CustomSceneEffectTriggerTemAndHumSensorFragment
                    .getInstance("hometrigger", entity.getSn(),
                            entity.getWay(), position, list);
            RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), f));
        }
        // Device-state editors are titled with the entry's name, or its product name when the name
        // is empty.
        if (entity.getProductname().equals("nightlight") || entity.getProductname()
                .equals("door") || entity.getProductname().equals("light") || entity
                .getProductname().equals("lnlight") || entity.getProductname().equals
                ("light_module")) {
            EditSceneEffectTriggerNightLightFragment f =
                    EditSceneEffectTriggerNightLightFragment.
                            getInstance(entity.getSn(), position, TextUtils.isEmpty
                                            (entity.getName()) ? entity.getProductname() : entity
                                            .getName(), entity
                                    .getProductname(), entity.getState(), entity.getWay());
            RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), f));
        }
        if (entity.getProductname().equals("intelligentlock")) {
            EditSceneEffectTriggerDetailIntelligentLockFragment f =
                    EditSceneEffectTriggerDetailIntelligentLockFragment
                            .getInstance
                                    ("locktrigger", entity.getSn(),
                                            TextUtils.isEmpty(entity.getWay()) ? "1" : entity.getWay
                                                    (), entity.getNum(), position);
            RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), f));
        }
        if (entity.getProductname().equals("yalelock")) {
            EditSceneEffectTriggerDetailYaleLockFragment f =
                    EditSceneEffectTriggerDetailYaleLockFragment
                            .getInstance
                                    ("locktrigger", entity.getSn(),
                                            TextUtils.isEmpty(entity.getWay()) ? "1" : entity.getWay
                                                    (), entity.getNum(), position);
            RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), f));
        }
        if (entity.getProductname().equals("speechlock")) {
            EditSceneEffectTriggerDetailSpeechLockFragment f =
                    EditSceneEffectTriggerDetailSpeechLockFragment
                            .getInstance
                                    ("locktrigger", entity.getSn(),
                                            TextUtils.isEmpty(entity.getWay()) ? "1" : entity.getWay
                                                    (), entity.getNum(), position);
            RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), f));
        }
    }

    /**
     * Restores the saved time condition: the interval switch goes on and mAction comes from the
     * condition. For actions "0" and "1" the value's first two colon fields are shown; for "2" and
     * "3" the value is JSON with low and high times, which fill firstTime and lastTime and show
     * the range, with the radio group visible and its time-down option checked.
     */
    private void getActions() {
        getView().getLayoutTimingInterval_().setVisibility(View.VISIBLE);
        if (addConditionsBean == null || addConditionsBean.size() == 0) return;

        for (int i = 0; i < addConditionsBean.size(); i++) {
            SceneListEntity.DataBean.SenceListBean.AddConditionsBean bean = addConditionsBean.get
                    (i);
            switch (bean.getType()) {
                case "time":
                    getView().getsbTimingInterval().setChecked(true);
                    mAction = bean.getAction();
                    String timeValue = bean.getValue();
                    if ("0".equals(mAction) || "1".equals(mAction)) {
                        String[] split = timeValue.split(":");
                        String s = split[0] + ":" + split[1];
                        getView().getTvTriggerTimeInterval().setText(s);
                    } else if ("2".equals(mAction) || "3".equals(mAction)) {
                        CustomSceneAddConditionEntity entity = GsonUtils.fromJson(timeValue,
                                CustomSceneAddConditionEntity.class);
                        String[] split1 = entity.getValuel().split(":");
                        String[] split2 = entity.getValueh().split(":");
                        firstTime = split1[0] + ":" + split1[1];
                        lastTime = split2[0] + ":" + split2[1];
                        String s = firstTime + "; " + lastTime;
                        getView().getTvTriggerTimeInterval().setText(s);
                        getView().getRg().setVisibility(View.VISIBLE);
                        getView().getTimeDown().setChecked(true);
                    }
                    // The action code indexes the label array, so "2" shows the third label.
                    String string = mAcions[Integer.parseInt(mAction)];
                    getView().gettvRepeatInterval().setText(string);
                    break;
                // Other condition types are not restored.
                case "onoff":

                    break;
            }
        }
        EditSceneManager.getInstance().saveTriggerOldData(triggerList);
    }

    /**
     * Shows the four action labels with the previous choice preselected;
     * SceneEditPopupItemListener passes a tap back to onPopupItemSelected.
     */
    private void showAcions(String title) {
        AuxdioPopuWindow bottomPopupOption = new AuxdioPopuWindow(
                getView().getActivity(), title, mPosition);
        bottomPopupOption.setItemText(mAcions);
        bottomPopupOption.showPopupWindow();
        bottomPopupOption.setItemClickListener(SceneEditPopupItemListener.of(this, bottomPopupOption));
    }

    /**
     * A time-condition choice of the popup, through SceneEditPopupItemListener.
     */
    final void onPopupItemSelected(AuxdioPopuWindow bottomPopupOption, int position) {
        // Positions map to action codes "0" to "3"; the radio group appears only for the two range
        // actions, where it picks which end the wheel edits.
        switch (position) {
            case 0:
                mAction = "0";
                getView().getRg().setVisibility(View.GONE);
                break;
            case 1:
                mAction = "1";
                getView().getRg().setVisibility(View.GONE);
                break;
            case 2:
                mAction = "2";
                getView().getRg().setVisibility(View.VISIBLE);
                break;
            case 3:
                mAction = "3";
                getView().getRg().setVisibility(View.VISIBLE);
                break;
        }
        getView().gettvRepeatInterval().setText(mAcions[position]);
        mPosition = position;
        bottomPopupOption.dismiss();
    }

    /**
     * Interval-wheel listener: for range actions the checked radio option decides whether the
     * wheel sets the start or the end, and the label shows "start; end"; otherwise the wheel sets
     * only firstTime.
     */
    private class PickerInterval implements AbstractWheelPicker.OnWheelChangeListener {

        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {

        }

        @Override
        public void onWheelSelected(int position, String data) {
            if (mAction != null && !mAction.equals("0") && !mAction.equals("1") && firstTime != null) {
                if (mAction.equals("2") || mAction.equals("3")) {
                    if (getView().getTimeUp().isChecked()) {
                        firstTime = data;
                    } else {
                        lastTime = data;
                    }
                    String timeValue = firstTime + "; " + lastTime;
                    getView().getTvTriggerTimeInterval().setText(timeValue);
                }
            } else {
                firstTime = data;
                getView().getTvTriggerTimeInterval().setText(firstTime);
            }
        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }
    }

    /**
     * Stores the selected arming-delay minutes.
     */
    private class PickerMins implements AbstractWheelPicker.OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {
        }

        @Override
        public void onWheelSelected(int position, String data) {
            pickerDelayTimeMins = data;
        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }
    }

    /**
     * Stores the selected arming-delay seconds.
     */
    private class PickerSecs implements AbstractWheelPicker.OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {

        }

        @Override
        public void onWheelSelected(int position, String data) {
            pickerDelayTimeSecs = data;
        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }
    }

    /**
     * Builds the time-condition value. A single-time action gives firstTime plus ":00", so "08:30"
     * becomes "08:30:00". A range is sent as JSON with the earlier time as valuel and the later as
     * valueh: first "22:00" and last "06:30" give valuel "06:30:00" and valueh "22:00:00"; equal
     * hours are ordered by minutes.
     */
    public String getValue() {
        String value = "";
        if (mAction == null || mAction.equals("0") || mAction.equals("1")) {
            value = firstTime + ":00";
        } else {
            CustomSceneAddConditionEntity entity = new CustomSceneAddConditionEntity();
            final String[] strs1 = firstTime.split(":");
            final String[] strs2 = lastTime.split(":");
            if (Integer.parseInt(strs1[0]) > Integer.parseInt(strs2[0])) {
                entity.setValuel(lastTime + ":00");
                entity.setValueh(firstTime + ":00");
            } else {
                if (strs1[0].equals(strs2[0])) {
                    if (Integer.parseInt(strs1[1]) > Integer.parseInt(strs2[1])) {
                        entity.setValuel(lastTime + ":00");
                        entity.setValueh(firstTime + ":00");
                    } else {
                        entity.setValuel(firstTime + ":00");
                        entity.setValueh(lastTime + ":00");
                    }
                } else {
                    entity.setValuel(firstTime + ":00");
                    entity.setValueh(lastTime + ":00");
                }
            }
            value = GsonUtils.toJson(entity);
        }
        return value;
    }
}
