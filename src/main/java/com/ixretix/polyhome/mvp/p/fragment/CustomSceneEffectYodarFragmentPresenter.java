/*
 * Drives a scene-editing screen that sets up actions for one music device: power, play, mute,
 * volume, music source, play mode and song. It works in two modes: a new scene, given one device
 * entry plus a map of actions already stored per device position, or an edit, given the list of
 * saved action entries. Each action is a row whose visibility decides whether it is saved. A row
 * holds a value switch and an optional delay switch with a wheel. initData reads the arguments,
 * onViewInited fills the wheels, restores saved rows and listens on RxBus for rows added from
 * trigger screens, and sendDevices turns the visible rows into DeviceBean entries, posts them and
 * leaves.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.OnClick;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.file.PreferenceUtils;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.AUXSceneParamEntity;
import com.ixretix.polyhome.entity.AuxDeviceReportEntity;
import com.ixretix.polyhome.entity.AuxQuerySourceEntity;
import com.ixretix.polyhome.entity.event.CustomSceneEffectDeviceDetailEvent;
import com.ixretix.polyhome.entity.event.CustomSceneEffectYodarTriggerEvent;
import com.ixretix.polyhome.entity.event.SerializableMap;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.manager.CustomSceneManager;
import com.ixretix.polyhome.manager.EditSceneManager;
import com.ixretix.polyhome.mvp.m.CustomSceneEffectYodarFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneAuxZonesFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectAUXTriggerFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectYodarFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectYodarTriggerFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * Also serves as the checked-change listener for twelve switches. Rows added through trigger
 * events and rows restored by the loaders meet in the same view state, which sendDevices reads.
 */
public class CustomSceneEffectYodarFragmentPresenter extends AppBaseFragmentPresenter<CustomSceneEffectYodarFragment> implements CompoundButton.OnCheckedChangeListener {
    /**
     * Compared by text in sendDevices against each entry of mPlayModes; the matching index + 1
     * becomes mPlayModePositon.
     */
    public String playModeData;
    /**
     * Compared by text in sendDevices against each entry of mMusicSources; the matching index + 1
     * becomes musicSourcePosition.
     */
    public String musicSourceData;
    /**
     * This device's index among the scene's devices. It is the key into deviceMap when loading a
     * new scene, and it travels with the saved list in the event and the EditSceneManager update.
     */
    private int position;
    private CustomSceneEffectYodarFragmentModel model = new CustomSceneEffectYodarFragmentModel(this);
    /**
     * Set when the arguments hold a single device entry (new scene). entitys is set instead when
     * they hold a list of saved actions (editing); initData leaves at most one of the two
     * non-null, and loadOldData picks its loader by which one is set.
     */
    private DeviceListEntity.DataEntity.ListEntity entity;
    private List<DeviceListEntity.DataEntity.ListEntity> entitys;
    /**
     * Kept so that onViewInited can drop an earlier RxBus subscription before subscribing again.
     */
    private Subscription mYodarSceneAction;
    private Bundle bundle;
    /**
     * Default labels for the source wheel. They are replaced by the names from a parsed source
     * list, found in preferences or received on RxBus, so that label i always matches source
     * entity i in mSourceEntitis.
     */
    private String[] mMusicSources = new String[]{
            "本地音乐",
            "网络电台",
            "网络音乐",
            "蓝牙",
            "辅助输入"
    };
    private String name;
    private String title;
    private String productName;

    /**
     * All six delays are held in whole seconds. The loaders divide the stored milliseconds by 1000
     * and sendDevices multiplies back, so "15000" is loaded as 15 and saved again as "15000".
     */
    public int powerDelay;
    public int playDelay;
    public int muteDelay;
    public int voiceDelay;
    public int musicSourceDelay;
    public int playModeDelay;
    /**
     * Volume to save. On the aux wheel (0..100) it equals the picker index; on the other wheel
     * (1..31) it is the index + 1.
     */
    public int voiceData;
    private String way;
    private SerializableMap serializableMap;
    private Map<Integer, List<SaveSceneEntity.ParamBean.DeviceBean>> deviceMap;
    private String sn;
    private List<String> deviceProductNameList;
    /**
     * Lets only one of the mute and custom-volume rows be added through trigger events. It is set
     * when either row is added that way and cleared when either row is hidden in onClick.
     */
    public boolean isMute = false;
    /**
     * Scratch list reused by sendDevices. Before each model call that takes a room list, it is
     * cleared and filled with the single current room.
     */
    private List<AuxDeviceReportEntity.DataBean.AuxRoomEntityBean> mRoomList;
    /**
     * Room chosen on a trigger screen. It is also saved as JSON under ROOM_KEY, and sendDevices
     * reads it back from there when this field is null.
     */
    private AuxDeviceReportEntity.DataBean.AuxRoomEntityBean mRoomEntity;
    /**
     * Source list from preferences or RxBus. sendDevices takes the entity at musicSourcePosition -
     * 1 from it, so its order must match mMusicSources.
     */
    private AuxQuerySourceEntity mSourceEntitis;
    /**
     * Song chosen on a trigger screen, mirrored under MUSIC_KEY. sendDevices falls back to that
     * copy when this field is null.
     */
    private AuxDeviceReportEntity.DataBean.AuxPlayListEntityBean.MMusicEntitiesBean mMusicEntitiesBean;
    /**
     * Five play-mode labels; the label at index i stands for play mode i + 1 in the saved
     * parameters. They are read through Utils.appContext while the field initialises, so that
     * context must already be set when this presenter is constructed.
     */
    private String[] mPlayModes = new String[]{Utils.appContext.getResources().getString(R.string.auxdio_play_model_dan_play),
            Utils.appContext.getResources().getString(R.string.auxdio_play_model_dan_circle),
            Utils.appContext.getResources().getString(R.string.auxdio_play_model_order_play),
            Utils.appContext.getResources().getString(R.string.auxdio_play_model_list_circle),
            Utils.appContext.getResources().getString(R.string.auxdio_play_model_random_play)};
    /**
     * Source entity written into the saved source action, chosen in sendDevices.
     */
    private AuxQuerySourceEntity.DataEntity.SourceentitiesBean mSourceEntity;
    /**
     * 1-based play mode. The play-mode wheel shows it at this value minus one.
     */
    public int mPlayModePositon;
    /**
     * 1-based source position. initWheelPickerTimeData leaves it equal to the number of listed
     * sources; the loaders and sendDevices overwrite it only when a source name matches.
     */
    public int musicSourcePosition;
    /**
     * Name of the chosen song, shown in the song row.
     */
    private String mMusicName;

    /**
     * Reads the fragment arguments. It takes position, then "entity", which is either one
     * ListEntity or a list of them. sn, way, name and productName come from the single entry or
     * from the list's first element, and way defaults to "1" when empty; an empty list makes
     * get(0) throw. initViewData runs after these fields are set because title depends on
     * productName, and onViewInited later needs productName non-null for initWheelPickerTimeData.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        bundle = model.getBundle();
        position = bundle.getInt("position");
        // A missing argument fails the instanceof test and is cast to a null list, so both entity
        // and entitys stay null and loadOldData restores nothing.
        if (bundle.getSerializable("entity") instanceof DeviceListEntity.DataEntity.ListEntity) {
            entity = (DeviceListEntity.DataEntity.ListEntity) bundle.getSerializable("entity");
        } else {
            entitys = (List<DeviceListEntity.DataEntity.ListEntity>) bundle.getSerializable("entity");
            JLog.e("entitys:" + entitys);
        }
        if (entity != null) {
            // The map of actions stored per device position is read only on the single-entry path;
            // enterCustomLoadData dereferences it without a null check.
            serializableMap = (SerializableMap) bundle.getParcelable("deviceMap");
            sn = entity.getSn();
            way = TextUtils.isEmpty(entity.getWay()) ? "1" : entity.getWay();
            name = entity.getName();
            productName = entity.getProductname();
        }
        if (entitys != null) {
            sn = entitys.get(0).getSn();
            way = TextUtils.isEmpty(entitys.get(0).getWay()) ? "1" : entitys.get(0).getWay();
            name = entitys.get(0).getName();
            productName = entitys.get(0).getProductname();
        }
        initViewData();
        // The scratch room list exists only from here on; sendDevices is its only user.
        mRoomList = new ArrayList<>();
    }

    /**
     * Sets up the view in a fixed order. First the source names are read from preferences so the
     * source wheel lists them, then switch listeners are attached and every switch is reset to
     * off, then the wheels are filled. loadOldData runs last, so its setChecked(true) calls reach
     * onCheckedChanged, which shows the matching pickers and labels, and its setItemIndex calls
     * land on wheels that already have data. Finally it subscribes to RxBus for rows added on
     * trigger screens and for new source lists.
     */
    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // When no source list parses from the stored string, the default labels stay.
        String sourceString = PreferenceUtils.get("MUSIC_SOURCE_KEY", "");
        mSourceEntitis = GsonUtils.fromJson(sourceString, AuxQuerySourceEntity.class);
        if (mSourceEntitis != null) {
            // The array is sized to the source list, so wheel index i names source entity i.
            mMusicSources = new String[mSourceEntitis.getData().getSourceentities().size()];
            for (int i = 0; i < mSourceEntitis.getData().getSourceentities().size(); i++) {
                mMusicSources[i] = mSourceEntitis.getData().getSourceentities().get(i).getSourceName();
            }
        }
        getView().getSwitchButton(R.id.yodar_scene_power_button).setOnCheckedChangeListener(this);
        getView().getSwitchButton(R.id.yodar_scene_power_delaytime_button).setOnCheckedChangeListener(this);
        getView().getSwitchButton(R.id.yodar_scene_play_button).setOnCheckedChangeListener(this);
        getView().getSwitchButton(R.id.yodar_scene_play_delaytime_button).setOnCheckedChangeListener(this);
        getView().getSwitchButton(R.id.yodar_scene_mute_button).setOnCheckedChangeListener(this);
        getView().getSwitchButton(R.id.yodar_scene_mute_delaytime_button).setOnCheckedChangeListener(this);
        getView().getSwitchButton(R.id.yodar_scene_voice_button).setOnCheckedChangeListener(this);
        getView().getSwitchButton(R.id.yodar_scene_voice_delaytime_button).setOnCheckedChangeListener(this);
        getView().getSwitchButton(R.id.aux_scene_music_source_button).setOnCheckedChangeListener(this);
        getView().getSwitchButton(R.id.aux_scene_music_source_delaytime_button).setOnCheckedChangeListener(this);
        getView().getSwitchButton(R.id.aux_scene_play_mode_button).setOnCheckedChangeListener(this);
        getView().getSwitchButton(R.id.aux_scene_play_mode_delaytime_button).setOnCheckedChangeListener(this);
        // Reset to off. CompoundButton only calls the listener when the state changes, so a switch
        // that is already off produces no callback here.
        getView().getSwitchButton(R.id.yodar_scene_power_button).setChecked(false);
        getView().getSwitchButton(R.id.yodar_scene_power_delaytime_button).setChecked(false);
        getView().getSwitchButton(R.id.yodar_scene_play_button).setChecked(false);
        getView().getSwitchButton(R.id.yodar_scene_play_delaytime_button).setChecked(false);
        getView().getSwitchButton(R.id.yodar_scene_mute_button).setChecked(false);
        getView().getSwitchButton(R.id.yodar_scene_mute_delaytime_button).setChecked(false);
        getView().getSwitchButton(R.id.yodar_scene_voice_button).setChecked(false);
        getView().getSwitchButton(R.id.yodar_scene_voice_delaytime_button).setChecked(false);
        getView().getSwitchButton(R.id.aux_scene_music_source_button).setChecked(false);
        getView().getSwitchButton(R.id.aux_scene_music_source_delaytime_button).setChecked(false);
        getView().getSwitchButton(R.id.aux_scene_play_mode_button).setChecked(false);
        getView().getSwitchButton(R.id.aux_scene_play_mode_delaytime_button).setChecked(false);
        // Must run before loadOldData, whose setItemIndex calls need the filled wheels; it also
        // reads mMusicSources as set just above.
        initWheelPickerTimeData();
        loadOldData();
        // Drops any earlier subscription, so calling onViewInited again does not leave two RxBus
        // handlers.
        RxUtils.unsubscribeIfNotNull(mYodarSceneAction);
        addSubscription(mYodarSceneAction = RxBus.INSTANCE.asObservable()
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // A trigger event adds a row by making it visible. Plain action strings
                        // cover non-aux devices, while "auxcontrol" plus a type covers aux
                        // devices: 1 power, 5 play, 6 mute, 4 volume, 2 source, 3 play mode, 7
                        // song. Because && binds tighter than ||, each condition reads as plain
                        // action OR (auxcontrol AND type).
                        if (o instanceof CustomSceneEffectYodarTriggerEvent) {
                            CustomSceneEffectYodarTriggerEvent event = (CustomSceneEffectYodarTriggerEvent) o;
                            // A room is stored only when the event carries one, both in the field
                            // and under ROOM_KEY, so later events without a room keep the earlier
                            // one.
                            if (event.getRoomEntity() != null) {
                                mRoomEntity = event.getRoomEntity();
                                JLog.e("mRoomEntity:" + GsonUtils.toJson(mRoomEntity));
                                PreferenceUtils.save("ROOM_KEY", GsonUtils.toJson(mRoomEntity));
                            }
                            String _action = event.getAction();
                            int _type = event.getType();
                            if (_action.equals("powerornot") ||
                                    _action.equals("auxcontrol") && _type == 1) {
                                getView().getPickerLinearLayout(R.id.yodar_scene_power).setVisibility(View.VISIBLE);

                            } else if (_action.equals("playornot") ||
                                    _action.equals("auxcontrol") && _type == 5) {

                                getView().getPickerLinearLayout(R.id.yodar_scene_play).setVisibility(View.VISIBLE);
                            } else if (_action.equals("muteornot") ||
                                    _action.equals("auxcontrol") && _type == 6) {
                                // Mute and custom volume share isMute. While one of the two rows
                                // was added through an event and not yet hidden, adding the other
                                // only shows a hint.
                                if (!isMute) {
                                    getView().getPickerLinearLayout(R.id.yodar_scene_mute).setVisibility(View.VISIBLE);
                                    getView().showHint(getView().getString(R.string.add_music_mute_function));
                                    isMute = true;
                                } else {
                                    getView().showHint(getView().getString(R.string.mute_mode_and_custom_volume));
                                }
                            } else if (_action.equals("voiceornot") ||
                                    _action.equals("auxcontrol") && _type == 4) {
                                if (!isMute) {
                                    getView().getPickerLinearLayout(R.id.yodar_scene_voice).setVisibility(View.VISIBLE);
                                    getView().showHint(getView().getString(R.string.add_custom_volume_function));
                                    isMute = true;
                                } else {
                                    getView().showHint(getView().getString(R.string.mute_mode_and_custom_volume));
                                }
                            } else if (_action.equals("auxcontrol") && _type == 2) {
                                // Re-reads the list saved under MUSIC_SOURCE_KEY, which the
                                // AuxQuerySourceEntity branch below writes, and rebuilds every
                                // wheel from it. That rebuild also resets musicSourcePosition to
                                // the source count. Then the event's position is selected on the
                                // source wheel.
                                String sourceString = PreferenceUtils.get("MUSIC_SOURCE_KEY", "");
                                mSourceEntitis = GsonUtils.fromJson(sourceString, AuxQuerySourceEntity.class);
                                if (mSourceEntitis != null) {
                                    mMusicSources = new String[mSourceEntitis.getData().getSourceentities().size()];
                                    for (int i = 0; i < mSourceEntitis.getData().getSourceentities().size(); i++) {
                                        mMusicSources[i] = mSourceEntitis.getData().getSourceentities().get(i).getSourceName();
                                    }
                                    initWheelPickerTimeData();
                                }
                                getView().getPickerLinearLayout(R.id.aux_scene_music_source).setVisibility(View.VISIBLE);
                                // Turning the switch on shows the source picker through
                                // onCheckedChanged; the index set next is then on a visible wheel.
                                getView().getSwitchButton(R.id.aux_scene_music_source_button).setChecked(true);
                                getView().getWheelCurvedPicker(R.id.aux_scene_music_source_picker_time).setItemIndex(event.getPosition());
                            } else if (_action.equals("auxcontrol") && _type == 3) {
                                getView().getPickerLinearLayout(R.id.aux_scene_play_mode).setVisibility(View.VISIBLE);
                                getView().getSwitchButton(R.id.aux_scene_play_mode_button).setChecked(true);
                            } else if (_action.equals("auxcontrol") && _type == 7) {
                                getView().getPickerLinearLayout(R.id.aux_scene_music).setVisibility(View.VISIBLE);
                                // Only a song with a name replaces the cached song. The shown name
                                // is still taken from the event, and reading getSongName assumes
                                // event data is present.
                                if (event.getData().getSongName() != null) {
                                    mMusicEntitiesBean = event.getData();
                                    PreferenceUtils.save("MUSIC_KEY", GsonUtils.toJson(mMusicEntitiesBean));
                                }
                                mMusicName = event.getData().getSongName();
                                getView().setContentData(R.id.aux_scene_music_name, mMusicName);
                            }
                        } else if (o instanceof AuxQuerySourceEntity) {
                            // A new source list replaces the labels and is saved to preferences,
                            // but the wheel is not rebuilt here. The next music-source trigger
                            // event rebuilds the wheel from the saved copy.
                            mSourceEntitis = (AuxQuerySourceEntity) o;
                            mMusicSources = new String[mSourceEntitis.getData().getSourceentities().size()];
                            for (int i = 0; i < mSourceEntitis.getData().getSourceentities().size(); i++) {
                                mMusicSources[i] = mSourceEntitis.getData().getSourceentities().get(i).getSourceName();
                            }
                            PreferenceUtils.save("MUSIC_SOURCE_KEY", GsonUtils.toJson(mSourceEntitis));
                        }
                    }
                }));
    }

    /**
     * initData sets at most one of entity and entitys, so at most one loader runs, and neither
     * runs when both are null.
     */
    private void loadOldData() {
        if (entity != null) {
            JLog.e("不是编辑进来的，>_<  >_<");
            enterCustomLoadData();
        }
        if (entitys != null) {
            JLog.e("编辑进来的,哈哈。。。");
            enterEditLoadData();
        }
    }

    /**
     * Restores rows for a new scene from the actions already stored for this device under
     * deviceMap[position], and returns early when there are none. Each action makes its row
     * visible and sets its value switch. When delaytime is not "0", it also turns on the delay
     * switch, selects the delay wheel index and keeps the delay in seconds.
     */
    private void enterCustomLoadData() {
        JLog.e("新键情景！！");
        // serializableMap must be non-null here; it is only read on the single-entry path in
        // initData.
        deviceMap = serializableMap.getMap();
        if (deviceMap == null || deviceMap.size() == 0) {
            return;
        }
        List<SaveSceneEntity.ParamBean.DeviceBean> deviceBeen = deviceMap.get(position);
        if (deviceBeen == null || deviceBeen.size() == 0) {
            return;
        } else {
            for (int i = 0; i < deviceBeen.size(); i++) {
                SaveSceneEntity.ParamBean.DeviceBean _entity = deviceBeen.get(i);
                // auxcontrol values carry a JSON parameter set, which AUXSceneParamEntity parses,
                // and actionType says which control it is; the numbering matches the trigger-event
                // types and the types sendDevices writes.
                if (_entity.getAction().equals("auxcontrol")) {
                    AUXSceneParamEntity auxceneParamEntity = AUXSceneParamEntity.objectFromData(_entity.getValue());
                    if (_entity.getActionType() == 1) {
                        if (auxceneParamEntity.getParam().getIson().equals("1")) {
                            getView().setContentData(R.id.yodar_scene_power_name, getView().getString(R.string.turn_on));
                            getView().getSwitchButton(R.id.yodar_scene_power_button).setChecked(true);
                        } else {
                            getView().setContentData(R.id.yodar_scene_power_name, getView().getString(R.string.turn_off));
                            getView().getSwitchButton(R.id.yodar_scene_power_button).setChecked(false);
                        }
                        String delayTime = _entity.getDelaytime();
                        if (delayTime.equals("0")) {
                            getView().getSwitchButton(R.id.yodar_scene_power_delaytime_button).setChecked(false);
                        } else {
                            getView().getSwitchButton(R.id.yodar_scene_power_delaytime_button).setChecked(true);
                            // The delay wheel holds 0..5, then 10, 15, ..., 90 seconds. The index
                            // is therefore the seconds up to 5, and seconds / 5 + 4 above that.
                            // For example, "15000" ms gives 15 s and index 7, labelled "15"; 12 s
                            // rounds down to index 6, labelled "10".
                            int indexOld = Integer.parseInt(delayTime) / 1000;
                            int index = 0;
                            if (indexOld <= 5) {
                                index = indexOld;
                            } else if (indexOld > 5) {
                                index = indexOld / 5 + 4;
                            }
                            getView().getWheelCurvedPicker(R.id.yodar_scene_power_picker_time).setItemIndex(index);
                            powerDelay = Integer.parseInt(delayTime) / 1000;
                        }
                        getView().getPickerLinearLayout(R.id.yodar_scene_power).setVisibility(View.VISIBLE);
                    } else if (_entity.getActionType() == 5) {
                        if (auxceneParamEntity.getParam().getPlaystate() == 1) {
                            getView().setContentData(R.id.yodar_scene_play_name, getView().getString(R.string.yodar_play));
                            getView().getSwitchButton(R.id.yodar_scene_play_button).setChecked(true);
                        } else {
                            getView().setContentData(R.id.yodar_scene_play_name, getView().getString(R.string.yodar_pause));
                            getView().getSwitchButton(R.id.yodar_scene_play_button).setChecked(false);
                        }
                        String delayTime = _entity.getDelaytime();
                        if (delayTime.equals("0")) {
                            getView().getSwitchButton(R.id.yodar_scene_play_delaytime_button).setChecked(false);
                        } else {
                            getView().getSwitchButton(R.id.yodar_scene_play_delaytime_button).setChecked(true);
                            int indexOld = Integer.parseInt(delayTime) / 1000;
                            int index = 0;
                            if (indexOld <= 5) {
                                index = indexOld;
                            } else if (indexOld > 5) {
                                index = indexOld / 5 + 4;
                            }
                            getView().getWheelCurvedPicker(R.id.yodar_scene_play_picker_time).setItemIndex(index);
                            playDelay = Integer.parseInt(delayTime) / 1000;
                        }
                        getView().getPickerLinearLayout(R.id.yodar_scene_play).setVisibility(View.VISIBLE);
                    } else if (_entity.getActionType() == 6) {
                        // The mute switch is inverted: ismute "1" leaves it off and shows the mute
                        // label, matching onCheckedChanged, where checked means sound on.
                        if (auxceneParamEntity.getParam().getIsmute().equals("1")) {
                            getView().setContentData(R.id.yodar_scene_mute_name, getView().getString(R.string.yodar_mute));
                            getView().getSwitchButton(R.id.yodar_scene_mute_button).setChecked(false);
                        } else {
                            getView().setContentData(R.id.yodar_scene_mute_name, getView().getString(R.string.yodar_mute_no));
                            getView().getSwitchButton(R.id.yodar_scene_mute_button).setChecked(true);
                        }
                        String delayTime = _entity.getDelaytime();
                        if (delayTime.equals("0")) {
                            getView().getSwitchButton(R.id.yodar_scene_mute_delaytime_button).setChecked(false);
                        } else {
                            getView().getSwitchButton(R.id.yodar_scene_mute_delaytime_button).setChecked(true);
                            int indexOld = Integer.parseInt(delayTime) / 1000;
                            int index = 0;
                            if (indexOld <= 5) {
                                index = indexOld;
                            } else if (indexOld > 5) {
                                index = indexOld / 5 + 4;
                            }
                            getView().getWheelCurvedPicker(R.id.yodar_scene_mute_picker_time).setItemIndex(index);
                            muteDelay = Integer.parseInt(delayTime) / 1000;
                        }
                        getView().getPickerLinearLayout(R.id.yodar_scene_mute).setVisibility(View.VISIBLE);
                    } else if (_entity.getActionType() == 4) {
                        // A zero volume leaves the volume switch off. Otherwise the aux wheel
                        // (0..100) uses the volume itself as its index, e.g. volume 40 at index
                        // 40.
                        if (auxceneParamEntity.getParam().getVolume() == 0) {
                            getView().getSwitchButton(R.id.yodar_scene_voice_button).setChecked(false);
                        } else {
                            getView().getSwitchButton(R.id.yodar_scene_voice_button).setChecked(true);
                            voiceData = auxceneParamEntity.getParam().getVolume();
                            getView().getWheelCurvedPicker(R.id.yodar_scene_voice_voice_picker_time).setItemIndex(voiceData);
                        }
                        String delayTime = _entity.getDelaytime();
                        if (delayTime.equals("0")) {
                            getView().getSwitchButton(R.id.yodar_scene_voice_delaytime_button).setChecked(false);
                        } else {
                            getView().getSwitchButton(R.id.yodar_scene_voice_delaytime_button).setChecked(true);
                            int indexOld = Integer.parseInt(delayTime) / 1000;
                            int index = 0;
                            if (indexOld <= 5) {
                                index = indexOld;
                            } else if (indexOld > 5) {
                                index = indexOld / 5 + 4;
                            }
                            getView().getWheelCurvedPicker(R.id.yodar_scene_voice_picker_time).setItemIndex(index);
                            voiceDelay = Integer.parseInt(delayTime) / 1000;
                        }
                        getView().getPickerLinearLayout(R.id.yodar_scene_voice).setVisibility(View.VISIBLE);
                    } else if (_entity.getActionType() == 2) {
                        if (_entity.getValue().equals(null)) {
                            getView().getSwitchButton(R.id.aux_scene_music_source_button).setChecked(false);
                        } else {
                            getView().getSwitchButton(R.id.aux_scene_music_source_button).setChecked(true);
                            for (int j = 0; j < mMusicSources.length; j++) {
                                // Finds the saved source by name among the current labels, and the
                                // last match wins. The wheel index is position - 1; with no match,
                                // the value left by initWheelPickerTimeData is used.
                                if (auxceneParamEntity.getParam().getSourceentity().getSourceName().equals(mMusicSources[j])) {
                                    musicSourcePosition = j + 1;
                                }
                            }
                            getView().getWheelCurvedPicker(R.id.aux_scene_music_source_picker_time).setItemIndex(musicSourcePosition - 1);
                        }
                        String delayTime = _entity.getDelaytime();
                        if (delayTime.equals("0")) {
                            getView().getSwitchButton(R.id.aux_scene_music_source_delaytime_button).setChecked(false);
                        } else {
                            getView().getSwitchButton(R.id.aux_scene_music_source_delaytime_button).setChecked(true);
                            int indexOld = Integer.parseInt(delayTime) / 1000;
                            int index = 0;
                            if (indexOld <= 5) {
                                index = indexOld;
                            } else if (indexOld > 5) {
                                index = indexOld / 5 + 4;
                            }
                            getView().getWheelCurvedPicker(R.id.aux_scene_music_source_picker_time_delaytime).setItemIndex(index);
                            musicSourceDelay = Integer.parseInt(delayTime) / 1000;
                        }
                        getView().getPickerLinearLayout(R.id.aux_scene_music_source).setVisibility(View.VISIBLE);
                    } else if (_entity.getActionType() == 3) {
                        if (_entity.getValue().equals("0")) {
                            getView().getSwitchButton(R.id.aux_scene_play_mode_button).setChecked(false);
                        } else {
                            getView().getSwitchButton(R.id.aux_scene_play_mode_button).setChecked(true);
                            // Play mode is 1-based, so the wheel index is one less: mode 3 gives
                            // index 2, the third label.
                            mPlayModePositon = auxceneParamEntity.getParam().getPlaymode();
                            getView().getWheelCurvedPicker(R.id.aux_scene_play_mode_picker_time).setItemIndex(mPlayModePositon - 1);
                        }
                        String delayTime = _entity.getDelaytime();
                        if (delayTime.equals("0")) {
                            getView().getSwitchButton(R.id.aux_scene_play_mode_delaytime_button).setChecked(false);
                        } else {
                            getView().getSwitchButton(R.id.aux_scene_play_mode_delaytime_button).setChecked(true);
                            int indexOld = Integer.parseInt(delayTime) / 1000;
                            int index = 0;
                            if (indexOld <= 5) {
                                index = indexOld;
                            } else if (indexOld > 5) {
                                index = indexOld / 5 + 4;
                            }
                            getView().getWheelCurvedPicker(R.id.aux_scene_play_mode_picker_time_delaytime).setItemIndex(index);
                            playModeDelay = Integer.parseInt(delayTime) / 1000;
                        }
                        getView().getPickerLinearLayout(R.id.aux_scene_play_mode).setVisibility(View.VISIBLE);
                    } else if (_entity.getActionType() == 7) {
                        String musicName = auxceneParamEntity.getParam().getSongEntity().getSongName();
                        getView().getPickerLinearLayout(R.id.aux_scene_music).setVisibility(View.VISIBLE);
                        getView().setContentData(R.id.aux_scene_music_name, musicName);
                        mMusicName = musicName;
                    }
                }
                // Non-aux devices store plain actions whose value is a string. An entry reaches at
                // most one of these branches, because its action is either auxcontrol or one of
                // these names.
                if (_entity.getAction().equals("openornot")) {
                    if (_entity.getValue().equals("1")) {
                        getView().setContentData(R.id.yodar_scene_power_name, "开机");
                        getView().getSwitchButton(R.id.yodar_scene_power_button).setChecked(true);
                    } else {
                        getView().setContentData(R.id.yodar_scene_power_name, "关机");
                        getView().getSwitchButton(R.id.yodar_scene_power_button).setChecked(false);
                    }
                    String delayTime = _entity.getDelaytime();
                    if (delayTime.equals("0")) {
                        getView().getSwitchButton(R.id.yodar_scene_power_delaytime_button).setChecked(false);
                    } else {
                        getView().getSwitchButton(R.id.yodar_scene_power_delaytime_button).setChecked(true);
                        int indexOld = Integer.parseInt(delayTime) / 1000;
                        int index = 0;
                        if (indexOld <= 5) {
                            index = indexOld;
                        } else if (indexOld > 5) {
                            index = indexOld / 5 + 4;
                        }
                        getView().getWheelCurvedPicker(R.id.yodar_scene_power_picker_time).setItemIndex(index);
                        powerDelay = Integer.parseInt(delayTime) / 1000;
                    }
                    getView().getPickerLinearLayout(R.id.yodar_scene_power).setVisibility(View.VISIBLE);
                } else if (_entity.getAction().equals("playornot")) {
                    if (_entity.getValue().equals("1")) {
                        getView().setContentData(R.id.yodar_scene_play_name, getView().getString(R.string.yodar_play));
                        getView().getSwitchButton(R.id.yodar_scene_play_button).setChecked(true);
                    } else {
                        getView().setContentData(R.id.yodar_scene_play_name, getView().getString(R.string.yodar_pause));
                        getView().getSwitchButton(R.id.yodar_scene_play_button).setChecked(false);
                    }
                    String delayTime = _entity.getDelaytime();
                    if (delayTime.equals("0")) {
                        getView().getSwitchButton(R.id.yodar_scene_play_delaytime_button).setChecked(false);
                    } else {
                        getView().getSwitchButton(R.id.yodar_scene_play_delaytime_button).setChecked(true);
                        int indexOld = Integer.parseInt(delayTime) / 1000;
                        int index = 0;
                        if (indexOld <= 5) {
                            index = indexOld;
                        } else if (indexOld > 5) {
                            index = indexOld / 5 + 4;
                        }
                        getView().getWheelCurvedPicker(R.id.yodar_scene_play_picker_time).setItemIndex(index);
                        playDelay = Integer.parseInt(delayTime) / 1000;
                    }
                    getView().getPickerLinearLayout(R.id.yodar_scene_play).setVisibility(View.VISIBLE);
                } else if (_entity.getAction().equals("muteornot")) {
                    // Same inversion as the aux mute branch: value "1" means muted and leaves the
                    // switch off.
                    if (_entity.getValue().equals("1")) {
                        getView().setContentData(R.id.yodar_scene_mute_name, getView().getString(R.string.yodar_mute));
                        getView().getSwitchButton(R.id.yodar_scene_mute_button).setChecked(false);
                    } else {
                        getView().setContentData(R.id.yodar_scene_mute_name, getView().getString(R.string.yodar_mute_no));
                        getView().getSwitchButton(R.id.yodar_scene_mute_button).setChecked(true);
                    }
                    String delayTime = _entity.getDelaytime();
                    if (delayTime.equals("0")) {
                        getView().getSwitchButton(R.id.yodar_scene_mute_delaytime_button).setChecked(false);
                    } else {
                        getView().getSwitchButton(R.id.yodar_scene_mute_delaytime_button).setChecked(true);
                        int indexOld = Integer.parseInt(delayTime) / 1000;
                        int index = 0;
                        if (indexOld <= 5) {
                            index = indexOld;
                        } else if (indexOld > 5) {
                            index = indexOld / 5 + 4;
                        }
                        getView().getWheelCurvedPicker(R.id.yodar_scene_mute_picker_time).setItemIndex(index);
                        muteDelay = Integer.parseInt(delayTime) / 1000;
                    }
                    getView().getPickerLinearLayout(R.id.yodar_scene_mute).setVisibility(View.VISIBLE);
                } else if (_entity.getAction().equals("voice")) {
                    if (_entity.getValue().equals("0")) {
                        getView().getSwitchButton(R.id.yodar_scene_voice_button).setChecked(false);
                    } else {
                        getView().getSwitchButton(R.id.yodar_scene_voice_button).setChecked(true);
                        // Plain volume values start at 1 on the 1..31 wheel, so the index is value
                        // - 1, e.g. volume 10 at index 9.
                        voiceData = Integer.parseInt(_entity.getValue());
                        getView().getWheelCurvedPicker(R.id.yodar_scene_voice_voice_picker_time).setItemIndex(voiceData - 1);
                    }
                    String delayTime = _entity.getDelaytime();
                    if (delayTime.equals("0")) {
                        getView().getSwitchButton(R.id.yodar_scene_voice_delaytime_button).setChecked(false);
                    } else {
                        getView().getSwitchButton(R.id.yodar_scene_voice_delaytime_button).setChecked(true);
                        int indexOld = Integer.parseInt(delayTime) / 1000;
                        int index = 0;
                        if (indexOld <= 5) {
                            index = indexOld;
                        } else if (indexOld > 5) {
                            index = indexOld / 5 + 4;
                        }
                        getView().getWheelCurvedPicker(R.id.yodar_scene_voice_picker_time).setItemIndex(index);
                        voiceDelay = Integer.parseInt(delayTime) / 1000;
                    }
                    getView().getPickerLinearLayout(R.id.yodar_scene_voice).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Restores rows when editing, from the saved action list itself rather than from a map. Aux
     * entries are recognised by the method name inside the parsed value instead of by an action
     * type. Switch, delay and visibility handling follows enterCustomLoadData, including the same
     * seconds-to-index rule for delays.
     */
    private void enterEditLoadData() {
        JLog.e("编辑情景！！");
        for (int i = 0; i < entitys.size(); i++) {
            DeviceListEntity.DataEntity.ListEntity _entity = entitys.get(i);
            // Declared per iteration, so a plain entry never sees the parameters of an earlier aux
            // entry.
            AUXSceneParamEntity auxceneParamEntity = null;
            if (_entity.getAction().equals("auxcontrol")) {
                auxceneParamEntity = AUXSceneParamEntity.objectFromData(_entity.getValue());
                // The constant is on the left of equals, so a null method name matches no branch
                // and the entry is skipped.
                if ("AuxCtrlRoomONOFF".equals(auxceneParamEntity.getMethod())) {
                    if (auxceneParamEntity.getParam().getIson().equals("1")) {
                        getView().setContentData(R.id.yodar_scene_power_name, "开机");
                        getView().getSwitchButton(R.id.yodar_scene_power_button).setChecked(true);
                    } else {
                        getView().setContentData(R.id.yodar_scene_power_name, "关机");
                        getView().getSwitchButton(R.id.yodar_scene_power_button).setChecked(false);
                    }
                    String delayTime = _entity.getDelaytime();
                    if (delayTime.equals("0")) {
                        getView().getSwitchButton(R.id.yodar_scene_power_delaytime_button).setChecked(false);
                    } else {
                        getView().getSwitchButton(R.id.yodar_scene_power_delaytime_button).setChecked(true);
                        int indexOld = Integer.parseInt(delayTime) / 1000;
                        int index = 0;
                        if (indexOld <= 5) {
                            index = indexOld;
                        } else if (indexOld > 5) {
                            index = indexOld / 5 + 4;
                        }
                        getView().getWheelCurvedPicker(R.id.yodar_scene_power_picker_time).setItemIndex(index);
                        powerDelay = Integer.parseInt(delayTime) / 1000;
                    }
                    getView().getPickerLinearLayout(R.id.yodar_scene_power).setVisibility(View.VISIBLE);
                } else if ("AuxSetPlayState".equals(auxceneParamEntity.getMethod())) {
                    if (auxceneParamEntity.getParam().getPlaystate() == 1) {
                        getView().setContentData(R.id.yodar_scene_play_name, "播放");
                        getView().getSwitchButton(R.id.yodar_scene_play_button).setChecked(true);
                    } else {
                        getView().setContentData(R.id.yodar_scene_play_name, "暂停");
                        getView().getSwitchButton(R.id.yodar_scene_play_button).setChecked(false);
                    }
                    String delayTime = _entity.getDelaytime();
                    if (delayTime.equals("0")) {
                        getView().getSwitchButton(R.id.yodar_scene_play_delaytime_button).setChecked(false);
                    } else {
                        getView().getSwitchButton(R.id.yodar_scene_play_delaytime_button).setChecked(true);
                        int indexOld = Integer.parseInt(delayTime) / 1000;
                        int index = 0;
                        if (indexOld <= 5) {
                            index = indexOld;
                        } else if (indexOld > 5) {
                            index = indexOld / 5 + 4;
                        }
                        getView().getWheelCurvedPicker(R.id.yodar_scene_play_picker_time).setItemIndex(index);
                        playDelay = Integer.parseInt(delayTime) / 1000;
                    }
                    getView().getPickerLinearLayout(R.id.yodar_scene_play).setVisibility(View.VISIBLE);
                } else if ("AuxSetMuteState".equals(auxceneParamEntity.getMethod())) {
                    // As in the other loaders, ismute "1" leaves the switch off; the labels here
                    // are fixed text rather than string resources.
                    if (auxceneParamEntity.getParam().getIsmute().equals("1")) {
                        getView().setContentData(R.id.yodar_scene_mute_name, "静音");
                        getView().getSwitchButton(R.id.yodar_scene_mute_button).setChecked(false);
                    } else {
                        getView().setContentData(R.id.yodar_scene_mute_name, "有声");
                        getView().getSwitchButton(R.id.yodar_scene_mute_button).setChecked(true);
                    }
                    String delayTime = _entity.getDelaytime();
                    if (delayTime.equals("0")) {
                        getView().getSwitchButton(R.id.yodar_scene_mute_delaytime_button).setChecked(false);
                    } else {
                        getView().getSwitchButton(R.id.yodar_scene_mute_delaytime_button).setChecked(true);
                        int indexOld = Integer.parseInt(delayTime) / 1000;
                        int index = 0;
                        if (indexOld <= 5) {
                            index = indexOld;
                        } else if (indexOld > 5) {
                            index = indexOld / 5 + 4;
                        }
                        getView().getWheelCurvedPicker(R.id.yodar_scene_mute_picker_time).setItemIndex(index);
                        muteDelay = Integer.parseInt(delayTime) / 1000;
                    }
                    getView().getPickerLinearLayout(R.id.yodar_scene_mute).setVisibility(View.VISIBLE);
                } else if ("AuxSetVolume".equals(auxceneParamEntity.getMethod())) {
                    // A zero volume leaves the switch off; otherwise the aux wheel index is the
                    // volume itself.
                    if (auxceneParamEntity.getParam().getVolume() == 0) {
                        getView().getSwitchButton(R.id.yodar_scene_voice_button).setChecked(false);
                    } else {
                        getView().getSwitchButton(R.id.yodar_scene_voice_button).setChecked(true);
                        voiceData = auxceneParamEntity.getParam().getVolume();
                        getView().getWheelCurvedPicker(R.id.yodar_scene_voice_voice_picker_time).setItemIndex(voiceData);
                    }
                    String delayTime = _entity.getDelaytime();
                    if (delayTime.equals("0")) {
                        getView().getSwitchButton(R.id.yodar_scene_voice_delaytime_button).setChecked(false);
                    } else {
                        getView().getSwitchButton(R.id.yodar_scene_voice_delaytime_button).setChecked(true);
                        int indexOld = Integer.parseInt(delayTime) / 1000;
                        int index = 0;
                        if (indexOld <= 5) {
                            index = indexOld;
                        } else if (indexOld > 5) {
                            index = indexOld / 5 + 4;
                        }
                        getView().getWheelCurvedPicker(R.id.yodar_scene_voice_picker_time).setItemIndex(index);
                        voiceDelay = Integer.parseInt(delayTime) / 1000;
                    }
                    getView().getPickerLinearLayout(R.id.yodar_scene_voice).setVisibility(View.VISIBLE);
                } else if ("AuxCtrlSwiSource".equals(auxceneParamEntity.getMethod())) {
                    // A source without a name leaves the source switch off. Otherwise the label
                    // equal to that name sets musicSourcePosition, the last match winning, and the
                    // wheel shows position - 1.
                    if (auxceneParamEntity.getParam().getSourceentity().getSourceName() == null) {
                        getView().getSwitchButton(R.id.aux_scene_music_source_button).setChecked(false);
                    } else {
                        getView().getSwitchButton(R.id.aux_scene_music_source_button).setChecked(true);
                        for (int j = 0; j < mMusicSources.length; j++) {
                            if (mMusicSources[j].equals(auxceneParamEntity.getParam().getSourceentity().getSourceName())) {
                                musicSourcePosition = j + 1;
                            }
                        }
                        getView().getWheelCurvedPicker(R.id.aux_scene_music_source_picker_time).setItemIndex(musicSourcePosition - 1);
                    }
                    String delayTime = _entity.getDelaytime();
                    if (delayTime.equals("0")) {
                        getView().getSwitchButton(R.id.aux_scene_music_source_delaytime_button).setChecked(false);
                    } else {
                        getView().getSwitchButton(R.id.aux_scene_music_source_delaytime_button).setChecked(true);
                        int indexOld = Integer.parseInt(delayTime) / 1000;
                        int index = 0;
                        if (indexOld <= 5) {
                            index = indexOld;
                        } else if (indexOld > 5) {
                            index = indexOld / 5 + 4;
                        }
                        JLog.e("index :" + index);
                        getView().getWheelCurvedPicker(R.id.aux_scene_music_source_picker_time_delaytime).setItemIndex(index);
                        musicSourceDelay = Integer.parseInt(delayTime) / 1000;
                    }
                    getView().getPickerLinearLayout(R.id.aux_scene_music_source).setVisibility(View.VISIBLE);
                } else if ("AuxSetPlayModel".equals(auxceneParamEntity.getMethod())) {
                    // Unlike the other aux branches, this one tests the raw value string for "0"
                    // before reading the mode from the parsed parameters.
                    if (_entity.getValue().equals("0")) {
                        getView().getSwitchButton(R.id.aux_scene_play_mode_button).setChecked(false);
                    } else {
                        getView().getSwitchButton(R.id.aux_scene_play_mode_button).setChecked(true);
                        mPlayModePositon = auxceneParamEntity.getParam().getPlaymode();
                        // Same 1-based mode rule: mode 5 gives index 4, the last label.
                        getView().getWheelCurvedPicker(R.id.aux_scene_play_mode_picker_time).setItemIndex(mPlayModePositon - 1);
                    }
                    String delayTime = _entity.getDelaytime();
                    if (delayTime.equals("0")) {
                        getView().getSwitchButton(R.id.aux_scene_play_mode_delaytime_button).setChecked(false);
                    } else {
                        getView().getSwitchButton(R.id.aux_scene_play_mode_delaytime_button).setChecked(true);
                        int indexOld = Integer.parseInt(delayTime) / 1000;
                        int index = 0;
                        if (indexOld <= 5) {
                            index = indexOld;
                        } else if (indexOld > 5) {
                            index = indexOld / 5 + 4;
                        }
                        JLog.e("index :" + index);
                        getView().getWheelCurvedPicker(R.id.aux_scene_play_mode_picker_time_delaytime).setItemIndex(index);
                        playModeDelay = Integer.parseInt(delayTime) / 1000;
                    }
                    getView().getPickerLinearLayout(R.id.aux_scene_play_mode).setVisibility(View.VISIBLE);
                } else if ("AuxplaySong".equals(auxceneParamEntity.getMethod())) {
                    // Shows the song name only. mMusicName and the cached song are left unchanged,
                    // so sendDevices saves the song from mMusicEntitiesBean or MUSIC_KEY.
                    getView().setContentData(R.id.aux_scene_music_name, auxceneParamEntity.getParam().getSongEntity().getSongName());
                    getView().getPickerLinearLayout(R.id.aux_scene_music).setVisibility(View.VISIBLE);
                }
            }
            // Plain entries are handled as in the plain branches of enterCustomLoadData, except
            // for the volume value below.
            if (_entity.getAction().equals("openornot")) {
                if (_entity.getValue().equals("1")) {
                    getView().setContentData(R.id.yodar_scene_power_name, getView().getString(R.string.turn_on));
                    getView().getSwitchButton(R.id.yodar_scene_power_button).setChecked(true);
                } else {
                    getView().setContentData(R.id.yodar_scene_power_name, getView().getString(R.string.turn_off));
                    getView().getSwitchButton(R.id.yodar_scene_power_button).setChecked(false);
                }
                String delayTime = _entity.getDelaytime();
                if (delayTime.equals("0")) {
                    getView().getSwitchButton(R.id.yodar_scene_power_delaytime_button).setChecked(false);
                } else {
                    getView().getSwitchButton(R.id.yodar_scene_power_delaytime_button).setChecked(true);
                    int indexOld = Integer.parseInt(delayTime) / 1000;
                    int index = 0;
                    if (indexOld <= 5) {
                        index = indexOld;
                    } else if (indexOld > 5) {
                        index = indexOld / 5 + 4;
                    }
                    getView().getWheelCurvedPicker(R.id.yodar_scene_power_picker_time).setItemIndex(index);
                    powerDelay = Integer.parseInt(delayTime) / 1000;
                }
                getView().getPickerLinearLayout(R.id.yodar_scene_power).setVisibility(View.VISIBLE);
            } else if (_entity.getAction().equals("playornot")) {
                if (_entity.getValue().equals("1")) {
                    getView().setContentData(R.id.yodar_scene_play_name, getView().getString(R.string.yodar_play));
                    getView().getSwitchButton(R.id.yodar_scene_play_button).setChecked(true);
                } else {
                    getView().setContentData(R.id.yodar_scene_play_name, getView().getString(R.string.yodar_pause));
                    getView().getSwitchButton(R.id.yodar_scene_play_button).setChecked(false);
                }
                String delayTime = _entity.getDelaytime();
                if (delayTime.equals("0")) {
                    getView().getSwitchButton(R.id.yodar_scene_play_delaytime_button).setChecked(false);
                } else {
                    getView().getSwitchButton(R.id.yodar_scene_play_delaytime_button).setChecked(true);
                    int indexOld = Integer.parseInt(delayTime) / 1000;
                    int index = 0;
                    if (indexOld <= 5) {
                        index = indexOld;
                    } else if (indexOld > 5) {
                        index = indexOld / 5 + 4;
                    }
                    getView().getWheelCurvedPicker(R.id.yodar_scene_play_picker_time).setItemIndex(index);
                    playDelay = Integer.parseInt(delayTime) / 1000;
                }
                getView().getPickerLinearLayout(R.id.yodar_scene_play).setVisibility(View.VISIBLE);
            } else if (_entity.getAction().equals("muteornot")) {
                if (_entity.getValue().equals("1")) {
                    getView().setContentData(R.id.yodar_scene_mute_name, getView().getString(R.string.yodar_mute));
                    getView().getSwitchButton(R.id.yodar_scene_mute_button).setChecked(false);
                } else {
                    getView().setContentData(R.id.yodar_scene_mute_name, getView().getString(R.string.yodar_mute_no));
                    getView().getSwitchButton(R.id.yodar_scene_mute_button).setChecked(true);
                }
                String delayTime = _entity.getDelaytime();
                if (delayTime.equals("0")) {
                    getView().getSwitchButton(R.id.yodar_scene_mute_delaytime_button).setChecked(false);
                } else {
                    getView().getSwitchButton(R.id.yodar_scene_mute_delaytime_button).setChecked(true);
                    int indexOld = Integer.parseInt(delayTime) / 1000;
                    int index = 0;
                    if (indexOld <= 5) {
                        index = indexOld;
                    } else if (indexOld > 5) {
                        index = indexOld / 5 + 4;
                    }
                    getView().getWheelCurvedPicker(R.id.yodar_scene_mute_picker_time).setItemIndex(index);
                    muteDelay = Integer.parseInt(delayTime) / 1000;
                }
                getView().getPickerLinearLayout(R.id.yodar_scene_mute).setVisibility(View.VISIBLE);
            } else if (_entity.getAction().equals("voice")) {
                if (_entity.getValue().equals("0")) {
                    getView().getSwitchButton(R.id.yodar_scene_voice_button).setChecked(false);
                } else {
                    getView().getSwitchButton(R.id.yodar_scene_voice_button).setChecked(true);
                    // only parsed for "auxcontrol" entries, so it is null here for plain "voice" entries
                    if (auxceneParamEntity != null && auxceneParamEntity.getParam().getType().equals("3")) {
                        voiceData = Integer.parseInt(auxceneParamEntity.getParam().getVoice());
                        getView().getWheelCurvedPicker(R.id.yodar_scene_voice_voice_picker_time).setItemIndex(voiceData);
                    } else {
                        // Plain volume values are 1-based on the 1..31 wheel, so the index is
                        // value - 1.
                        voiceData = Integer.parseInt(_entity.getValue());
                        getView().getWheelCurvedPicker(R.id.yodar_scene_voice_voice_picker_time).setItemIndex(voiceData - 1);
                    }
                }
                String delayTime = _entity.getDelaytime();
                if (delayTime.equals("0")) {
                    getView().getSwitchButton(R.id.yodar_scene_voice_delaytime_button).setChecked(false);
                } else {
                    getView().getSwitchButton(R.id.yodar_scene_voice_delaytime_button).setChecked(true);
                    int indexOld = Integer.parseInt(delayTime) / 1000;
                    int index = 0;
                    if (indexOld <= 5) {
                        index = indexOld;
                    } else if (indexOld > 5) {
                        index = indexOld / 5 + 4;
                    }
                    getView().getWheelCurvedPicker(R.id.yodar_scene_voice_picker_time).setItemIndex(index);
                    voiceDelay = Integer.parseInt(delayTime) / 1000;
                }
                getView().getPickerLinearLayout(R.id.yodar_scene_voice).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets title only when productName appears in the product list held by CustomSceneManager: the
     * device's own name if non-empty, otherwise the product name. When nothing matches, or the
     * list is empty, title stays null.
     */
    private void initViewData() {
        deviceProductNameList = CustomSceneManager.getInstance().getDeviceProductNameList();
        for (int i = 0; i < deviceProductNameList.size(); i++) {
            if (deviceProductNameList.get(i).equals(productName)) {
                if (TextUtils.isEmpty(name)) {
                    title = productName;
                } else {
                    title = name;
                }
            }
        }
    }


    /**
     * Builds the contents of every wheel. The delay list has 23 entries (0..5, then 10..90 in
     * steps of 5). Volume runs 1..31 for most devices and 0..100 for auxdiomusic. There are the
     * five play modes, and the current source labels, of which at most 95 are added since they are
     * added inside the 0..94 loop. All six delay wheels share the one delay list.
     */
    private void initWheelPickerTimeData() {
        ArrayList<String> timeData = new ArrayList<>();
        ArrayList<String> voiceData = new ArrayList<>();
        ArrayList<String> auxVoiceData = new ArrayList<>();
        ArrayList<String> musicSourceData = new ArrayList<>();
        ArrayList<String> playModeData = new ArrayList<>();
        int i;
        for (i = 0; i < 95; i++) {
            // The first six branches all add i, so the list holds every second up to 5, then every
            // multiple of 5 below 95.
            if (i == 0) {
                timeData.add(i + "");
            } else if (i == 1) {
                timeData.add(i + "");
            } else if (i == 2) {
                timeData.add(i + "");
            } else if (i == 3) {
                timeData.add(i + "");
            } else if (i == 4) {
                timeData.add(i + "");
            } else if (i == 5) {
                timeData.add(i + "");
            } else if (i % 5 == 0) {
                timeData.add(i + "");
            }
            // i runs 0..30 here, giving labels "1".."31", so a plain volume v sits at index v - 1.
            if (i <= 30) {
                voiceData.add(i + 1 + "");
            }
            if (i < 5) {
                playModeData.add(mPlayModes[i]);
            }
            if (i < mMusicSources.length) {
                musicSourceData.add(mMusicSources[i]);
                // After the loop this equals the number of sources listed.
                musicSourcePosition = i + 1;
            }
        }
        for (i = 0; i <= 100; i++) {
            auxVoiceData.add("" + i);
        }
        getView().setWheel(getView().getWheelCurvedPicker(R.id.yodar_scene_power_picker_time), timeData, R.id.yodar_scene_power_picker_time);
        getView().setWheel(getView().getWheelCurvedPicker(R.id.yodar_scene_play_picker_time), timeData, R.id.yodar_scene_play_picker_time);
        getView().setWheel(getView().getWheelCurvedPicker(R.id.yodar_scene_mute_picker_time), timeData, R.id.yodar_scene_mute_picker_time);
        getView().setWheel(getView().getWheelCurvedPicker(R.id.yodar_scene_voice_picker_time), timeData, R.id.yodar_scene_voice_picker_time);
        // productName must be non-null here. auxdiomusic gets a list that starts at 0, so the
        // picker index equals the volume.
        if (productName.equals("auxdiomusic")) {
            getView().setWheel(getView().getWheelCurvedPicker(R.id.yodar_scene_voice_voice_picker_time), auxVoiceData, R.id.yodar_scene_voice_voice_picker_time);
        } else {
            getView().setWheel(getView().getWheelCurvedPicker(R.id.yodar_scene_voice_voice_picker_time), voiceData, R.id.yodar_scene_voice_voice_picker_time);
        }

        getView().setWheel(getView().getWheelCurvedPicker(R.id.aux_scene_music_source_picker_time), musicSourceData, R.id.aux_scene_music_source_picker_time);
        getView().setWheel(getView().getWheelCurvedPicker(R.id.aux_scene_music_source_picker_time_delaytime), timeData, R.id.aux_scene_music_source_picker_time_delaytime);
        getView().setWheel(getView().getWheelCurvedPicker(R.id.aux_scene_play_mode_picker_time), playModeData, R.id.aux_scene_play_mode_picker_time);
        getView().setWheel(getView().getWheelCurvedPicker(R.id.aux_scene_play_mode_picker_time_delaytime), timeData, R.id.aux_scene_play_mode_picker_time_delaytime);

    }

    /**
     * Returns null when initViewData found no matching product name.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Power, play and mute switches relabel their row, while the volume, source and play-mode
     * switches show or hide their value picker. Each delay switch shows or hides its delay picker.
     * Calls to setChecked from code that change state land here too, which is how the loaders and
     * event handler reveal pickers.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.yodar_scene_power_button:
                if (isChecked) {
                    getView().setContentData(R.id.yodar_scene_power_name, getView().getString(R.string.turn_on));
                } else {
                    getView().setContentData(R.id.yodar_scene_power_name, getView().getString(R.string.turn_off));
                }
                break;
            case R.id.yodar_scene_power_delaytime_button:
                if (isChecked) {
                    getView().getPickerLinearLayout(R.id.yodar_scene_power_picker).setVisibility(View.VISIBLE);
                } else {
                    getView().getPickerLinearLayout(R.id.yodar_scene_power_picker).setVisibility(View.GONE);
                }
                break;
            case R.id.yodar_scene_play_button:
                if (isChecked) {
                    getView().setContentData(R.id.yodar_scene_play_name, getView().getString(R.string.yodar_play));
                } else {
                    getView().setContentData(R.id.yodar_scene_play_name, getView().getString(R.string.yodar_pause));
                }
                break;
            case R.id.yodar_scene_play_delaytime_button:
                if (isChecked) {
                    getView().getPickerLinearLayout(R.id.yodar_scene_play_picker).setVisibility(View.VISIBLE);
                } else {
                    getView().getPickerLinearLayout(R.id.yodar_scene_play_picker).setVisibility(View.GONE);
                }
                break;
            // Inverted labels: checked means sound on, unchecked means muted, and sendDevices
            // saves mute as "0" and "1" to match.
            case R.id.yodar_scene_mute_button:
                if (isChecked) {
                    getView().setContentData(R.id.yodar_scene_mute_name, getView().getString(R.string.yodar_mute_no));
                } else {
                    getView().setContentData(R.id.yodar_scene_mute_name, getView().getString(R.string.yodar_mute));
                }
                break;
            case R.id.yodar_scene_mute_delaytime_button:
                if (isChecked) {
                    getView().getPickerLinearLayout(R.id.yodar_scene_mute_picker).setVisibility(View.VISIBLE);
                } else {
                    getView().getPickerLinearLayout(R.id.yodar_scene_mute_picker).setVisibility(View.GONE);
                }
                break;
            case R.id.yodar_scene_voice_button:
                if (isChecked) {
                    getView().getPickerLinearLayout(R.id.yodar_scene_voice_voice_picker).setVisibility(View.VISIBLE);
                } else {
                    getView().getPickerLinearLayout(R.id.yodar_scene_voice_voice_picker).setVisibility(View.GONE);
                }
                break;
            case R.id.yodar_scene_voice_delaytime_button:
                if (isChecked) {
                    getView().getPickerLinearLayout(R.id.yodar_scene_voice_picker).setVisibility(View.VISIBLE);
                } else {
                    getView().getPickerLinearLayout(R.id.yodar_scene_voice_picker).setVisibility(View.GONE);
                }
                break;
            case R.id.aux_scene_music_source_button:
                if (isChecked) {
                    getView().getPickerLinearLayout(R.id.aux_scene_music_source_picker).setVisibility(View.VISIBLE);
                } else {
                    getView().getPickerLinearLayout(R.id.aux_scene_music_source_picker).setVisibility(View.GONE);
                }
                break;
            case R.id.aux_scene_music_source_delaytime_button:
                if (isChecked) {
                    getView().getPickerLinearLayout(R.id.aux_scene_music_source_picker_delaytime).setVisibility(View.VISIBLE);
                } else {
                    getView().getPickerLinearLayout(R.id.aux_scene_music_source_picker_delaytime).setVisibility(View.GONE);
                }
                break;
            case R.id.aux_scene_play_mode_button:
                if (isChecked) {
                    getView().getPickerLinearLayout(R.id.aux_scene_play_mode_picker).setVisibility(View.VISIBLE);
                } else {
                    getView().getPickerLinearLayout(R.id.aux_scene_play_mode_picker).setVisibility(View.GONE);
                }
                break;
            case R.id.aux_scene_play_mode_delaytime_button:
                if (isChecked) {
                    getView().getPickerLinearLayout(R.id.aux_scene_play_mode_picker_delaytime).setVisibility(View.VISIBLE);
                } else {
                    getView().getPickerLinearLayout(R.id.aux_scene_play_mode_picker_delaytime).setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Each _gone button hides a row, which is what removes that action from the scene, since
     * sendDevices only reads visible rows. Hiding mute or volume also clears isMute, so the other
     * can be added. The confirm button saves, and the add icon opens a trigger screen.
     */
    @OnClick({R.id.yodar_scene_power_gone, R.id.yodar_scene_mute_gone, R.id.yodar_scene_sure,
            R.id.yodar_scene_play_gone, R.id.yodar_scene_voice_gone, R.id.aux_scene_music_source_gone,
            R.id.aux_scene_play_mode_gone, R.id.aux_scene_music_gone, R.id.iv_right_icon_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yodar_scene_power_gone:
                getView().getPickerLinearLayout(R.id.yodar_scene_power).setVisibility(View.GONE);
                break;
            case R.id.yodar_scene_play_gone:
                getView().getPickerLinearLayout(R.id.yodar_scene_play).setVisibility(View.GONE);
                break;
            case R.id.yodar_scene_mute_gone:
                getView().getPickerLinearLayout(R.id.yodar_scene_mute).setVisibility(View.GONE);
                isMute = false;
                break;
            case R.id.yodar_scene_voice_gone:
                getView().getPickerLinearLayout(R.id.yodar_scene_voice).setVisibility(View.GONE);
                isMute = false;
                break;

            case R.id.aux_scene_music_source_gone:
                getView().getPickerLinearLayout(R.id.aux_scene_music_source).setVisibility(View.GONE);
                break;
            case R.id.aux_scene_play_mode_gone:
                getView().getPickerLinearLayout(R.id.aux_scene_play_mode).setVisibility(View.GONE);
                break;
            case R.id.aux_scene_music_gone:
                getView().getPickerLinearLayout(R.id.aux_scene_music).setVisibility(View.GONE);
                break;


            case R.id.yodar_scene_sure:
                sendDevices();
                break;
            case R.id.iv_right_icon_add:
                loadActionData();
                break;
        }
    }

    /**
     * Picks the next screen for adding an action. For auxdiomusic devices, a stored brightness of
     * "7" opens the AUX trigger screen and "6" the zones screen, each given sn and way; anything
     * else opens the generic trigger screen without arguments. Navigation goes through a
     * SwitchFragmentEvent on RxBus. For auxdiomusic, model.getDevice must return a device whose
     * brightness is non-null.
     */
    private void loadActionData() {
        Bundle bundle = new Bundle();
        bundle.putString("way", way);
        bundle.putString("sn", sn);
        DeviceListEntity.DataEntity.ListEntity mDevice = model.getDevice(sn, way);
        if ("auxdiomusic".equals(productName) && mDevice.getBrightness().equals("7")) {
            CustomSceneEffectAUXTriggerFragment to = CustomSceneEffectAUXTriggerFragment.getInstance();
            to.setArguments(bundle);
            SwitchFragmentEvent event = new SwitchFragmentEvent(getView(), to);
            RxBus.INSTANCE.send(event);
        } else if ("auxdiomusic".equals(productName) && mDevice.getBrightness().equals("6")) {
            CustomSceneAuxZonesFragment to = CustomSceneAuxZonesFragment.getInstance();
            to.setArguments(bundle);
            SwitchFragmentEvent event = new SwitchFragmentEvent(getView(), to);
            RxBus.INSTANCE.send(event);
        } else {
            CustomSceneEffectYodarTriggerFragment to = CustomSceneEffectYodarTriggerFragment.getInstance();
            SwitchFragmentEvent event = new SwitchFragmentEvent(getView(), to);
            RxBus.INSTANCE.send(event);
        }
    }

    /**
     * Builds one DeviceBean per visible row, in a fixed order: power, play, mute, volume, source,
     * play mode, song. State goes from "9" down to "3" in that order. Aux devices get action
     * auxcontrol with an actionType and a value built by the model, while other devices get a
     * plain action and a string value. With no visible rows it shows a hint and stays; otherwise
     * it posts the list with position and leaves the screen.
     */
    private void sendDevices() {
        JLog.e("mRoomEntity:" + GsonUtils.toJson(mRoomEntity));
        // Fields that RxBus events fill may still be null here; the copies saved in preferences
        // are used instead.
        if (mRoomEntity == null) {
            String roomString = PreferenceUtils.get("ROOM_KEY", "");
            mRoomEntity = GsonUtils.fromJson(roomString, AuxDeviceReportEntity.DataBean.AuxRoomEntityBean.class);
        }
        if (mSourceEntitis == null) {
            String sourceString = PreferenceUtils.get("MUSIC_SOURCE_KEY", "");
            mSourceEntitis = GsonUtils.fromJson(sourceString, AuxQuerySourceEntity.class);
        }
        if (mMusicEntitiesBean == null) {
            String musicString = PreferenceUtils.get("MUSIC_KEY", "");
            mMusicEntitiesBean = GsonUtils.fromJson(musicString, AuxDeviceReportEntity.DataBean.AuxPlayListEntityBean.MMusicEntitiesBean.class);
        }
        List<SaveSceneEntity.ParamBean.DeviceBean> device = new ArrayList<>();

        if (getView().getPickerLinearLayout(R.id.yodar_scene_power).getVisibility() == View.VISIBLE) {
            SaveSceneEntity.ParamBean.DeviceBean deviceBean = new SaveSceneEntity.ParamBean.DeviceBean();
            deviceBean.setType(productName);
            // Seconds back to milliseconds as a string, e.g. 15 becomes "15000".
            deviceBean.setDelaytime(powerDelay * 1000 + "");
            deviceBean.setSn(sn);
            if ("auxdiomusic".equals(productName)) {
                deviceBean.setAction("auxcontrol");
                deviceBean.setActionType(1);
                deviceBean.setWay(way);
                deviceBean.setState("9");
                if (getView().getSwitchButton(R.id.yodar_scene_power_button).isChecked()) {
                    // Power value "1" when the switch is on and "0" when off, passed with the room
                    // for aux devices and stored directly for others.
                    deviceBean.setValue(model.setPower(sn, mRoomEntity, "1"));
                } else {
                    deviceBean.setValue(model.setPower(sn, mRoomEntity, "0"));
                }
            } else {
                deviceBean.setWay(way);
                deviceBean.setState("9");
                deviceBean.setAction("openornot");
                if (getView().getSwitchButton(R.id.yodar_scene_power_button).isChecked()) {
                    deviceBean.setValue("1");
                } else {
                    deviceBean.setValue("0");
                }
            }
            device.add(deviceBean);
        }
        if (getView().getPickerLinearLayout(R.id.yodar_scene_play).getVisibility() == View.VISIBLE) {
            SaveSceneEntity.ParamBean.DeviceBean deviceBean = new SaveSceneEntity.ParamBean.DeviceBean();
            deviceBean.setType(productName);
            deviceBean.setDelaytime(playDelay * 1000 + "");
            deviceBean.setSn(sn);
            if ("auxdiomusic".equals(productName)) {
                deviceBean.setAction("auxcontrol");
                deviceBean.setActionType(5);
                deviceBean.setWay(way);
                deviceBean.setState("8");
                mRoomList.clear();
                mRoomList.add(mRoomEntity);
                if (getView().getSwitchButton(R.id.yodar_scene_play_button).isChecked()) {
                    // Aux play state: a checked switch (labelled play) sends 1, an unchecked one
                    // (labelled pause) sends 2. Plain devices store "1" or "0" instead.
                    deviceBean.setValue(model.setAuxPlayState(sn, mRoomList, 1));
                } else {
                    deviceBean.setValue(model.setAuxPlayState(sn, mRoomList, 2));
                }
            } else {
                deviceBean.setWay(way);
                deviceBean.setState("8");
                deviceBean.setAction("playornot");
                if (getView().getSwitchButton(R.id.yodar_scene_play_button).isChecked()) {
                    deviceBean.setValue("1");
                } else {
                    deviceBean.setValue("0");
                }
            }
            device.add(deviceBean);
        }
        if (getView().getPickerLinearLayout(R.id.yodar_scene_mute).getVisibility() == View.VISIBLE) {
            SaveSceneEntity.ParamBean.DeviceBean deviceBean = new SaveSceneEntity.ParamBean.DeviceBean();
            deviceBean.setType(productName);
            deviceBean.setDelaytime(muteDelay * 1000 + "");
            deviceBean.setSn(sn);

            if ("auxdiomusic".equals(productName)) {
                deviceBean.setAction("auxcontrol");
                deviceBean.setActionType(6);
                deviceBean.setWay(way);
                deviceBean.setState("7");
                mRoomList.clear();
                mRoomList.add(mRoomEntity);
                if (getView().getSwitchButton(R.id.yodar_scene_mute_button).isChecked()) {
                    // Inverted like the switch: checked (sound on) saves mute "0" and unchecked
                    // saves "1".
                    deviceBean.setValue(model.setMute(sn, mRoomList, "0"));
                } else {
                    deviceBean.setValue(model.setMute(sn, mRoomList, "1"));
                }
            } else {
                deviceBean.setWay(way);
                deviceBean.setState("7");
                deviceBean.setAction("muteornot");
                if (getView().getSwitchButton(R.id.yodar_scene_mute_button).isChecked()) {
                    deviceBean.setValue("0");
                } else {
                    deviceBean.setValue("1");
                }
            }
            device.add(deviceBean);
        }
        if (getView().getPickerLinearLayout(R.id.yodar_scene_voice).getVisibility() == View.VISIBLE) {
            SaveSceneEntity.ParamBean.DeviceBean deviceBean = new SaveSceneEntity.ParamBean.DeviceBean();
            deviceBean.setType(productName);
            deviceBean.setDelaytime(voiceDelay * 1000 + "");
            deviceBean.setSn(sn);
            mRoomList.clear();
            mRoomList.add(mRoomEntity);
            if ("auxdiomusic".equals(productName)) {
                deviceBean.setAction("auxcontrol");
                deviceBean.setActionType(4);
                deviceBean.setWay(way);
                deviceBean.setState("6");
                // voiceData is saved as it stands; what it means follows the wheel that was
                // filled, 0..100 for aux and 1..31 otherwise.
                deviceBean.setValue(model.setVoice(sn, mRoomList, voiceData));
            } else {
                deviceBean.setWay(way);
                deviceBean.setState("6");
                deviceBean.setAction("voice");
                deviceBean.setValue(voiceData + "");
            }

            device.add(deviceBean);
        }
        if (getView().getPickerLinearLayout(R.id.aux_scene_music_source).getVisibility() == View.VISIBLE) {
            SaveSceneEntity.ParamBean.DeviceBean deviceBean = new SaveSceneEntity.ParamBean.DeviceBean();
            deviceBean.setType(productName);
            deviceBean.setDelaytime(musicSourceDelay * 1000 + "");
            deviceBean.setSn(sn);
            deviceBean.setAction("auxcontrol");
            deviceBean.setActionType(2);
            deviceBean.setWay(way);
            deviceBean.setState("5");
            // Turns the selected source label into a 1-based position; if nothing matches,
            // musicSourcePosition keeps its earlier value. The entity at position - 1 is then
            // taken from the source list, so a position of 0 has no entity, and the labels must
            // stay in the list's order.
            for (int i = 0; i < mMusicSources.length; i++) {
                if (mMusicSources[i].equals(musicSourceData)) {
                    musicSourcePosition = i + 1;
                }
            }
            mRoomList.clear();
            mRoomList.add(mRoomEntity);
            mSourceEntity = mSourceEntitis.getData().getSourceentities().get(musicSourcePosition - 1);
            deviceBean.setValue(model.switchSource(sn, mRoomList, mSourceEntity));
            device.add(deviceBean);
        }
        if (getView().getPickerLinearLayout(R.id.aux_scene_play_mode).getVisibility() == View.VISIBLE) {
            SaveSceneEntity.ParamBean.DeviceBean deviceBean = new SaveSceneEntity.ParamBean.DeviceBean();
            deviceBean.setType(productName);
            deviceBean.setDelaytime(playModeDelay * 1000 + "");
            deviceBean.setSn(sn);
            deviceBean.setAction("auxcontrol");
            deviceBean.setActionType(3);
            deviceBean.setWay(way);
            deviceBean.setState("4");
            // Same lookup for play mode: label index + 1, so the third label gives mode 3. Without
            // a match the earlier mode stays.
            for (int i = 0; i < mPlayModes.length; i++) {
                if (mPlayModes[i].equals(playModeData)) {
                    mPlayModePositon = i + 1;
                }
            }
            mRoomList.clear();
            mRoomList.add(mRoomEntity);
            deviceBean.setValue(model.setPlayModel(sn, mRoomList, mPlayModePositon));
            device.add(deviceBean);
        }
        if (getView().getPickerLinearLayout(R.id.aux_scene_music).getVisibility() == View.VISIBLE) {
            SaveSceneEntity.ParamBean.DeviceBean deviceBean = new SaveSceneEntity.ParamBean.DeviceBean();
            deviceBean.setType(productName);
            deviceBean.setDelaytime(voiceDelay * 1000 + "");
            deviceBean.setSn(sn);
            deviceBean.setAction("auxcontrol");
            deviceBean.setActionType(7);
            // Uses the song from the trigger event, or the one cached under MUSIC_KEY when none
            // arrived.
            deviceBean.setValue(model.playSong(sn, mMusicEntitiesBean));
            deviceBean.setWay(way);
            deviceBean.setState("3");
            device.add(deviceBean);
        }

        // With no visible rows, only the hint is shown; nothing is posted and the screen stays
        // open.
        if (device.size() == 0) {
            getView().showHint(getView().getString(R.string.not_choose_any_function));
        } else {
            // In edit mode the scene manager is updated directly, in addition to the event below.
            if (entitys != null) {
                EditSceneManager.getInstance().updateDeviceDetailData(position, device);
            }
            CustomSceneEffectDeviceDetailEvent event = new CustomSceneEffectDeviceDetailEvent(device, position);
            RxBus.INSTANCE.send(event);
            // Any exception from leaving the screen is ignored; the event has already been sent by
            // then.
            try {
                getView().getActivity().onBackPressed();
            } catch (Exception e) {
            }
        }
    }
}
