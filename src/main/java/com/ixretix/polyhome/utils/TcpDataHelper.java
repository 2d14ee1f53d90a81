/*
 * Picks icon resources for smart-home device records, builds TCP JSON control commands for them,
 * and opens the matching detail screen, all through one enum instance. A shared map keyed by
 * serial number plus way holds each channel's on/off state. updateDeviceState fills the map from
 * device lists or single updates, isOpen reads it, and generate flips it for toggle-style
 * products. The icon overload without an open flag reads that map, so state should be refreshed
 * before icons are drawn. canGenData launches a detail screen and returns false, or returns true
 * for products it has no screen for.
 */
package com.ixretix.polyhome.utils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.system.VibrateUtil;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.DaJinAirListShowEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity.DataEntity.ListEntity;
import com.ixretix.polyhome.mvp.v.activity.AuxdioMusicActivity;
import com.ixretix.polyhome.mvp.v.activity.CurtainDetailActivity;
import com.ixretix.polyhome.mvp.v.activity.DaJinAirListActivity;
import com.ixretix.polyhome.mvp.v.activity.DimmerSwitchActivity;
import com.ixretix.polyhome.mvp.v.activity.FreshAirActivity;
import com.ixretix.polyhome.mvp.v.activity.FreshAirTouchActivity;
import com.ixretix.polyhome.mvp.v.activity.InfraredListActivity;
import com.ixretix.polyhome.mvp.v.activity.IntelligentLockActivity;
import com.ixretix.polyhome.mvp.v.activity.LcdPanelActivity;
import com.ixretix.polyhome.mvp.v.activity.LnLightPanelActivity;
import com.ixretix.polyhome.mvp.v.activity.NightLightControlActivity;
import com.ixretix.polyhome.mvp.v.activity.Panel4Activity;
import com.ixretix.polyhome.mvp.v.activity.SpeechLockActivity;
import com.ixretix.polyhome.mvp.v.activity.WaterQualityActivity;
import com.ixretix.polyhome.mvp.v.activity.YXAirCleanerActivity;
import com.ixretix.polyhome.mvp.v.activity.YeLuLockActivity;
import com.ixretix.polyhome.mvp.v.activity.YodarMusicActivity;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;

import java.util.HashMap;
import java.util.List;

/**
 * The single INSTANCE owns mStateMap, so every caller reads and writes the same cached device
 * states.
 */
public enum TcpDataHelper {
    INSTANCE;
    public static final String NEXTSONG = "nextsong";
    public static final String UPSONG = "upsong";
    public static final String VOLUMEADD = "volumeadd";
    public static final String VOLUMEDEC = "volumedec";
    public static final String PLAYORSTOP = "playorstop";
    public static final String MUTE = "mute";


    /**
     * Product names are matched case-sensitively by the switch statements below, so a device
     * reporting "Curtain" falls to the default branches; only isExactlyProduct compares ignoring
     * case.
     */
    public static final String PRODUCTNAME_CURTAIN = "curtain";
    public static final String PRODUCTNAME_DY_CURTAIN = "dycurtain";
    public static final String PRODUCTNAME_REMOTE_FORWARD = "remoteforward";
    public static final String PRODUCTNAME_INFRAREDDETECTOR = "infrareddetector";
    public static final String PRODUCTNAME_SMOKEDETECTOR = "smokedetector";
    public static final String PRODUCTNAME_PANEL_DIMMERSWITCH = "dimmerswitch";
    public static final String PRODUCTNAME_SOCKET = "socket";
    public static final String PRODUCTNAME_PANEL_4 = "panel4";
    public static final String PRODUCTNAME_PANEL_12 = "panel12";
    public static final String PRODUCTNAME_PANEL_WALL_LIGHT = "walllight";//墙灯
    public static final String PRODUCTNAME_DISCOVERY = "discovery";//环境监测
    public static final String PRODUCTNAME_TEMANDHUMSENSOR = "temandhumsensor";
    public static final String PRODUCTNAME_DOOR = "door";
    public static final String PRODUCTNAME_WARSIGNAL = "warsignal";//警号
    public static final String PRODUCTNAME_PHONE = "phone";
    public static final String PRODUCTNAME_SCCURTAIN = "sccurtain";
    public static final String PRODUCTNAME_NIGHT_LIGHT = "nightlight";
    public static final String PRODUCTNAME_LIGHT = "light";
    public static final String PRODUCTNAME_LIGHT_MODULE = "light_module";
    public static final String PRODUCTNAME_LIGHTPANEL = "lightpanel";
    public static final String PRODUCTNAME_LNLIGHTPANEL = "lnlightpanel";
    public static final String PRODUCTNAME_PANEL_YODERMUSIC = "yodarmusic";//音响
    public static final String PRODUCTNAME_PANEL_LANSHE_DEV = "lanshedev";//新风
    public static final String PRODUCTNAME_PANEL_LANSHE_TOUCH = "lanshetouch";//新风触摸开关
    public static final String PRODUCTNAME_INLIGHT = "lnlight";//调光调色灯泡
    public static final String PRODUCTNAME_INTELLIGENT_LOCK = "intelligentlock";//智能门锁
    public static final String PRODUCTNAME_SPEECH_LOCK = "speechlock";//智能门锁
    public static final String PRODUCTNAME_LCD = "lcd_panel";
    public static final String PRODUCTNAME_WATER_QUALITY = "watersteward";//水质
    public static final String PRODUCTNAME_IKAIR = "ikair";
    public static final String PRODUCTNAME_AUXDIO = "auxdiomusic";//音响
    public static final String PRODUCTNAME_YELU_LOCK = "yalelock";//耶鲁智能门锁

    public static final String LE_CAMERA = "le_camera";
    /**
     * STATE_OPEN and STATE_CLOSE are the values sent in commands, while STATE_ON and STATE_OFF are
     * the eleState form that isOpenStateString and reverseState use.
     */
    public static final String STATE_STOP = "stop";
    public static final String STATE_OPEN = "on";
    public static final String STATE_CLOSE = "off";
    public static final String STATE_ON = "1";
    public static final String STATE_OFF = "0";
    public static final String STATE_OFFLINE = "offline";
    public static final String STATE_ONLINE = "online";
    public static final String STATE_LOWBATTERY = "lowbattery";
    public static final String DA_IKIN_CONDITIONER = "daikinconditioner";

    public static final String POWER_ON = "poweron";
    public static final String POWER_OFF = "poweroff";

    /**
     * These are passed as the state argument of generate for lanshetouch devices; any state other
     * than the close and query constants is sent as the open value, so "1" to "4" take the open
     * path.
     */
    public static final String FRESH_AIR_TOUCH_OPEN_1 = "1";
    public static final String FRESH_AIR_TOUCH_OPEN_2 = "2";
    public static final String FRESH_AIR_TOUCH_OPEN_3 = "3";
    public static final String FRESH_AIR_TOUCH_OPEN_4 = "4";
    public static final String FRESH_AIR_TOUCH_CLOSE = "fresh_air_touch_close";
    public static final String FRESH_AIR_TOUCH_QUERY = "fresh_air_touch_query";

    public static final String YX_AIR_CLEANER = "yxaircleaner";

    public static final String WG_AIR_RADIO_KEY = "ssdVBdpdshnefs";

    private HashMap<String, Boolean> mStateMap = new HashMap<>();

    /**
     * Uses the cached on/off state from mStateMap, not the entity's own eleState field.
     */
    public int getIconByProductName(ListEntity data) {
        return getIconByProductName(data, isOpen(data));
    }

    public int getIconByProductName(ListEntity data, boolean open) {
        return getIconByProductName(data, open, false);
    }

    /**
     * A null or empty product name becomes "", which reaches the default switch icon instead of
     * throwing, as a switch on a null String would.
     */
    public int getIconByProductName(ListEntity data, boolean open, boolean big) {
        if (big) return getLargeIconByProductName(data, open);
        switch (TextUtils.isEmpty(data.getProductname()) ? "" : data.getProductname()) {
            case PRODUCTNAME_CURTAIN:
            case PRODUCTNAME_SCCURTAIN:
            case PRODUCTNAME_DY_CURTAIN:
                // Curtains count as open when the cache says so or when eleState is "2", even if
                // the cache holds false.
                return (open || "2".equals(data.getEleState())) ? R.mipmap.icon_curtain : R.mipmap.icon_curtain_close;
            case PRODUCTNAME_SMOKEDETECTOR:
                // An online smoke detector always gets the active icon; the open flag only matters
                // when it is not reported online.
                return STATE_ONLINE.equalsIgnoreCase(data.getOnlinestate()) || open ? R.mipmap.icon_smoking : R.mipmap.icon_smoking_close;
            case PRODUCTNAME_INTELLIGENT_LOCK:
                return R.mipmap.icon_intelligentlock;
            case PRODUCTNAME_SPEECH_LOCK:
                return R.mipmap.icon_speech_lock;
            case PRODUCTNAME_YELU_LOCK:
                return R.mipmap.icon_intelligentlock;
            case PRODUCTNAME_WARSIGNAL://警号
                return open ? R.mipmap.icon_warn : R.mipmap.icon_warn_close;
            case PRODUCTNAME_DOOR:
                return open ? R.mipmap.icon_door_open : R.mipmap.icon_door_close;
            case PRODUCTNAME_PANEL_LANSHE_DEV:
                return open ? R.mipmap.icon_fresh_air : R.mipmap.icon_fresh_air_close;
            case PRODUCTNAME_REMOTE_FORWARD:
                return R.mipmap.icon_infrared;
            case PRODUCTNAME_INFRAREDDETECTOR:
                return R.mipmap.icon_infrared_detection;
            case PRODUCTNAME_PANEL_DIMMERSWITCH:
                return open ? R.mipmap.icon_dimmer : R.mipmap.icon_dimmer_close;
            case PRODUCTNAME_PANEL_4:
            case PRODUCTNAME_PANEL_12:
            case PRODUCTNAME_LNLIGHTPANEL:
            case PRODUCTNAME_LIGHTPANEL:
            case PRODUCTNAME_LCD:
                return R.mipmap.icon_scene_panel;
            case PRODUCTNAME_TEMANDHUMSENSOR:
                return R.mipmap.icon_environment;
            case PRODUCTNAME_DISCOVERY:
                return R.mipmap.icon_environment;
            case LE_CAMERA:
                return R.mipmap.icon_camera_big;
            case PRODUCTNAME_PHONE:
                return open ? R.mipmap.icon_phone : R.mipmap.icon_phone;
            case PRODUCTNAME_PANEL_WALL_LIGHT:
                return open ? R.mipmap.icon_wall_light : R.mipmap.icon_wall_light_close;
            case PRODUCTNAME_NIGHT_LIGHT:
                return open ? R.mipmap.icon_night_light : R.mipmap.icon_night_light_close;
            case PRODUCTNAME_LIGHT:
            case PRODUCTNAME_LIGHT_MODULE:
            case PRODUCTNAME_INLIGHT:
                return open ? R.mipmap.icon_device_light : R.mipmap.icon_device_light_close;
            case PRODUCTNAME_SOCKET:
                return open ? R.mipmap.icon_socket : R.mipmap.icon_socket_close;
            case PRODUCTNAME_PANEL_YODERMUSIC:
                return STATE_ONLINE.equalsIgnoreCase(data.getOnlinestate()) || open ? R.mipmap.icon_yodar : R.mipmap.icon_yodar_close;
            case PRODUCTNAME_WATER_QUALITY:
                return R.mipmap.icon_socket;
            case PRODUCTNAME_PANEL_LANSHE_TOUCH:
                return STATE_ONLINE.equalsIgnoreCase(data.getOnlinestate()) || open ? R.mipmap.icon_fresh_air : R.mipmap.icon_fresh_air_close;
            case PRODUCTNAME_AUXDIO:
                return STATE_ONLINE.equalsIgnoreCase(data.getOnlinestate()) || open ? R.mipmap.icon_yodar : R.mipmap.icon_yodar_close;
            // Unknown products, and records with no product name, are drawn as a generic switch.
            default:
                return open ? R.mipmap.icon_switch : R.mipmap.icon_switch_close;

        }
    }

    /**
     * Same product mapping as the small icons, but several branches return the same resources as
     * the small map, and some close branches reuse the small close icon.
     */
    private int getLargeIconByProductName(ListEntity data, boolean open) {
        switch (TextUtils.isEmpty(data.getProductname()) ? "" : data.getProductname()) {
            case PRODUCTNAME_CURTAIN:
            case PRODUCTNAME_SCCURTAIN:
            case PRODUCTNAME_DY_CURTAIN:
                return (open || "2".equals(data.getEleState())) ? R.mipmap.icon_curtain_large : R.mipmap.icon_curtain_large;
            case PRODUCTNAME_INTELLIGENT_LOCK:
                return R.mipmap.icon_intelligentlock_large;
            case PRODUCTNAME_SPEECH_LOCK:
                return R.mipmap.icon_speech_lock_large;
            case PRODUCTNAME_YELU_LOCK:
                return R.mipmap.icon_intelligentlock_large;
            case PRODUCTNAME_WARSIGNAL:
                return open ? R.mipmap.icon_warn_large : R.mipmap.icon_warn_close;
            case PRODUCTNAME_DOOR:
                return R.mipmap.icon_door_large;
            case PRODUCTNAME_PANEL_LANSHE_DEV:
                return open ? R.mipmap.icon_fresh_air : R.mipmap.icon_fresh_air_close;
            case PRODUCTNAME_REMOTE_FORWARD:
                return R.mipmap.icon_infrared_large;
            case PRODUCTNAME_INFRAREDDETECTOR:
                return R.mipmap.icon_infrared_detection_large;
            case PRODUCTNAME_PANEL_DIMMERSWITCH:
                return open ? R.mipmap.icon_dimmer_large : R.mipmap.icon_dimmer_large_close;
            case PRODUCTNAME_PANEL_4:
            case PRODUCTNAME_PANEL_12:
            case PRODUCTNAME_LNLIGHTPANEL:
            case PRODUCTNAME_LIGHTPANEL:
            case PRODUCTNAME_LCD:
                return R.mipmap.icon_scene_panel_large;
            case PRODUCTNAME_TEMANDHUMSENSOR:
                return R.mipmap.icon_environment_large;
            case PRODUCTNAME_PHONE:
                return open ? R.mipmap.icon_phone_large : R.mipmap.icon_phone_large;
            case PRODUCTNAME_PANEL_WALL_LIGHT:
                return open ? R.mipmap.icon_wall_light_large : R.mipmap.icon_wall_light_close_large;
            case PRODUCTNAME_NIGHT_LIGHT:
                return open ? R.mipmap.icon_night_light_large : R.mipmap.icon_night_light_close_large;
            case PRODUCTNAME_DISCOVERY:
                return R.mipmap.icon_environment_large;
            case PRODUCTNAME_LIGHT:
            case PRODUCTNAME_LIGHT_MODULE:
            case PRODUCTNAME_INLIGHT:
                return open ? R.mipmap.icon_device_light : R.mipmap.icon_device_light_close;
            case PRODUCTNAME_SOCKET:
                return open ? R.mipmap.icon_socket_large : R.mipmap.icon_socket_close;
            case PRODUCTNAME_PANEL_YODERMUSIC:
                return STATE_ONLINE.equalsIgnoreCase(data.getOnlinestate()) || open ? R.mipmap.icon_yodar_large : R.mipmap.icon_yodar_large_close;
            case PRODUCTNAME_WATER_QUALITY:
                return R.mipmap.icon_socket_large;
            case LE_CAMERA:
                // Unlike the small map, which always returns icon_camera_big for cameras, the
                // large camera icon depends on the open flag.
                return open ? R.mipmap.icon_camera1 : R.mipmap.icon_camera_big;
            case PRODUCTNAME_PANEL_LANSHE_TOUCH:
                return STATE_ONLINE.equalsIgnoreCase(data.getOnlinestate()) || open ? R.mipmap.icon_fresh_air : R.mipmap.icon_fresh_air_close;
            case PRODUCTNAME_AUXDIO:
                return STATE_ONLINE.equalsIgnoreCase(data.getOnlinestate()) || open ? R.mipmap.icon_yodar_large : R.mipmap.icon_yodar_large_close;
            default:
                return open ? R.mipmap.icon_switch_large : R.mipmap.icon_switch_close;

        }
    }


    /**
     * Returns -1 when the device is neither offline nor low on battery, so callers must check for
     * -1 before using the result as a resource. The comparison ignores case, and a null online
     * state gives -1.
     */
    public int getStateIcon(ListEntity data) {
        int res = -1;
        if (STATE_OFFLINE.equalsIgnoreCase(data.getOnlinestate())) {
            res = R.mipmap.icon_warning;
        } else if (STATE_LOWBATTERY.equalsIgnoreCase(data.getOnlinestate())) {
            res = R.mipmap.icon_low_battery;
        }
        return res;
    }

    /**
     * Defaults the requested state to "on".
     */
    public String generate(ListEntity data) {
        return generate(data, STATE_OPEN);
    }

    /**
     * Triggers a short vibration (argument 40) before building the command. The switch on the raw
     * product name throws NullPointerException when it is null, and products not listed return "".
     */
    public String generate(ListEntity data, String state) {
        String gen = "";
        VibrateUtil.vibrate(40);
        switch (data.getProductname()) {
            case PRODUCTNAME_CURTAIN:
            case PRODUCTNAME_SCCURTAIN:
            case PRODUCTNAME_DY_CURTAIN:
                // Curtains pass the caller's state through unchanged; the cached state is not
                // touched.
                gen = NetHelper.createTcpJson(KeyValueCreator
                                .controlSocketSerialDevice(data.getWay(), state, data.getSn(), data.getProductname())
                        , "ControlDevCmd");
                break;
            case PRODUCTNAME_LIGHT:
            case PRODUCTNAME_SOCKET:
            case PRODUCTNAME_WARSIGNAL:
            case PRODUCTNAME_INLIGHT:
            case PRODUCTNAME_LIGHT_MODULE:
            case PRODUCTNAME_PANEL_WALL_LIGHT:
                // Toggle devices ignore the state argument and send the opposite of the cached
                // state. For example, if the cache holds off, "on" is sent, then the cache becomes
                // true and eleState "1".
                gen = NetHelper.createTcpJson(KeyValueCreator
                                .controlSocketSerialDevice(data.getWay(), !isOpen(data) ? STATE_OPEN : STATE_CLOSE, data.getSn(), data.getProductname())
                        , "ControlDevCmd");
                // Must run after the command is built, because the command is derived from the
                // state before the flip.
                reverseState(data);
                break;
            case PRODUCTNAME_INTELLIGENT_LOCK:
                gen = NetHelper.createTcpJson(KeyValueCreator.controlIntelligentLock(state, data.getSn()), "IntelLockCtrlCmd");
                break;
            case PRODUCTNAME_SPEECH_LOCK:
                gen = NetHelper.createTcpJson(KeyValueCreator.controlSpeechLock(state, data.getSn()), "SpeechLockCtrlCmd");
                break;
            case PRODUCTNAME_YELU_LOCK:
                // The Yale lock reuses the speech-lock payload and differs only in the command
                // name.
                gen = NetHelper.createTcpJson(KeyValueCreator.controlSpeechLock(state, data.getSn()), "YaleLockCtrlCmd");
                break;
            case PRODUCTNAME_PANEL_YODERMUSIC:
                // Yodar music uses the controlIntelligentLock payload builder, with the playback
                // action carried in state.
                gen = NetHelper.createTcpJson(KeyValueCreator.controlIntelligentLock(state, data.getSn()), "YodarCtrlCmd");
                break;
            case PRODUCTNAME_PANEL_LANSHE_TOUCH:
                // State is compared by reference, so callers must pass the FRESH_AIR_TOUCH
                // constants themselves. An equal string obtained elsewhere reaches the open branch
                // and is sent as the open value.
                if (state == FRESH_AIR_TOUCH_CLOSE) {
                    gen = NetHelper.createTcpJson(KeyValueCreator.freshAirTouchCloseAndQery(data.getSn()), "CloseLanSheTouchDevCmd");
                } else if (state == FRESH_AIR_TOUCH_QUERY) {
                    gen = NetHelper.createTcpJson(KeyValueCreator.freshAirTouchCloseAndQery(data.getSn()), "ReadLanSheTouchDevCmd");
                } else {
                    // Every other state, such as "1" to "4", is sent as the open command's value.
                    gen = NetHelper.createTcpJson(KeyValueCreator.freshAirTouchOpen(data.getSn(), state), "OpenLanSheTouchDevCmd");
                }
                break;
            case PRODUCTNAME_AUXDIO:
                // Auxdio music sends the same command name and payload builder as Yodar music.
                gen = NetHelper.createTcpJson(KeyValueCreator.controlIntelligentLock(state, data.getSn()), "YodarCtrlCmd");
                break;
        }
        return gen;
    }

    /**
     * Builds a dimmer command from the given luminance and state. Unlike the two-argument
     * overload, it does not vibrate, does not touch the cached state, and always uses
     * ControlDevCmd.
     */
    public String generate(ListEntity data, String state, String luminance) {
        String gen = "";
        gen = NetHelper.createTcpJson(KeyValueCreator
                        .controlDimmerSwitch(luminance, state, data.getSn(), data.getProductname())
                , "ControlDevCmd");
        return gen;
    }

    /**
     * Every screen receives the serial number, way, name and product name in the bundle. Returns
     * false when a screen was started and true for products without one. A null product name
     * throws in the switch.
     */
    public boolean canGenData(Activity ac, ListEntity data) {
        boolean gen = false;
        Bundle bundle = new Bundle();
        bundle.putString("device_sn", data.getSn());
        bundle.putString("device_way", data.getWay());
        bundle.putString("device_name", data.getName());
        bundle.putString("device_product_name", data.getProductname());
        switch (data.getProductname()) {
            case PRODUCTNAME_CURTAIN:
            case PRODUCTNAME_SCCURTAIN:
                startActivity(ac, CurtainDetailActivity.class, bundle);
                break;
            case PRODUCTNAME_REMOTE_FORWARD:
                startActivity(ac, InfraredListActivity.class, bundle);
                break;
            case PRODUCTNAME_PANEL_LANSHE_DEV:
                startActivity(ac, FreshAirActivity.class, bundle);
                break;
            case PRODUCTNAME_NIGHT_LIGHT:
                startActivity(ac, NightLightControlActivity.class, bundle);
                break;
            case PRODUCTNAME_LNLIGHTPANEL:
                startActivity(ac, LnLightPanelActivity.class, bundle);
                break;
            case PRODUCTNAME_LIGHTPANEL:
                startActivity(ac, LnLightPanelActivity.class, bundle);
                break;
            case PRODUCTNAME_PANEL_4:
                // Panel4 and LCD screens also get the whole entity as a Serializable under
                // "DeviceListEntity".
                bundle.putSerializable("DeviceListEntity", data);
                startActivity(ac, Panel4Activity.class, bundle);
                break;
            case PRODUCTNAME_PANEL_DIMMERSWITCH:
                // The dimmer screen gets the current brightness under "luminance", while the
                // Auxdio screen gets it under "device_brightness".
                bundle.putString("luminance", data.getBrightness());
                startActivity(ac, DimmerSwitchActivity.class, bundle);
                break;
            case PRODUCTNAME_PANEL_YODERMUSIC:
                startActivity(ac, YodarMusicActivity.class, bundle);
                break;
            case PRODUCTNAME_WATER_QUALITY:
                startActivity(ac, WaterQualityActivity.class, bundle);
                break;
            case PRODUCTNAME_PANEL_LANSHE_TOUCH:
                startActivity(ac, FreshAirTouchActivity.class, bundle);
                break;
            case PRODUCTNAME_INTELLIGENT_LOCK:
                startActivity(ac, IntelligentLockActivity.class, bundle);
                break;
            case PRODUCTNAME_SPEECH_LOCK:
                startActivity(ac, SpeechLockActivity.class, bundle);
                break;
            case PRODUCTNAME_YELU_LOCK:
                startActivity(ac, YeLuLockActivity.class, bundle);
                break;
            case YX_AIR_CLEANER:
                startActivity(ac, YXAirCleanerActivity.class, bundle);
                break;
            case DA_IKIN_CONDITIONER:
                startActivity(ac, DaJinAirListActivity.class, bundle);
                break;
            case PRODUCTNAME_AUXDIO:
                bundle.putString("device_brightness", data.getBrightness());
                startActivity(ac, AuxdioMusicActivity.class, bundle);
                break;
            case PRODUCTNAME_LCD:
                bundle.putSerializable("DeviceListEntity", data);
                JLog.e("data:" + data);
                startActivity(ac, LcdPanelActivity.class, bundle);
                break;
            case PRODUCTNAME_DY_CURTAIN:
                startActivity(ac, CurtainDetailActivity.class, bundle);
                break;
            // Products without a detail screen return true, meaning no screen was opened.
            default:
                gen = true;//非跳转页
        }
        return gen;
    }

    /**
     * Starts the target activity from ac through AcHelper's builder, with the bundle as extras.
     */
    private void startActivity(Activity ac, Class<? extends Activity> clazz, Bundle bundle) {
        new AcHelper.Builder(ac)
                .extra(bundle)
                .target(clazz)
                .start();
    }

    /**
     * Compares ignoring case; a null product name on the entity gives false.
     */
    private boolean isExactlyProduct(String product, ListEntity data) {
        return product.equalsIgnoreCase(data.getProductname());
    }

    public boolean isOpen(ListEntity data) {
        return isOpen(data.getSn(), data.getWay());
    }

    /**
     * A key that is absent reads as off, so a device counts as closed until its state has been
     * recorded.
     */
    private boolean isOpen(String sn, String way) {
        Boolean state = mStateMap.get(getStateKey(sn, way));
        return state == null ? false : state;
    }

    /**
     * The key is the plain concatenation of serial and way, e.g. "A1" and "2" give "A12". This
     * means "A1"+"23" and "A12"+"3" map to the same entry, and null parts become the text "null".
     */
    private String getStateKey(String sn, String way) {
        return sn + way;
    }

    /**
     * Both writes read isOpen before the map changes, so they move together. If the cache holds
     * true, eleState becomes "0" and the map then stores false.
     */
    private void reverseState(ListEntity data) {
        data.setEleState(isOpen(data) ? "0" : "1");
        mStateMap.put(getStateKey(data.getSn(), data.getWay()), !isOpen(data));
    }

    /**
     * Only the exact string "1" means on; "on", "0" and null all count as off.
     */
    public boolean isOpenStateString(String state) {
        return "1".equals(state);
    }

    /**
     * Overwrites the entry of each listed device from its eleState and skips null elements.
     * Entries for devices missing from the list are kept, and a null list throws.
     */
    public void updateDeviceState(List<ListEntity> resources) {
        for (ListEntity listEntity : resources) {
            if (listEntity == null) continue;
            mStateMap.put(getStateKey(listEntity.getSn(), listEntity.getWay()),
                    isOpenStateString(listEntity.getEleState()));
        }
    }

    /**
     * Records one channel's state, for example from a single status update, using the same "1"
     * rule.
     */
    public void updateDeviceState(String sn, String way, String state) {
        mStateMap.put(getStateKey(sn, way), isOpenStateString(state));
    }


    /* 大金空调 */
    public int daJinAirIcon() {
        // Daikin air conditioners always use the generic switch icon.
        return R.mipmap.icon_switch;
    }

    /**
     * A connectstate of "0" takes priority and gives the warning icon. Otherwise a
     * communicationstate of "1" gives the low-battery icon, and anything else returns -1, which
     * callers must check.
     */
    public int getDaJinAirStateIcon(DaJinAirListShowEntity data) {
        int res = -1;
        if ("0".equalsIgnoreCase(data.getConnectstate())) {
            res = R.mipmap.icon_warning;
        } else if ("1".equalsIgnoreCase(data.getCommunicationstate())) {
            res = R.mipmap.icon_low_battery;
        }
        return res;
    }
}
