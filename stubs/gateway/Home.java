/*
 * Stand-in for the home gateway ("host"): its memory and its command set. It keeps the devices of
 * its database with their rooms, names and states, the devices that join its radio network, the
 * scenes with their triggers, the learned infrared keys and the dongle attributes, all in memory,
 * starting from stubs/gateway/home.json. Each request is answered as the app's code expects: an ack
 * ("ReciveOK"), then the result; a change of state is also pushed to every client as the report the
 * app handles (DeviceLocalTriggerReport, SenceReport, ...). Everything runs on one thread.
 */
package stubs.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Requests queued by submit on the shared executor reach handle, which dispatches on the method
 * name to handlers that look devices up by sn and way, change their JSON entries in place and
 * answer through ok or frame. Per-device state the app is not shown sits under an ext object,
 * which views strips from device lists. Changes of on/off state go through setOn to report. A
 * scene run schedules each step's apply after its delay, plus a closing task, and keeps them all
 * in mRunning so stopScene can cancel them. tick runs every 15 seconds but acts at most once per
 * minute.
 */
final class Home {

    /** Where frames go: the connection or topic a request came on, or every client. */
    interface Link {
        void send(JsonObject frame);
    }

    /** The cloud replacement: POSTs a JSON object to a path, returns its {error_code, error_msg, data}. */
    interface Cloud {
        JsonObject post(String path, JsonObject body);
    }

    private static final List<String> BATTERY = Arrays.asList("door", "infrareddetector", "smokedetector",
            "temandhumsensor", "intelligentlock", "speechlock", "yalelock");
    private static final List<String> CURTAINS = Arrays.asList("curtain", "sccurtain", "dycurtain");
    /** A scene's sencestate: running (a timed scene: switched on), or done. */
    private static final String PROCESS = "process";
    private static final String FINISH = "finish";

    private final ScheduledExecutorService mExec;
    private final Link mAll;
    private final Cloud mCloud;
    private final String mIp;
    private final Random mRandom = new Random();

    private JsonObject mHost;
    /** The database (GetDbDevList): one entry per sn and way. */
    private List<JsonObject> mDevices = new ArrayList<>();
    /** Joined to the radio network but not added to the database yet. */
    private List<JsonObject> mNetwork = new ArrayList<>();
    /** Waiting to join; the next one joins when pairing is allowed. */
    private List<JsonObject> mJoinable = new ArrayList<>();
    private List<JsonObject> mScenes = new ArrayList<>();
    private JsonObject mBackup;
    /** The family the gateway is bound to, else the last one whose app spoke to it (for the cloud's records). */
    private String mFamily = "";
    private final Map<String, List<ScheduledFuture<?>>> mRunning = new HashMap<>();
    private final Map<String, ScheduledFuture<?>> mTimers = new HashMap<>();
    private String mLastMinute = "";

    Home(JsonObject data, String ip, ScheduledExecutorService exec, Link all, Cloud cloud) {
        mIp = ip;
        mExec = exec;
        mAll = all;
        mCloud = cloud;
        load(data);
        // The clock of the time triggers (periodicaltrigger) of the active timed scenes.
        mExec.scheduleAtFixedRate(this::tick, 1, 15, TimeUnit.SECONDS);
    }

    private void load(JsonObject data) {
        mHost = data.getAsJsonObject("host").deepCopy();
        mDevices = objects(data.getAsJsonArray("devices"));
        mNetwork = objects(data.getAsJsonArray("network"));
        mJoinable = objects(data.getAsJsonArray("joinable"));
        mScenes = objects(data.getAsJsonArray("scenes"));
    }

    String sn() {
        return s(mHost, "sn");
    }

    /** Runs one request ({"method":..., "param":{...}, "user_id":...}) on the gateway thread. */
    void submit(JsonObject request, Link from, String family) {
        mExec.execute(() -> {
            try {
                if (!family.isEmpty() && s(mHost, "family_id").isEmpty()) {
                    mFamily = family;
                }
                handle(request, from);
            } catch (RuntimeException e) {
                System.err.println("gateway: " + request + ": " + e);
                e.printStackTrace();
            }
        });
    }

    private void handle(JsonObject req, Link from) {
        String m = s(req, "method");
        if (m.isEmpty()) {
            return;
        }
        JsonObject p = param(req.get("param"));
        from.send(frame(m, "ReciveOK", "0", new JsonObject()));
        if (m.startsWith("Aux")) {
            aux(m, p, from);
            return;
        }
        switch (m) {
            // ---------------------------------------------------------------- host
            case "RegisterHostToCloud":
                register(p, from);
                break;
            case "APConnectCmd":
                // The home Wi-Fi given on the soft-AP (GatewayServer): a device would join it; the
                // stand-in, without a radio, keeps it and writes it in its log.
                mHost.add("wifi", obj("ssid", s(p, "ssid"), "password", s(p, "password")));
                GatewayServer.log("joins the Wi-Fi " + mHost.get("wifi"));
                break;
            case "GetDongleAttr":
                ok(from, m, obj("sn", sn(), "channel", s(mHost, "channel"), "netnumaber", s(mHost, "netnumaber")));
                break;
            case "ChangeDongleAttr":
                mHost.addProperty("channel", s(p, "channel"));
                mHost.addProperty("netnumaber", s(p, "netnumaber"));
                ok(from, m, obj("channel", s(mHost, "channel"), "netnumaber", s(mHost, "netnumaber")));
                break;
            case "GetIndividualizationDongleAttr":
                ok(from, m, obj("netnumaber", s(mHost, "individualnetnumaber")));
                break;
            case "GetDefaultNetDevicesList":
                defaultNet(from);
                break;
            case "GetIndividualizationNetRouterDevices":
                individualNet(from);
                break;
            case "ChangeDevicesToAppointAttr":
                changeNet(p, from);
                break;
            case "GetHostVersionName":
            case "NotifyMainHostUpdate":
                ok(from, m, obj("hostversion", s(mHost, "hostversion")));
                break;
            case "BackupRestoreHostDbFileCmd":
                backup(p, from);
                break;
            case "VoiceControl":
                voice(p, from);
                break;
            // ---------------------------------------------------------------- device list
            case "GetDbDevList":
                ok(from, m, obj("list", views(mDevices)));
                break;
            case "GetDevList": {
                List<JsonObject> all = new ArrayList<>(mDevices);
                all.addAll(mNetwork);
                ok(from, m, obj("list", views(all)));
                break;
            }
            case "QueryAllLi_LnlightDataCmd":
                ok(from, m, obj("list", views(byProduct("lnlightpanel", "lightpanel"))));
                break;
            case "QueryLi_LnlightDataCmd":
                ok(from, m, obj("list", views(ways(s(p, "sn"), ""))));
                break;
            case "AllowIntoNet":
                allowIntoNet(from);
                break;
            case "ForbidIntoNet":
                ok(from, m, new JsonObject());
                break;
            case "AddControlDevCmd":
                addDevice(p, from);
                break;
            case "AddWiFiDevCmd":
                addWifiDevice(p, from);
                break;
            case "DeleteControlDevCmd":
            case "DeleteCameraDevCmd":
                deleteDevice(m, p, from);
                break;
            case "ChangeDeviceName":
                rename(p, from);
                break;
            case "ChangeRoomId":
                for (JsonObject d : ways(s(p, "sn"), "")) {
                    d.addProperty("room", s(p, "room"));
                }
                ok(from, m, obj("sn", s(p, "sn"), "room", s(p, "room")));
                break;
            case "ChangeDevicesRoomId":
                for (JsonElement sn : array(p, "devlist")) {
                    for (JsonObject d : ways(sn.getAsString(), "")) {
                        d.addProperty("room", s(p, "room"));
                    }
                }
                ok(from, m, obj("room", s(p, "room")));
                break;
            // ---------------------------------------------------------------- control
            case "ControlDevCmd":
                control(p, from);
                break;
            case "IntelLockCtrlCmd":
            case "SpeechLockCtrlCmd":
            case "YaleLockCtrlCmd":
                lock(m, p, from);
                break;
            case "SpeechLockCheckCodeCmd":
                checkCode(p, from);
                break;
            case "HandleOpenernumNameCmd":
                openers(p, from);
                break;
            case "YodarCtrlCmd":
                yodar(p, from);
                break;
            case "YodarQueryCmd":
                yodarQuery(p, from);
                break;
            case "OpenLanSheTouchDevCmd":
            case "CloseLanSheTouchDevCmd":
            case "ReadLanSheTouchDevCmd":
            case "WindSetLanSheTouchDevCmd":
                freshAirTouch(m, p, from);
                break;
            case "QueryLSStateCmd":
            case "ControlLSdevCmd":
                freshAirSystem(m, p, from);
                break;
            case "YXAirCleanerReadCmd":
            case "YXAirCleanerSetModeCmd":
            case "YXAirCleanerTimingCmd":
                airCleaner(m, p, from);
                break;
            case "CtrlDYCurtainOOSdevCmd":
            case "CtrlDYCurtainOpenPercentCmd":
            case "ReadDYCurtainPercentCmd":
                dyCurtain(m, p, from);
                break;
            case "GetAirStateDataCmd":
                airState(from);
                break;
            case "DaiKinAirControlCmd":
            case "GetDaiKinConnectInnerStateAndInitCmd":
            case "CheckDaiKinConnectInnerPerformanceCmd":
            case "ReadDaiKinInnerConnectStateCmd":
            case "ReadDaiKinInnerCommunicationStateCmd":
            case "HandleInnerAddrNameCmd":
                daikin(m, p, from);
                break;
            case "QueryRemoteKeyCmd":
            case "RemoteSendCmd":
            case "RemoteStudyCmd":
                infrared(m, p, from);
                break;
            // ---------------------------------------------------------------- scenes
            case "GetSenceDetails":
                ok(from, m, obj("senceList", toArray(mScenes)));
                break;
            case "GetSenceList": {
                JsonArray list = new JsonArray();
                for (JsonObject scene : mScenes) {
                    list.add(obj("senceid", s(scene, "senceid"), "name", s(scene, "name"), "type", s(scene, "type"),
                            "sencestate", s(scene, "sencestate")));
                }
                ok(from, m, obj("senceList", list));
                break;
            }
            case "SaveSence":
            case "UpdateSence":
                saveScene(m, p, from);
                break;
            case "DeleteSence":
                deleteScene(p, from);
                break;
            case "OnClickSence":
            case "CycleRestart":
            case "CancelSence":
                clickScene(m, p, from);
                break;
            case "ChangeSecurityState":
                security(p, from);
                break;
            case "PanelBindSence":
                panelBind(p, from);
                break;
            default:
                from.send(frame(m, "UnknownCommand", "1", new JsonObject()));
        }
    }

    // ==================================================================== host

    /** Binds the gateway to the family at the cloud, with the user's ticket; the cloud's answer decides. */
    private void register(JsonObject p, Link from) {
        JsonObject request = obj("user_id", s(p, "user_id"), "ticket", s(p, "ticket"), "family_id", s(p, "family_id"),
                "device_id", sn(), "ip", mIp);
        JsonObject answer = mCloud.post("gateway/registerHost", request);
        String code = s(answer, "error_code");
        if ("0".equals(code)) {
            mHost.addProperty("family_id", s(p, "family_id"));
            mFamily = s(p, "family_id");
            from.send(frame("RegisterHostToCloud", "RegisterHostToCloudSuccess", "0",
                    obj("family_id", s(p, "family_id"), "sn", sn(), "ip", mIp)));
        } else {
            from.send(frame("RegisterHostToCloud", s(answer, "error_msg"), code, new JsonObject()));
        }
    }

    private void defaultNet(Link from) {
        JsonArray list = new JsonArray();
        for (JsonObject d : physical(mDevices)) {
            if ("00".equals(net(d))) {
                JsonObject item = obj("sn", s(d, "sn"), "name", s(d, "name"), "type", s(d, "productname"));
                item.addProperty("isbattery", battery(d));
                item.addProperty("issource", !battery(d));
                list.add(item);
            }
        }
        String msg = list.size() == 0 ? "DefaultNetHasNoRouterDevice" : "GetDefaultNetDevicesListSuccess";
        from.send(frame("GetDefaultNetDevicesList", msg, "0", obj("list", list)));
    }

    private void individualNet(Link from) {
        JsonArray list = new JsonArray();
        for (JsonObject d : physical(mDevices)) {
            if ("xx".equals(net(d)) && !battery(d)) {
                list.add(router(d));
            }
        }
        String msg = list.size() == 0 ? "IndividualizationNetHasNoRouterDevice" : "GetIndividualizationNetRouterDevicesSuccess";
        from.send(frame("GetIndividualizationNetRouterDevices", msg, "0", obj("list", list)));
    }

    /** type 2 moves the listed devices from the default network (00) into the gateway's own; type 1 back. */
    private void changeNet(JsonObject p, Link from) {
        String to = "2".equals(s(p, "type")) ? "xx" : "00";
        JsonArray moved = new JsonArray();
        for (JsonElement sn : array(p, "devlist")) {
            List<JsonObject> ds = ways(sn.getAsString(), "");
            for (JsonObject d : ds) {
                ext(d).addProperty("net", to);
            }
            // Each listed device with ischange, whether it was moved (the app marks its row changed or not).
            JsonObject r = ds.isEmpty() ? obj("sn", sn.getAsString()) : router(ds.get(0));
            r.addProperty("ischange", !ds.isEmpty());
            moved.add(r);
        }
        ok(from, "ChangeDevicesToAppointAttr", obj("list", moved));
    }

    private void backup(JsonObject p, Link from) {
        String m = "BackupRestoreHostDbFileCmd";
        if ("backup".equals(s(p, "action"))) {
            mBackup = snapshot();
            from.send(frame(m, m + "UploadSuccess", "0", new JsonObject()));
        } else if (mBackup != null) {
            load(mBackup.deepCopy());
            from.send(frame(m, m + "DownloadSuccess", "0", new JsonObject()));
        } else {
            from.send(frame(m, m + "DownloadFail", "1", new JsonObject()));
        }
    }

    private JsonObject snapshot() {
        JsonObject data = new JsonObject();
        data.add("host", mHost.deepCopy());
        data.add("devices", toArray(mDevices).deepCopy());
        data.add("network", toArray(mNetwork).deepCopy());
        data.add("joinable", toArray(mJoinable).deepCopy());
        data.add("scenes", toArray(mScenes).deepCopy());
        return data;
    }

    /** Runs the scene, or switches the device, whose name the spoken text holds. */
    private void voice(JsonObject p, Link from) {
        String text = s(p, "text").toLowerCase(Locale.ROOT);
        boolean off = text.contains("关") || text.contains("off") || text.contains("close");
        for (JsonObject scene : mScenes) {
            if (!s(scene, "name").isEmpty() && text.contains(s(scene, "name").toLowerCase(Locale.ROOT))) {
                runScene(scene);
                from.send(frame("VoiceControl", "VoiceControlSuccess", "0", obj("senceid", s(scene, "senceid"))));
                return;
            }
        }
        JsonObject best = null;
        for (JsonObject d : mDevices) {
            String name = s(d, "name").toLowerCase(Locale.ROOT);
            if (!name.isEmpty() && text.contains(name) && (best == null || name.length() > s(best, "name").length())) {
                best = d;
            }
        }
        if (best == null) {
            from.send(frame("VoiceControl", "VoiceControlFail", "1", new JsonObject()));
            return;
        }
        setOn(best, !off);
        from.send(frame("VoiceControl", "VoiceControlSuccess", "0", obj("sn", s(best, "sn"), "way", s(best, "way"))));
    }

    // ==================================================================== device list

    /** Pairing is allowed: the next device waiting to join joins the network (GetDevList). */
    private void allowIntoNet(Link from) {
        JsonObject joined = new JsonObject();
        if (!mJoinable.isEmpty()) {
            String sn = s(mJoinable.get(0), "sn");
            for (Iterator<JsonObject> it = mJoinable.iterator(); it.hasNext(); ) {
                JsonObject d = it.next();
                if (sn.equals(s(d, "sn"))) {
                    it.remove();
                    mNetwork.add(d);
                }
            }
            joined = obj("sn", sn);
        }
        ok(from, "AllowIntoNet", joined);
    }

    /** A joined device goes into the database (GetDbDevList). */
    private void addDevice(JsonObject p, Link from) {
        String sn = s(p, "sn");
        JsonObject added = null;
        for (Iterator<JsonObject> it = mNetwork.iterator(); it.hasNext(); ) {
            JsonObject d = it.next();
            if (sn.equalsIgnoreCase(s(d, "sn"))) {
                it.remove();
                mDevices.add(d);
                added = d;
            }
        }
        if (added == null) {
            from.send(frame("AddControlDevCmd", "AddControlDevCmdFail", "1", obj("sn", sn)));
        } else {
            ok(from, "AddControlDevCmd", obj("sn", sn, "name", s(added, "name")));
        }
    }

    /** A Wi-Fi device the app configured: code "0" added, "1" already there. */
    private void addWifiDevice(JsonObject p, Link from) {
        String sn = s(p, "sn");
        if (sn.isEmpty() || !ways(sn, "").isEmpty()) {
            from.send(frame("AddWiFiDevCmd", "AddWiFiDevCmdRepeat", "1", obj("sn", sn)));
            return;
        }
        String type = s(p, "type");
        String product = "1004".equals(type) ? "auxdiomusic" : "1005".equals(type) ? "airradio"
                : "1002".equals(type) ? "formaldehydemeter" : "hazemeter";
        JsonObject d = obj("sn", sn, "way", "1", "name", product + " " + sn, "productname", product, "room", "0",
                "eleState", "1", "onlinestate", "online");
        if (p.get("data") != null && p.get("data").isJsonObject()) {
            ext(d).add("config", p.get("data"));
        }
        if ("auxdiomusic".equals(product)) {
            // the player's model (6 eight zones, 7 one zone) as the app read it from the player
            String model = p.get("data") != null && p.get("data").isJsonObject() ? s(p.getAsJsonObject("data"), "model") : "";
            d.addProperty("brightness", model.isEmpty() ? "1" : model);
            JsonObject aux = new JsonObject();
            aux.add("rooms", toArray(Arrays.asList(obj("roomID", 1, "roomName", "Zone 1", "roomIP", "", "oNOffState", 0,
                    "srcID", 129, "volumeID", 10, "ismute", "0", "highPitch", 5, "lowPitch", 5, "timeOut", 0))));
            // its local source (0x81), under the name the player of that model gives it
            aux.add("sources", toArray(Arrays.asList(obj("sourceID", 129, "sourceName", "7".equals(model) ? "本地音乐" : "SD/USB",
                    "playState", 2, "playMode", 1, "programName", ""))));
            aux.add("playlists", new JsonArray());
            aux.add("netmodels", new JsonArray());
            aux.addProperty("relevancetype", "0");
            ext(d).add("aux", aux);
        }
        mDevices.add(d);
        ok(from, "AddWiFiDevCmd", obj("sn", sn));
    }

    private void deleteDevice(String m, JsonObject p, Link from) {
        String sn = s(p, "sn");
        boolean found = mDevices.removeIf(d -> sn.equalsIgnoreCase(s(d, "sn")));
        found |= mNetwork.removeIf(d -> sn.equalsIgnoreCase(s(d, "sn")));
        if (found) {
            ok(from, m, obj("sn", sn));
        } else {
            from.send(frame(m, m + "Fail", "1", obj("sn", sn)));
        }
    }

    private void rename(JsonObject p, Link from) {
        List<JsonObject> ds = ways(s(p, "sn"), s(p, "way"));
        for (JsonObject d : ds) {
            d.addProperty("name", s(p, "name"));
        }
        if (ds.isEmpty()) {
            from.send(frame("ChangeDeviceName", "ChangeDeviceNameFail", "1", obj("sn", s(p, "sn"))));
        } else {
            ok(from, "ChangeDeviceName", obj("sn", s(p, "sn"), "way", s(p, "way"), "name", s(p, "name")));
        }
    }

    // ==================================================================== control

    /**
     * Switches, lights, sockets, sirens and curtains ("on", "off", "stop"), the dimmer (luminance) and
     * the night light (nightlampdelaytime). Success is the ack and the state report; a reply carrying
     * the sn tells the app the device did not answer.
     */
    private void control(JsonObject p, Link from) {
        String sn = s(p, "sn");
        String state = s(p, "state");
        List<JsonObject> ds = ways(sn, s(p, "way"));
        if (ds.isEmpty() || "offline".equals(s(ds.get(0), "onlinestate"))) {
            from.send(frame("ControlDevCmd", "ControlDevCmdFail", "1", obj("sn", sn)));
            return;
        }
        for (JsonObject d : ds) {
            if (!s(p, "luminance").isEmpty()) {
                d.addProperty("brightness", s(p, "luminance"));
                d.addProperty("luminance", s(p, "luminance"));
            }
            if (!s(p, "nightlampdelaytime").isEmpty()) {
                d.addProperty("nightlampdelaytime", s(p, "nightlampdelaytime"));
            }
            if ("on".equals(state) || "off".equals(state)) {
                setOn(d, "on".equals(state));
            } else {
                report(d);
            }
        }
    }

    private void lock(String m, JsonObject p, Link from) {
        JsonObject d = device(s(p, "sn"));
        if (d == null) {
            from.send(frame(m, m + "Fail", "1", obj("sn", s(p, "sn"))));
            return;
        }
        String state = s(p, "state");
        if (state.endsWith("Open")) {
            setOn(d, true);
            // Opened from the app, that is by a manager (opentype "8"): a lock record at the cloud.
            record("lock", obj("sn", s(d, "sn"), "openernum", "", "opentype", "8"));
        } else if ("Close".equals(state)) {
            setOn(d, false);
        } else if ("AlarmReset".equals(state)) {
            ext(d).addProperty("alarm", "0");
        }
        ok(from, m, obj("sn", s(d, "sn"), "state", state, "eleState", s(d, "eleState")));
    }

    /** A one-time code the speech lock accepts; the gateway hands it to the lock and the app. */
    private void checkCode(JsonObject p, Link from) {
        JsonObject d = device(s(p, "sn"));
        if (d == null) {
            from.send(frame("SpeechLockCheckCodeCmd", "SpeechLockCheckCodeCmdFail", "1", obj("sn", s(p, "sn"))));
            return;
        }
        String code = String.format(Locale.ROOT, "%06d", mRandom.nextInt(1000000));
        ext(d).addProperty("checkcode", code);
        ok(from, "SpeechLockCheckCodeCmd", obj("sn", s(d, "sn"), "code", code));
    }

    /** The names of a lock's openers: with no new name a query, else a rename (or a new entry). */
    private void openers(JsonObject p, Link from) {
        String m = "HandleOpenernumNameCmd";
        JsonObject d = device(s(p, "sn"));
        if (d == null) {
            from.send(frame(m, m + "Fail", "1", obj("sn", s(p, "sn"))));
            return;
        }
        JsonArray openers = ext(d).has("openers") ? ext(d).getAsJsonArray("openers") : new JsonArray();
        ext(d).add("openers", openers);
        String newName = s(p, "newname");
        if (!newName.isEmpty()) {
            JsonObject entry = null;
            for (JsonElement e : openers) {
                if (s(e.getAsJsonObject(), "openernum").equals(s(p, "openernum"))) {
                    entry = e.getAsJsonObject();
                }
            }
            if (entry == null) {
                entry = obj("openernum", s(p, "openernum"));
                openers.add(entry);
            }
            entry.addProperty("name", newName);
        }
        ok(from, m, obj("sn", s(d, "sn"), "list", openers.deepCopy()));
    }

    private void yodar(JsonObject p, Link from) {
        JsonObject d = device(s(p, "sn"));
        if (d == null) {
            from.send(frame("YodarCtrlCmd", "YodarCtrlCmdFail", "1", obj("sn", s(p, "sn"))));
            return;
        }
        String state = s(p, "state");
        if ("auxdiomusic".equals(s(d, "productname"))) {
            if ("poweron".equals(state) || "poweroff".equals(state)) {
                setOn(d, "poweron".equals(state));
            }
            ok(from, "YodarCtrlCmd", obj("sn", s(d, "sn"), "state", state));
            return;
        }
        JsonObject y = sub(d, "yodar");
        switch (state) {
            case "poweron":
            case "poweroff":
                y.addProperty("openornot", "poweron".equals(state) ? "1" : "0");
                setOn(d, "poweron".equals(state));
                yodarReport(d, "openornot");
                break;
            case "playorstop":
                y.addProperty("playornot", "1".equals(s(y, "playornot")) ? "0" : "1");
                yodarReport(d, "playornot");
                break;
            case "mute":
                y.addProperty("muteornot", "1".equals(s(y, "muteornot")) ? "0" : "1");
                yodarReport(d, "muteornot");
                break;
            case "volumeadd":
            case "volumedec":
                y.addProperty("volume", Math.max(0, Math.min(30, y.get("volume").getAsInt() + ("volumeadd".equals(state) ? 1 : -1))));
                break;
            case "nextsong":
            case "upsong":
                y.addProperty("song", y.get("song").getAsInt() + ("nextsong".equals(state) ? 1 : -1));
                y.addProperty("playornot", "1");
                yodarReport(d, "playornot");
                break;
            default:
        }
        ok(from, "YodarCtrlCmd", yodarState(d));
    }

    private void yodarQuery(JsonObject p, Link from) {
        JsonObject d = device(s(p, "sn"));
        if (d == null) {
            from.send(frame("YodarQueryCmd", "YodarQueryCmdFail", "1", obj("sn", s(p, "sn"))));
        } else {
            ok(from, "YodarQueryCmd", yodarState(d));
        }
    }

    private JsonObject yodarState(JsonObject d) {
        JsonObject y = sub(d, "yodar");
        return obj("sn", s(d, "sn"), "playornot", s(y, "playornot"), "muteornot", s(y, "muteornot"),
                "openornot", s(y, "openornot"), "volume", s(y, "volume"));
    }

    private void yodarReport(JsonObject d, String type) {
        push("YodarLocalTriggerReport", "YodarLocalTrigger",
                obj("sn", s(d, "sn"), "type", type, "state", s(sub(d, "yodar"), type)));
    }

    /** The fresh air touch switch: open at a level, close, read, fan speeds ("-1" keeps one). */
    private void freshAirTouch(String m, JsonObject p, Link from) {
        JsonObject d = device(s(p, "sn"));
        if (d == null) {
            from.send(frame(m, m + "Fail", "1", obj("sn", s(p, "sn"))));
            return;
        }
        JsonObject t = sub(d, "touch");
        if (m.startsWith("Open")) {
            t.addProperty("model", s(p, "level"));
            for (String side : new String[]{"exhaust", "blowing"}) {
                if ("0".equals(s(t, side))) {
                    t.addProperty(side, "1");
                }
            }
            setOn(d, true);
        } else if (m.startsWith("Close")) {
            t.addProperty("model", "0");
            t.addProperty("exhaust", "0");
            t.addProperty("blowing", "0");
            setOn(d, false);
        } else if (m.startsWith("WindSet")) {
            for (String side : new String[]{"exhaust", "blowing"}) {
                if (!s(p, side).isEmpty() && !"-1".equals(s(p, side))) {
                    t.addProperty(side, s(p, side));
                }
            }
        }
        t.addProperty("exhaust_output", s(t, "exhaust"));
        t.addProperty("blowing_output", s(t, "blowing"));
        JsonObject data = t.deepCopy();
        data.addProperty("sn", s(d, "sn"));
        ok(from, m, data);
    }

    private void freshAirSystem(String m, JsonObject p, Link from) {
        JsonObject d = device(s(p, "sn"));
        if (d == null) {
            from.send(frame(m, m + "Fail", "1", obj("sn", s(p, "sn"))));
            return;
        }
        if ("ControlLSdevCmd".equals(m)) {
            d.addProperty("value", s(p, "value"));
            setOn(d, !"0".equals(s(p, "value")));
        }
        ok(from, m, obj("sn", s(d, "sn"), "value", s(d, "value"), "eleState", s(d, "eleState")));
    }

    /** The air cleaner: mode 1 standby, 3 sleep, 4 manual with a wind speed ("-1" keeps it); a timer. */
    private void airCleaner(String m, JsonObject p, Link from) {
        JsonObject d = device(s(p, "sn"));
        if (d == null) {
            from.send(frame(m, m + "Fail", "1", obj("sn", s(p, "sn"))));
            return;
        }
        JsonObject c = sub(d, "cleaner");
        if (m.endsWith("SetModeCmd")) {
            setCleanerMode(d, s(p, "mode"), s(p, "wind"));
        } else if (m.endsWith("TimingCmd")) {
            c.addProperty("openornot", s(p, "openornot"));
            c.addProperty("totalminute", s(p, "totalminute"));
            ScheduledFuture<?> old = mTimers.remove(s(d, "sn"));
            if (old != null) {
                old.cancel(false);
            }
            long minutes = parse(s(p, "totalminute"), 0);
            if (minutes > 0) {
                boolean open = "1".equals(s(p, "openornot"));
                mTimers.put(s(d, "sn"), mExec.schedule(() -> setCleanerMode(d, open ? "4" : "1", "-1"), minutes, TimeUnit.MINUTES));
            }
            ok(from, m, obj("sn", s(d, "sn"), "openornot", s(c, "openornot"), "totalminute", s(c, "totalminute")));
            return;
        }
        ok(from, m, obj("sn", s(d, "sn"), "mode", s(c, "mode"), "wind", s(c, "wind"), "PM25", s(c, "PM25")));
    }

    private void setCleanerMode(JsonObject d, String mode, String wind) {
        JsonObject c = sub(d, "cleaner");
        c.addProperty("mode", mode);
        if (!wind.isEmpty() && !"-1".equals(wind)) {
            c.addProperty("wind", wind);
        }
        setOn(d, !"1".equals(mode));
    }

    /** The percent curtain: cmd 1 open, 2 close, anything else stop; a percent; read. */
    private void dyCurtain(String m, JsonObject p, Link from) {
        JsonObject d = device(s(p, "sn"));
        if (d == null) {
            from.send(frame(m, m + "Fail", "1", obj("sn", s(p, "sn"))));
            return;
        }
        if (m.startsWith("CtrlDYCurtainOOS")) {
            String cmd = s(p, "cmd");
            if ("1".equals(cmd) || "2".equals(cmd)) {
                setPercent(d, "1".equals(cmd) ? 100 : 0);
            }
        } else if (m.startsWith("CtrlDYCurtainOpenPercent")) {
            setPercent(d, (int) parse(s(p, "percent"), 0));
        }
        JsonObject data = obj("sn", s(d, "sn"));
        data.addProperty("percent", (int) parse(s(d, "percent"), 0));
        ok(from, m, data);
    }

    private void setPercent(JsonObject d, int percent) {
        percent = Math.max(0, Math.min(100, percent));
        d.addProperty("percent", String.valueOf(percent));
        setOn(d, percent > 0);
    }

    /** The readings of the air and temperature sensors; the air monitors also report them. */
    private void airState(Link from) {
        JsonArray list = new JsonArray();
        for (JsonObject d : mDevices) {
            if (ext(d).has("air")) {
                JsonObject data = sub(d, "air").deepCopy();
                data.addProperty("sn", s(d, "sn"));
                data.addProperty("type", s(d, "productname"));
                list.add(obj("sn", s(d, "sn"), "data", data));
            }
        }
        ok(from, "GetAirStateDataCmd", obj("list", list));
        for (JsonElement e : list) {
            JsonObject data = e.getAsJsonObject().getAsJsonObject("data");
            if ("discovery".equals(s(data, "type"))) {
                push("EnvironmentSensor", "EnvironmentSensorReport", data);
            }
        }
    }

    /** The Daikin adapter (addr) and its indoor units (inneraddr "addr-index"). */
    private void daikin(String m, JsonObject p, Link from) {
        JsonObject d = device(s(p, "sn"));
        if (d == null) {
            from.send(frame(m, m + "Fail", "1", obj("sn", s(p, "sn"))));
            return;
        }
        JsonArray units = ext(d).getAsJsonArray("units");
        int addr = ext(d).get("addr").getAsInt();
        JsonObject unit = null;
        for (JsonElement e : units) {
            if (s(e.getAsJsonObject(), "inneraddr").equals(s(p, "inneraddr"))) {
                unit = e.getAsJsonObject();
            }
        }
        switch (m) {
            case "ReadDaiKinInnerConnectStateCmd":
            case "ReadDaiKinInnerCommunicationStateCmd": {
                boolean connect = m.contains("Connect");
                char[] states = new char[16];
                Arrays.fill(states, connect ? '0' : '1');
                for (JsonElement e : units) {
                    JsonObject u = e.getAsJsonObject();
                    states[index(u)] = (connect ? s(u, "connected") : s(u, "communication")).charAt(0);
                }
                JsonObject data = obj("sn", s(d, "sn"), connect ? "connectstate" : "communicationstate", new String(states));
                data.addProperty("addr", addr);
                ok(from, m, data);
                return;
            }
            case "HandleInnerAddrNameCmd":
                unitNames(d, units, unit, p, from);
                return;
            default:
        }
        if (unit == null) {
            from.send(frame(m, m + "Fail", "1", obj("sn", s(d, "sn"), "inneraddr", s(p, "inneraddr"))));
            return;
        }
        if ("DaiKinAirControlCmd".equals(m)) {
            for (String key : new String[]{"volwind", "dirwind", "runmodel", "runstate", "tem"}) {
                if (!s(p, key).isEmpty() && !"-1".equals(s(p, key))) {
                    unit.addProperty(key, s(p, key));
                }
            }
            unit.addProperty("isrun", s(unit, "runstate"));
            boolean anyRunning = false;
            for (JsonElement e : units) {
                anyRunning |= "1".equals(s(e.getAsJsonObject(), "runstate"));
            }
            setOn(d, anyRunning);
        }
        JsonObject data = obj("sn", s(d, "sn"), "inneraddr", s(unit, "inneraddr"));
        data.addProperty("addr", addr);
        if ("CheckDaiKinConnectInnerPerformanceCmd".equals(m)) {
            for (String key : new String[]{"blowing", "auto", "volwind", "dirwind", "cold", "hot", "humid"}) {
                data.addProperty(key, s(unit, key));
            }
        } else {
            for (String key : new String[]{"runstate", "isrun", "volwind", "dirwind", "runmodel", "tem", "innertem"}) {
                data.addProperty(key, s(unit, key));
            }
            data.addProperty("iswarning", "0");
            data.addProperty("filterstate", 0);
            data.addProperty("isnormal", "1");
            data.addProperty("forcedstop", "0");
            data.addProperty("temsensorisnormal", "1");
            data.addProperty("temsensorisreceive", "1");
            data.addProperty("chchoose", 0);
        }
        ok(from, m, data);
    }

    private void unitNames(JsonObject d, JsonArray units, JsonObject unit, JsonObject p, Link from) {
        String m = "HandleInnerAddrNameCmd";
        if ("query".equals(s(p, "action"))) {
            JsonArray list = new JsonArray();
            for (JsonElement e : units) {
                JsonObject u = e.getAsJsonObject();
                if (!s(u, "name").isEmpty()) {
                    list.add(obj("inneraddr", s(u, "inneraddr"), "name", s(u, "name")));
                }
            }
            from.send(frame(m, list.size() == 0 ? m + "QueryNoRecord" : m + "QuerySuccess", "0",
                    obj("sn", s(d, "sn"), "list", list)));
            return;
        }
        if (unit == null) {
            from.send(frame(m, m + "Fail", "1", obj("sn", s(d, "sn"), "inneraddr", s(p, "inneraddr"))));
            return;
        }
        boolean had = !s(unit, "name").isEmpty();
        unit.addProperty("name", s(p, "name"));
        from.send(frame(m, had ? m + "UpdateSuccess" : m + "InsertSuccess", "0",
                obj("sn", s(d, "sn"), "inneraddr", s(unit, "inneraddr"), "name", s(unit, "name"))));
    }

    private static int index(JsonObject unit) {
        String inner = s(unit, "inneraddr");
        return (int) Math.max(0, Math.min(15, parse(inner.substring(inner.indexOf('-') + 1), 0)));
    }

    /** The infrared remote's learned keys: query, send one, learn one (replacing a key of that number). */
    private void infrared(String m, JsonObject p, Link from) {
        JsonObject d = device(s(p, "sn"));
        if (d == null || !"remoteforward".equals(s(d, "productname"))) {
            from.send(frame(m, m + "Fail", "1", obj("sn", s(p, "sn"))));
            return;
        }
        JsonArray keys = ext(d).has("keys") ? ext(d).getAsJsonArray("keys") : new JsonArray();
        ext(d).add("keys", keys);
        JsonObject key = null;
        for (JsonElement e : keys) {
            if (s(e.getAsJsonObject(), "key").equals(s(p, "key"))) {
                key = e.getAsJsonObject();
            }
        }
        if ("QueryRemoteKeyCmd".equals(m)) {
            ok(from, m, obj("sn", s(d, "sn"), "list", keys.deepCopy()));
        } else if ("RemoteStudyCmd".equals(m)) {
            if (key == null) {
                key = obj("key", s(p, "key"));
                keys.add(key);
            }
            key.addProperty("name", s(p, "name"));
            ok(from, m, obj("sn", s(d, "sn"), "key", s(key, "key"), "name", s(key, "name")));
        } else if (key == null) {
            from.send(frame(m, m + "Fail", "1", obj("sn", s(d, "sn"), "key", s(p, "key"))));
        } else {
            ok(from, m, obj("sn", s(d, "sn"), "key", s(key, "key")));
        }
    }

    // ==================================================================== scenes

    private void saveScene(String m, JsonObject p, Link from) {
        String reply = "SaveSence".equals(m) ? "SaveSenceSuccess" : "ChangeSenceSuccess";
        JsonObject scene = p.deepCopy();
        if ("SaveSence".equals(m)) {
            int next = 1;
            for (JsonObject old : mScenes) {
                next = Math.max(next, (int) parse(s(old, "senceid"), 0) + 1);
            }
            scene.addProperty("senceid", String.valueOf(next));
            scene.addProperty("sencestate", "timeriffic".equals(s(scene, "type")) ? PROCESS : FINISH);
            if (s(scene, "reSourceId").isEmpty()) {
                scene.addProperty("reSourceId", "0");
            }
            mScenes.add(scene);
        } else {
            JsonObject old = scene(s(p, "senceid"));
            if (old == null) {
                from.send(frame(m, "ChangeSenceFail", "1", obj("senceid", s(p, "senceid"))));
                return;
            }
            for (Map.Entry<String, JsonElement> e : p.entrySet()) {
                old.add(e.getKey(), e.getValue().deepCopy());
            }
            scene = old;
        }
        from.send(frame(m, reply, "0", scene.deepCopy()));
    }

    private void deleteScene(JsonObject p, Link from) {
        JsonObject scene = scene(s(p, "senceid"));
        if (scene == null) {
            from.send(frame("DeleteSence", "DeleteSenceFail", "1", obj("senceid", s(p, "senceid"))));
            return;
        }
        stopScene(s(scene, "senceid"));
        mScenes.remove(scene);
        ok(from, "DeleteSence", obj("senceid", s(scene, "senceid")));
    }

    /** OnClickSence runs a scene; CycleRestart switches a timed scene on; CancelSence stops either. */
    private void clickScene(String m, JsonObject p, Link from) {
        JsonObject scene = scene(s(p, "senceid"));
        if (scene == null) {
            from.send(frame(m, m + "Fail", "1", obj("senceid", s(p, "senceid"))));
            return;
        }
        String id = s(scene, "senceid");
        if ("CancelSence".equals(m)) {
            stopScene(id);
            scene.addProperty("sencestate", FINISH);
            push("SenceReport", "SenceCancel", obj("senceid", id));
        } else if ("CycleRestart".equals(m)) {
            scene.addProperty("sencestate", PROCESS);
            push("SenceReport", "SenceStart", obj("senceid", id));
        } else {
            runScene(scene);
        }
        ok(from, m, obj("senceid", id));
    }

    private void security(JsonObject p, Link from) {
        JsonObject scene = scene(s(p, "senceid"));
        if (scene == null) {
            from.send(frame("ChangeSecurityState", "ChangeSecurityStateFail", "1", obj("senceid", s(p, "senceid"))));
            return;
        }
        String security = "secu".equals(s(p, "security")) ? "secu" : "nosecu";
        scene.addProperty("security", security);
        record("security", obj("name", s(scene, "name"), "state", "secu".equals(security) ? "on" : "off"));
        from.send(frame("ChangeSecurityState", "secu".equals(security) ? "SenceSecurityIsSecu" : "SenceSecurityIsNosecu",
                "0", obj("senceid", s(scene, "senceid"), "security", security)));
    }

    /** Binds scenes to a key (way) of a scene panel: the panel's panelLists entry of that way. */
    private void panelBind(JsonObject p, Link from) {
        List<JsonObject> panels = ways(s(p, "sn"), "");
        if (panels.isEmpty()) {
            from.send(frame("PanelBindSence", "PanelBindSenceFail", "1", obj("sn", s(p, "sn"))));
            return;
        }
        JsonObject key = obj("way", s(p, "way"), "name", s(p, "name"));
        key.add("sences", p.has("sences") ? p.get("sences").deepCopy() : new JsonArray());
        for (JsonObject panel : panels) {
            JsonArray keys = new JsonArray();
            if (panel.has("panelLists")) {
                for (JsonElement e : panel.getAsJsonArray("panelLists")) {
                    if (!s(e.getAsJsonObject(), "way").equals(s(p, "way"))) {
                        keys.add(e);
                    }
                }
            }
            keys.add(key.deepCopy());
            panel.add("panelLists", keys);
        }
        ok(from, "PanelBindSence", key);
    }

    /**
     * Sets the scene's devices one after another, each after its delaytime (ms). A timed scene that
     * is switched on stays so; it is reported done only when it was a one-time timer.
     */
    private void runScene(JsonObject scene) {
        String id = s(scene, "senceid");
        boolean timed = "timeriffic".equals(s(scene, "type"));
        stopScene(id);
        if (!timed) {
            scene.addProperty("sencestate", PROCESS);
            push("SenceReport", "SenceStart", obj("senceid", id));
        }
        List<ScheduledFuture<?>> steps = new ArrayList<>();
        long last = 0;
        for (JsonElement e : array(scene, "device")) {
            JsonObject step = e.getAsJsonObject();
            long delay = Math.max(0, parse(s(step, "delaytime"), 0));
            last = Math.max(last, delay);
            steps.add(mExec.schedule(() -> apply(step), delay, TimeUnit.MILLISECONDS));
        }
        steps.add(mExec.schedule(() -> {
            mRunning.remove(id);
            if (!timed || FINISH.equals(s(scene, "sencestate"))) {
                scene.addProperty("sencestate", FINISH);
                push("SenceReport", "SenceHasBeenExecuted", obj("senceid", id));
            }
        }, last + 50, TimeUnit.MILLISECONDS));
        mRunning.put(id, steps);
    }

    private void stopScene(String id) {
        List<ScheduledFuture<?>> steps = mRunning.remove(id);
        if (steps != null) {
            for (ScheduledFuture<?> f : steps) {
                f.cancel(false);
            }
        }
    }

    /**
     * One scene step: state "1" on, "0" off ("2" stops a curtain); the percent curtain takes its
     * percent ("4" open, "2" close); the dimmer its luminance; an infrared step sends its key.
     */
    private void apply(JsonObject step) {
        for (JsonObject d : ways(s(step, "sn"), s(step, "way"))) {
            String product = s(d, "productname");
            String state = s(step, "state");
            if ("dycurtain".equals(product)) {
                long percent = parse(s(step, "percent"), -1);
                if (percent >= 0) {
                    setPercent(d, (int) percent);
                } else if ("4".equals(state) || "2".equals(state)) {
                    setPercent(d, "4".equals(state) ? 100 : 0);
                }
            } else if ("remoteforward".equals(product) || ("2".equals(state) && CURTAINS.contains(product))) {
                report(d);
            } else if ("1".equals(state) || "0".equals(state)) {
                if (!s(step, "luminance").isEmpty()) {
                    d.addProperty("brightness", s(step, "luminance"));
                    d.addProperty("luminance", s(step, "luminance"));
                }
                setOn(d, "1".equals(state));
            }
        }
    }

    /** Runs the active timed scenes whose time trigger matches this minute. */
    private void tick() {
        Calendar now = Calendar.getInstance();
        String minute = String.format(Locale.ROOT, "%tY:%<tm:%<td:%<tH:%<tM", now);
        if (minute.equals(mLastMinute)) {
            return;
        }
        mLastMinute = minute;
        String hhmm = minute.substring(11);
        int week = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        for (JsonObject scene : new ArrayList<>(mScenes)) {
            if (!"timeriffic".equals(s(scene, "type")) || !PROCESS.equals(s(scene, "sencestate"))) {
                continue;
            }
            for (JsonElement e : array(scene, "trigger")) {
                JsonObject t = e.getAsJsonObject();
                String time = s(t, "time");
                if (!"periodicaltrigger".equals(s(t, "type")) || time.length() < 5) {
                    continue;
                }
                String type1 = s(t, "type1");
                boolean due = "2".equals(type1) ? time.startsWith(minute)
                        : "1".equals(type1) ? time.startsWith(week + ":" + hhmm)
                        : time.startsWith(hhmm);
                if (due) {
                    runScene(scene);
                    if ("2".equals(type1)) {
                        scene.addProperty("sencestate", FINISH);
                    }
                    break;
                }
            }
        }
    }

    // ==================================================================== Auxdio music

    /** The Auxdio multi-room audio: zones (rooms), sources, play lists, network modules. */
    private void aux(String m, JsonObject p, Link from) {
        if ("AuxUpdateSearchDevice".equals(m)) {
            ok(from, m, new JsonObject());
            push("OnAuxDeviceList", "AuxDeviceReport", auxReport());
            return;
        }
        JsonObject d = device(s(p, "sn"));
        if (d == null || !ext(d).has("aux")) {
            from.send(frame(m, m + "Fail", "1", obj("sn", s(p, "sn"))));
            return;
        }
        JsonObject aux = sub(d, "aux");
        String sn = s(d, "sn");
        List<JsonObject> rooms = auxRooms(aux, p.get("roomentity"));
        JsonObject source = auxSource(aux, rooms);
        switch (m) {
            case "AuxQueryZoneOrFamilyList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : aux.getAsJsonArray("rooms")) {
                    JsonObject r = e.getAsJsonObject();
                    JsonObject room = obj("RoomID", r.get("roomID"), "roomName", s(r, "roomName"), "roomIP", s(r, "roomIP"),
                            "roomSrcName", s(auxSource(aux, Arrays.asList(r)), "sourceName"), "srcID", r.get("srcID"),
                            "volumeID", r.get("volumeID"), "oNOffState", r.get("oNOffState"), "highPitch", r.get("highPitch"),
                            "lowPitch", r.get("lowPitch"), "timeOut", r.get("timeOut"));
                    list.add(obj("sn", sn, "room", room));
                }
                ok(from, m, obj("list", list));
                return;
            }
            case "AuxQuerySourceEntityList":
                ok(from, m, obj("sn", sn, "sourceentities", aux.getAsJsonArray("sources").deepCopy()));
                return;
            case "AuxCtrlRoomONOFF":
                for (JsonObject r : rooms) {
                    r.addProperty("oNOffState", "1".equals(s(p, "ison")) ? 1 : 0);
                }
                break;
            case "AuxCtrlSwiSource": {
                JsonElement wanted = p.get("sourceentity");
                if (wanted != null && wanted.isJsonObject()) {
                    for (JsonObject r : rooms) {
                        r.add("srcID", wanted.getAsJsonObject().get("sourceID"));
                    }
                }
                break;
            }
            case "AuxSetVolume":
                for (JsonObject r : rooms) {
                    r.addProperty("volumeID", (int) parse(s(p, "volume"), 0));
                }
                break;
            case "AuxSetMuteState":
                for (JsonObject r : rooms) {
                    r.addProperty("ismute", s(p, "ismute"));
                }
                break;
            case "AuxSetPlayModel":
                source.addProperty("playMode", (int) parse(s(p, "playmode"), 1));
                break;
            case "AuxSetPlayState":
                source.addProperty("playState", (int) parse(s(p, "playstate"), 2));
                break;
            case "AuxPlayPreNextSong":
            case "AuxplaySong": {
                List<String> songs = new ArrayList<>();
                for (JsonElement list : aux.getAsJsonArray("playlists")) {
                    for (JsonElement song : list.getAsJsonObject().getAsJsonArray("mMusicEntities")) {
                        songs.add(s(song.getAsJsonObject(), "songName"));
                    }
                }
                String name;
                if ("AuxplaySong".equals(m)) {
                    JsonElement song = p.get("songEntity");
                    name = song != null && song.isJsonObject() ? s(song.getAsJsonObject(), "songName") : "";
                } else {
                    int at = songs.indexOf(s(source, "programName"));
                    int step = "1".equals(s(p, "action")) ? -1 : 1;
                    name = songs.isEmpty() ? "" : songs.get(Math.floorMod(at + step, songs.size()));
                }
                source.addProperty("programName", name);
                source.addProperty("playState", 1);
                break;
            }
            case "AuxsetRoomName":
                for (JsonObject r : rooms) {
                    r.addProperty("roomName", s(p, "roomname"));
                }
                break;
            case "AuxrequestProgramName":
            case "AuxReadPlayModel":
            case "AuxReadPlayState":
                ok(from, m, auxPlayState(source));
                return;
            case "AuxrequestDevicePlayList":
                ok(from, m, obj("sn", sn, "auxPlayListEntity", aux.getAsJsonArray("playlists").deepCopy()));
                return;
            case "AuxrequestNetModelList":
            case "AuxrequestNetModelRelevanceType":
                ok(from, m, obj("sn", sn, "type", s(aux, "relevancetype"), "netmodelentities", aux.getAsJsonArray("netmodels").deepCopy()));
                return;
            case "AuxsetNetModelRelevanceType":
                if (!s(p, "type").isEmpty()) {
                    aux.addProperty("relevancetype", s(p, "type"));
                }
                break;
            case "AuxrequestBindAllRoomForNetModel": {
                JsonArray list = new JsonArray();
                JsonArray models = aux.getAsJsonArray("netmodels");
                for (JsonElement e : aux.getAsJsonArray("rooms")) {
                    JsonObject item = obj("roomid", e.getAsJsonObject().get("roomID"));
                    if (models.size() > 0) {
                        item.add("netmodelntity", models.get(0).deepCopy());
                    }
                    list.add(item);
                }
                ok(from, m, obj("sn", sn, "list", list));
                return;
            }
            case "AuxstopBroUni":
            case "AuxsetBindRoomforNetModel":
                break;
            default:
                from.send(frame(m, "UnknownCommand", "1", new JsonObject()));
                return;
        }
        ok(from, m, obj("sn", sn));
        for (JsonObject r : rooms) {
            push("onRoomChange", "AuxDeviceReport", obj("roomID", r.get("roomID"), "oNOffState", r.get("oNOffState"),
                    "srcID", r.get("srcID"), "volumeID", r.get("volumeID"),
                    "roomSrcName", s(auxSource(aux, Arrays.asList(r)), "sourceName")));
        }
        if (m.contains("Play") || m.contains("play")) {
            push("onPlayState", "AuxDeviceReport", auxPlayState(source));
        }
        if ("AuxsetRoomName".equals(m) || "AuxCtrlSwiSource".equals(m)) {
            push("OnAuxDeviceList", "AuxDeviceReport", auxReport());
        }
    }

    /** The rooms a command names (one room or a list, by roomID); none named: all rooms. */
    private static List<JsonObject> auxRooms(JsonObject aux, JsonElement named) {
        List<JsonObject> all = objects(aux.getAsJsonArray("rooms"));
        if (named == null || named.isJsonNull()) {
            return all;
        }
        JsonArray wanted = named.isJsonArray() ? named.getAsJsonArray() : new JsonArray();
        if (named.isJsonObject()) {
            wanted.add(named);
        }
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonElement w : wanted) {
            for (JsonObject r : all) {
                // a zone as the zone list gives it names its room "RoomID"
                JsonObject o = w.isJsonObject() ? w.getAsJsonObject() : null;
                if (o != null && (o.has("roomID") ? s(o, "roomID") : s(o, "RoomID")).equals(s(r, "roomID"))) {
                    rooms.add(r);
                }
            }
        }
        return rooms;
    }

    /** The source the first of the rooms plays. */
    private static JsonObject auxSource(JsonObject aux, List<JsonObject> rooms) {
        JsonArray sources = aux.getAsJsonArray("sources");
        String id = rooms.isEmpty() ? "" : s(rooms.get(0), "srcID");
        for (JsonElement e : sources) {
            if (s(e.getAsJsonObject(), "sourceID").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return sources.size() > 0 ? sources.get(0).getAsJsonObject() : new JsonObject();
    }

    private static JsonObject auxPlayState(JsonObject source) {
        return obj("playState", s(source, "playState"), "playMode", s(source, "playMode"),
                "programName", s(source, "programName"));
    }

    private JsonArray auxReport() {
        JsonArray report = new JsonArray();
        for (JsonObject d : mDevices) {
            if (ext(d).has("aux")) {
                JsonObject aux = sub(d, "aux");
                JsonArray rooms = new JsonArray();
                for (JsonElement e : aux.getAsJsonArray("rooms")) {
                    JsonObject r = e.getAsJsonObject();
                    rooms.add(obj("roomID", r.get("roomID"), "roomName", s(r, "roomName"), "oNOffState", r.get("oNOffState"),
                            "srcID", r.get("srcID"), "volumeID", r.get("volumeID")));
                }
                JsonObject entry = obj("sn", s(d, "sn"), "auxRoomEntity", rooms);
                entry.add("sourceEntity", aux.getAsJsonArray("sources").deepCopy());
                entry.add("auxPlayListEntity", aux.getAsJsonArray("playlists").deepCopy());
                report.add(entry);
            }
        }
        return report;
    }

    // ==================================================================== state and reports

    private void setOn(JsonObject d, boolean on) {
        d.addProperty("eleState", on ? "1" : "0");
        report(d);
    }

    /** Pushes the device's state as the reports the app handles. */
    private void report(JsonObject d) {
        push("DeviceLocalTriggerReport", "DeviceLocalTrigger", obj("sn", s(d, "sn"), "way", s(d, "way"),
                "status", "1".equals(s(d, "eleState")) ? "on" : "off"));
        if ("dimmerswitch".equals(s(d, "productname"))) {
            push("DimmerSwitchLocalTriggerReport", "DimmerSwitchLocalTrigger", obj("sn", s(d, "sn"),
                    "productname", "dimmerswitch", "brightness", s(d, "brightness")));
        }
    }

    /** A security or lock record for the family's history at the cloud. */
    private void record(String kind, JsonObject record) {
        if (!mFamily.isEmpty()) {
            record.addProperty("family_id", mFamily);
            record.addProperty("kind", kind);
            mCloud.post("gateway/record", record);
        }
    }

    private void push(String method, String msg, JsonElement data) {
        mAll.send(frame(method, msg, "0", data));
    }

    private static void ok(Link to, String method, JsonElement data) {
        to.send(frame(method, method + "Success", "0", data));
    }

    static JsonObject frame(String method, String msg, String code, JsonElement data) {
        JsonObject f = new JsonObject();
        f.addProperty("method", method);
        f.addProperty("msg", msg);
        f.addProperty("code", code);
        f.add("data", data);
        return f;
    }

    // ==================================================================== lookups

    /** The entries of a device: all its ways, or the one way asked for. */
    private List<JsonObject> ways(String sn, String way) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : mDevices) {
            if (sn.equalsIgnoreCase(s(d, "sn")) && (way.isEmpty() || way.equalsIgnoreCase(s(d, "way")))) {
                found.add(d);
            }
        }
        return found;
    }

    private JsonObject device(String sn) {
        List<JsonObject> ds = ways(sn, "");
        return ds.isEmpty() ? null : ds.get(0);
    }

    private List<JsonObject> byProduct(String... products) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : mDevices) {
            if (Arrays.asList(products).contains(s(d, "productname"))) {
                found.add(d);
            }
        }
        return found;
    }

    /** One entry per sn. */
    private static List<JsonObject> physical(List<JsonObject> devices) {
        List<JsonObject> found = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JsonObject d : devices) {
            if (!seen.contains(s(d, "sn"))) {
                seen.add(s(d, "sn"));
                found.add(d);
            }
        }
        return found;
    }

    private JsonObject scene(String id) {
        for (JsonObject scene : mScenes) {
            if (s(scene, "senceid").equals(id)) {
                return scene;
            }
        }
        return null;
    }

    private static boolean battery(JsonObject d) {
        return BATTERY.contains(s(d, "productname"));
    }

    private static String net(JsonObject d) {
        return ext(d).has("net") ? s(ext(d), "net") : "xx";
    }

    private static JsonObject router(JsonObject d) {
        return obj("sn", s(d, "sn"), "name", s(d, "name"), "productname", s(d, "productname"),
                "type", s(d, "productname"), "mac", s(d, "sn"));
    }

    /** What the app gets of a device: its entry without the gateway's own state. */
    private static JsonArray views(List<JsonObject> devices) {
        JsonArray list = new JsonArray();
        for (JsonObject d : devices) {
            JsonObject v = d.deepCopy();
            v.remove("ext");
            list.add(v);
        }
        return list;
    }

    private static JsonObject ext(JsonObject d) {
        if (!d.has("ext") || !d.get("ext").isJsonObject()) {
            d.add("ext", new JsonObject());
        }
        return d.getAsJsonObject("ext");
    }

    private static JsonObject sub(JsonObject d, String name) {
        JsonObject e = ext(d);
        if (!e.has(name)) {
            e.add(name, new JsonObject());
        }
        return e.getAsJsonObject(name);
    }

    // ==================================================================== JSON helpers

    /** The request's param: an object, or an object held as text; anything else is empty. */
    private static JsonObject param(JsonElement p) {
        if (p != null && p.isJsonPrimitive()) {
            try {
                p = JsonParser.parseString(p.getAsString());
            } catch (RuntimeException e) {
                p = null;
            }
        }
        return p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static long parse(String text, long fallback) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) {
            array.add(o);
        }
        return array;
    }

    /** An object from key/value pairs; values are Strings, numbers, booleans or JSON. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, v == null ? "" : v.toString());
            }
        }
        return o;
    }
}
