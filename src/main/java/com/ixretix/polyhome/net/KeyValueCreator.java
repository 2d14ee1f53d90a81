/*
 * Holds static builders that each fill a new KeyValuePair from their parameters; a few turn that
 * pair into a Gson tree (tree) or JSON text (text) instead. Every builder but empty goes through
 * pair, or through user, which starts with user_id and ticket. Both rest on put, which reads its
 * variable arguments as alternating keys and values. NetHelper then wraps the result:
 * createTcpJson turns a pair into its map, parses text, and passes a tree or null through, while
 * cloud calls send the pair as a body or a query map. TcpMessage stands apart and only matches
 * status words of gateway reports.
 */
package com.ixretix.polyhome.net;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.GsonUtils;

import java.util.Map;

/**
 * Builds the key/value sets of every request.
 *
 * Gateway (TCP and MQTT) requests: one JSON object a line,
 * {"method":"ChangeRoomId","param":{"sn":"...","room":"3"},"user_id":"12"} (see NetHelper.createTcpJson and
 * generateParamMethod). The builders below give the "param" object; its keys are the lowercase
 * names the gateway also uses in its replies (sn, way, room, senceid, netnumaber, inneraddr, ...).
 * Builders that take no parameters (empty()) give null, which goes out as "param":{}.
 * An Auxdio scene value is {"method":"Aux...","param":{...}} without the user id (auxParamMethod).
 *
 * Cloud (HTTP) requests: the key/value set is the whole request (NetHelper.createBaseArguments as the
 * JSON body, createBaseArgumentsMap as the query); the user is "user_id" + "ticket", the family
 * "family_id", and other keys are the snake_case names of the arguments.
 */
public class KeyValueCreator {

    /**
     * Walks the arguments two at a time, so callers must pass an even count with a String at every
     * even index. An odd count throws ArrayIndexOutOfBoundsException on the last key, and a
     * non-String key throws ClassCastException. It adds to the given pair and returns that same
     * pair, which lets user chain its extras onto the pair it has just built. With no arguments
     * the loop does not run and the pair comes back unchanged.
     */
    private static KeyValuePair put(KeyValuePair pair, Object... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2) {
            pair.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return pair;
    }

    /**
     * Makes a new pair on each call, so no builder shares state with another; pair("sn", "A1",
     * "way", "2") gives sn A1 and way 2.
     */
    private static KeyValuePair pair(Object... keysAndValues) {
        return put(new KeyValuePair(), keysAndValues);
    }

    /**
     * Starts from user_id and ticket and then adds more through put, so more follows the same
     * key/value rule; user("12", "t") with nothing more gives just those two keys.
     */
    private static KeyValuePair user(String userId, String ticket, Object... more) {
        return put(pair("user_id", userId, "ticket", ticket), more);
    }

    /**
     * Serialises the pair's map with GsonUtils. Builders that return this text hand createTcpJson
     * a String, which it parses back, so the gateway gets a nested object rather than a quoted
     * string.
     */
    private static String text(KeyValuePair pair) {
        return GsonUtils.toJson(pair.toMap());
    }

    /**
     * Round-trips the pair through JSON text to get a Gson tree; createTcpJson places such a
     * JsonElement into the request unchanged.
     */
    private static JsonElement tree(KeyValuePair pair) {
        return JsonParser.parseString(text(pair));
    }

    // ---------------------------------------------------------------- envelopes

    /**
     * The full gateway request: {"method":method,"param":param,"user_id":userId}.
     */
    public static KeyValuePair generateParamMethod(Object param, String method, String userId) {
        // param is stored as given: createTcpJson passes a map, a JsonElement or an empty
        // JsonObject here.
        return pair("method", method, "param", param, "user_id", userId);
    }

    /**
     * An Auxdio command as a scene stores it: {"method":method,"param":param}.
     */
    public static KeyValuePair auxParamMethod(Map param, String method) {
        // Like generateParamMethod but with no user_id, so a stored scene command carries no user;
        // param stays the given Map.
        return pair("method", method, "param", param);
    }

    /**
     * No parameters. Null fits every declared type the callers hold it in, and goes out as {}.
     */
    public static <T> T empty() {
        // T is inferred at each call site, so the null needs no cast whatever type the caller
        // stores it in.
        return null;
    }

    // ---------------------------------------------------------------- gateway: host

    public static KeyValuePair tcpRegisterToCloud(String userId, String ticket, String familyId, String type) {
        // The only gateway builder that goes through user: user_id and ticket come first, then
        // family_id and type.
        return user(userId, ticket, "family_id", familyId, "type", type);
    }

    public static KeyValuePair register_ap(String ssid, String password) {
        return pair("ssid", ssid, "password", password);
    }

    public static KeyValuePair changeDongleInfo(String channel, String netnumber) {
        // The argument netnumber goes out under the key netnumaber.
        return pair("channel", channel, "netnumaber", netnumber);
    }

    public static KeyValuePair changeDoogleAttr(String channel, String netnumber) {
        // Delegates to changeDongleInfo, so both builders send the same channel and netnumaber
        // keys, and a change to one changes both.
        return changeDongleInfo(channel, netnumber);
    }

    /** action: "backup" or "restore" */
    public static KeyValuePair family_info_backup_or_restore(String action) {
        return pair("action", action);
    }

    public static KeyValuePair voiceControl(String text) {
        return pair("text", text);
    }

    // ---------------------------------------------------------------- gateway: devices

    public static KeyValuePair addDevice(String sn) {
        return pair("sn", sn);
    }

    public static JsonElement deleteDevice(String sn) {
        // Unlike addDevice and queryBySn, which return the pair, this returns a Gson tree of the
        // same single sn key; createTcpJson embeds either one as the param object.
        return tree(pair("sn", sn));
    }

    public static KeyValuePair queryBySn(String sn) {
        return pair("sn", sn);
    }

    public static KeyValuePair changeDeviceName(String name, String sn, String way) {
        return pair("sn", sn, "way", way, "name", name);
    }

    public static KeyValuePair changeRoomId(String roomId, String sn) {
        // The arguments come as room then sn, while the keys go in as sn then room.
        return pair("sn", sn, "room", roomId);
    }

    public static KeyValuePair changeDevicesRoomId(String roomId, String[] sns) {
        // The sn array is one value; Gson writes a String[] as a JSON array, e.g. devlist
        // ["A1","B2"], and an empty array as [].
        return pair("room", roomId, "devlist", sns);
    }

    /** state: "on", "off" or "stop" */
    public static JsonElement controlSocketSerialDevice(String way, String state, String sn, String productname) {
        return tree(pair("sn", sn, "way", way, "state", state, "productname", productname));
    }

    public static KeyValuePair controlDimmerSwitch(String luminance, String state, String sn, String productname) {
        return pair("sn", sn, "state", state, "luminance", luminance, "productname", productname);
    }

    public static KeyValuePair controlNightLight(String delayTime, String sn, String productname) {
        // delayTime goes out under nightlampdelaytime as a string, so the caller formats the
        // number itself.
        return pair("sn", sn, "nightlampdelaytime", delayTime, "productname", productname);
    }

    public static KeyValuePair controlIntelligentLock(String state, String sn) {
        return pair("sn", sn, "state", state);
    }

    public static KeyValuePair controlSpeechLock(String state, String sn) {
        return pair("sn", sn, "state", state);
    }

    public static KeyValuePair speechLockCheckCode(String sn) {
        return pair("sn", sn);
    }

    public static KeyValuePair freshAirTouchOpen(String sn, String level) {
        return pair("sn", sn, "level", level);
    }

    public static KeyValuePair freshAirTouchCloseAndQery(String sn) {
        return pair("sn", sn);
    }

    /** The blowing (supply) gear, then the exhaust gear; "-1" leaves that side as it is */
    public static KeyValuePair freshAirTouchFeng(String sn, String blowing, String exhaust) {
        // The parameters arrive as blowing then exhaust, but the keys are added exhaust first.
        // Callers still pass the supply gear second and the exhaust gear third: (sn, "2", "-1")
        // changes only the supply side.
        return pair("sn", sn, "exhaust", exhaust, "blowing", blowing);
    }

    public static KeyValuePair controlFreshAirSystem(String value, String sn) {
        return pair("sn", sn, "value", value);
    }

    public static KeyValuePair YXAirCleaner_read(String sn) {
        return pair("sn", sn);
    }

    /** wind "-1": no speed */
    public static KeyValuePair YXAirCleaner_model(String sn, String mode, String wind) {
        return pair("sn", sn, "mode", mode, "wind", wind);
    }

    public static KeyValuePair YXAirCleaner_timing(String sn, String openOrNot, String totalMinute) {
        return pair("sn", sn, "openornot", openOrNot, "totalminute", totalMinute);
    }

    public static KeyValuePair sendDYCurtainOOSdevCmd(int cmd, String sn) {
        // cmd here, and percent below, are ints, so Gson writes them as JSON numbers, e.g. percent
        // 40 rather than "40", unlike the string values of most builders.
        return pair("sn", sn, "cmd", cmd);
    }

    public static KeyValuePair sendDYCurtainOpenPercentData(int percent, String sn) {
        return pair("sn", sn, "percent", percent);
    }

    public static KeyValuePair remoteControl(String key, String sn) {
        return pair("sn", sn, "key", key);
    }

    public static KeyValuePair infraredLearn(String key, String name, String sn) {
        return pair("sn", sn, "key", key, "name", name);
    }

    /** Names a lock's opener (openernum); with no new name it asks for the names. */
    public static JsonElement lock_num_name(String name, String sn, String openernum, String newName) {
        // Sent as a tree; the keys go in as sn, openernum, name, newname, whatever the order of
        // the parameters.
        return tree(pair("sn", sn, "openernum", openernum, "name", name, "newname", newName));
    }

    public static KeyValuePair da_ikin_control(String sn, int addr, String inneraddr, String key, String dirwind,
                                               String volwind, String runmodel, String runstate, String tem) {
        // Only addr is an int and becomes a JSON number; every other value is a string passed on
        // as given.
        return pair("sn", sn, "addr", addr, "inneraddr", inneraddr, "key", key, "dirwind", dirwind,
                "volwind", volwind, "runmodel", runmodel, "runstate", runstate, "tem", tem);
    }

    public static KeyValuePair da_ikin_propertyOrState(String sn, int addr, String inneraddr) {
        return pair("sn", sn, "addr", addr, "inneraddr", inneraddr);
    }

    public static String da_ikin_conOrComm(String sn, int addr) {
        // Returns JSON text rather than a pair: sn "A1" with addr 3 gives sn as text and addr as
        // the number 3. createTcpJson parses it back into a tree.
        return text(pair("sn", sn, "addr", addr));
    }

    /** action: "query", or the change the caller asks for */
    public static String da_ikin_nameAction(String action, String sn, String inneraddr, String name) {
        return text(pair("action", action, "sn", sn, "inneraddr", inneraddr, "name", name));
    }

    /**
     * A Wi-Fi device for the gateway to add: type "1001" haze meter, "1002" formaldehyde meter,
     * "1004" Auxdio (sn = its MAC), "1005" air radio; extra is a JSON object of further data.
     */
    public static String sendYXCMYData(String type, String sn, String extra) {
        // An empty or null extra leaves data null. Otherwise extra is parsed into a tree so that
        // data nests as an object: extra {"pm":12} gives data {"pm":12}. Text that is not JSON
        // makes JsonParser throw JsonSyntaxException before anything is built.
        return text(pair("type", type, "sn", sn,
                "data", TextUtils.isEmpty(extra) ? null : JsonParser.parseString(extra)));
    }

    public static String sendAUXCMYData(String sn, String type, String roomId, String roomName) {
        // The keys roomid and roomname are single lowercase words, unlike the room_id style of the
        // cloud builders.
        return text(pair("sn", sn, "type", type, "roomid", roomId, "roomname", roomName));
    }

    // ---------------------------------------------------------------- gateway: Auxdio rooms
    // roomentity is one room or a list of rooms of the Auxdio entities.

    public static KeyValuePair auxSetPower(String sn, Object roomentity, String ison) {
        // roomentity is an Object that Gson serialises as it finds it, so a single entity goes out
        // as an object and a list as an array; ison stays a string.
        return pair("sn", sn, "roomentity", roomentity, "ison", ison);
    }

    public static KeyValuePair auxSwichSource(String sn, Object roomentity, Object sourceentity) {
        return pair("sn", sn, "roomentity", roomentity, "sourceentity", sourceentity);
    }

    public static KeyValuePair auxVolume(String sn, Object roomentity, int volume) {
        // volume, playmode, playstate and action are ints and go out as JSON numbers, while ison
        // and ismute stay strings.
        return pair("sn", sn, "roomentity", roomentity, "volume", volume);
    }

    public static KeyValuePair auxSetPlayModel(String sn, Object roomentity, int playmode) {
        return pair("sn", sn, "roomentity", roomentity, "playmode", playmode);
    }

    public static KeyValuePair auxPlayState(String sn, Object roomentity, int playstate) {
        return pair("sn", sn, "roomentity", roomentity, "playstate", playstate);
    }

    public static KeyValuePair auxMuteState(String sn, Object roomentity, String ismute) {
        return pair("sn", sn, "roomentity", roomentity, "ismute", ismute);
    }

    public static KeyValuePair auxPlayPreNextSong(String sn, Object roomentity, int action) {
        return pair("sn", sn, "roomentity", roomentity, "action", action);
    }

    public static KeyValuePair auxPlaySong(String sn, Object songEntity) {
        // The one Auxdio builder without roomentity, and the only key here in camel case,
        // songEntity.
        return pair("sn", sn, "songEntity", songEntity);
    }

    public static KeyValuePair auxSetRoomName(String sn, Object roomentity, String roomName) {
        return pair("sn", sn, "roomentity", roomentity, "roomname", roomName);
    }

    // ---------------------------------------------------------------- gateway: scenes

    public static JsonElement onClickScene(String senceid) {
        // Returns a tree, while cancelScene and deleteScene return a pair with the same single
        // senceid key.
        return tree(pair("senceid", senceid));
    }

    public static KeyValuePair cancelScene(String senceid) {
        return pair("senceid", senceid);
    }

    public static KeyValuePair deleteScene(String senceid) {
        return pair("senceid", senceid);
    }

    /** security: "secu" or "nosecu" */
    public static KeyValuePair changeSecurityState(String senceid, String security) {
        return pair("senceid", senceid, "security", security);
    }

    // ---------------------------------------------------------------- cloud: account

    public static KeyValuePair login(String mobile, String password, String registrationId) {
        // Built with pair, not user, so no user_id or ticket is sent; the same holds for register,
        // sendVerificationCode and findPassword.
        return pair("mobile", mobile, "password", password, "registration_id", registrationId);
    }

    public static KeyValuePair register(String mobile, String smsCode, String password) {
        // Builds the same three keys as findPassword.
        return pair("mobile", mobile, "sms_code", smsCode, "password", password);
    }

    /** type: "1" register, "2" find the password */
    public static KeyValuePair sendVerificationCode(String mobile, String type) {
        return pair("mobile", mobile, "type", type);
    }

    public static KeyValuePair findPassword(String mobile, String smsCode, String password) {
        return pair("mobile", mobile, "sms_code", smsCode, "password", password);
    }

    public static KeyValuePair modifyNickName(String userId, String ticket, String username) {
        return user(userId, ticket, "username", username);
    }

    public static KeyValuePair modifyPassword(String userId, String ticket, String oldPassword,
                                              String password1, String password2) {
        // password1 and password2 are both sent as given; nothing here compares them.
        return user(userId, ticket, "old_password", oldPassword, "password1", password1, "password2", password2);
    }

    public static KeyValuePair user_update_cover(String userId, String ticket, String cover) {
        return user(userId, ticket, "cover", cover);
    }

    /** image: the picture as base64 text */
    public static KeyValuePair upload_image_base64(String userId, String ticket, String image) {
        return user(userId, ticket, "image", image);
    }

    // ---------------------------------------------------------------- cloud: families, members, rooms

    public static KeyValuePair familyUserQueryFamilies(String userId, String ticket) {
        // With no extras, put's loop does not run, so only user_id and ticket are sent.
        return user(userId, ticket);
    }

    public static KeyValuePair familyUserQueryUsers(String userId, String ticket, String familyId) {
        return user(userId, ticket, "family_id", familyId);
    }

    public static KeyValuePair queryFamilyInfo(String userId, String ticket, String familyId) {
        return user(userId, ticket, "family_id", familyId);
    }

    public static KeyValuePair queryFamily(String userId, String ticket, String familyId) {
        // Delegates to queryFamilyInfo, so both send user_id, ticket and family_id.
        return queryFamilyInfo(userId, ticket, familyId);
    }

    public static KeyValuePair newFamily(String userId, String ticket, String familyName) {
        return user(userId, ticket, "family_name", familyName);
    }

    public static KeyValuePair updateFamily(String userId, String ticket, String familyId, String familyName) {
        return user(userId, ticket, "family_id", familyId, "family_name", familyName);
    }

    public static KeyValuePair deleteFamily(String userId, String ticket, String familyId) {
        return user(userId, ticket, "family_id", familyId);
    }

    public static KeyValuePair unbindHost(String userId, String ticket, String familyId, String deviceId) {
        return user(userId, ticket, "family_id", familyId, "device_id", deviceId);
    }

    public static KeyValuePair newFamilyMember(String userId, String ticket, String familyId, String newMemberId) {
        return user(userId, ticket, "family_id", familyId, "new_member_id", newMemberId);
    }

    public static KeyValuePair deleteMember(String userId, String ticket, String familyId, String deleteUserId) {
        return user(userId, ticket, "family_id", familyId, "delete_user_id", deleteUserId);
    }

    public static KeyValuePair renameMember(String userId, String ticket, String familyId, String renameUserId, String username) {
        return user(userId, ticket, "family_id", familyId, "rename_user_id", renameUserId, "username", username);
    }

    public static KeyValuePair roomAllQuery(String userId, String ticket, String familyId, String queryUserId) {
        return user(userId, ticket, "family_id", familyId, "query_user_id", queryUserId);
    }

    public static KeyValuePair roomQuery(String userId, String ticket, String roomId) {
        return user(userId, ticket, "room_id", roomId);
    }

    public static KeyValuePair newRoom(String userId, String ticket, String roomName, String familyId) {
        return user(userId, ticket, "room_name", roomName, "family_id", familyId);
    }

    public static KeyValuePair renameRoom(String userId, String ticket, String roomId, String roomName) {
        return user(userId, ticket, "room_id", roomId, "room_name", roomName);
    }

    public static KeyValuePair deleteRoom(String userId, String ticket, String roomId) {
        return user(userId, ticket, "room_id", roomId);
    }

    public static KeyValuePair newRoomMember(String userId, String ticket, String addUserId, String[] roomIds) {
        // roomIds is one value: a JSON array in a body, or JSON text such as ["3","5"] in a query
        // map from createBaseArgumentsMap.
        return user(userId, ticket, "add_user_id", addUserId, "room_ids", roomIds);
    }

    public static KeyValuePair deleteRoomMember(String userId, String ticket, String deleteRoomId, String deleteUserId) {
        return user(userId, ticket, "delete_room_id", deleteRoomId, "delete_user_id", deleteUserId);
    }

    // ---------------------------------------------------------------- cloud: cameras

    /** code: the camera's security code, for platform "2" only */
    public static KeyValuePair addCamera(String userId, String ticket, String familyId, String roomId, String sn,
                                         String chnIndex, String cameraName, String platform, String code) {
        // All nine values are added whatever platform is, so code is put even when platform is not
        // "2".
        return user(userId, ticket, "family_id", familyId, "room_id", roomId, "sn", sn, "chn_index", chnIndex,
                "camera_name", cameraName, "platform", platform, "code", code);
    }

    /** rename: the change is the name (true) or the room (false) */
    public static KeyValuePair updateCamera(String userId, String ticket, String cameraId, String cameraName,
                                            String familyId, String roomId, boolean rename) {
        // update_type is "name" when rename is true and "room" otherwise; camera_name, family_id
        // and room_id are sent in both cases.
        return user(userId, ticket, "camera_id", cameraId, "camera_name", cameraName, "family_id", familyId,
                "room_id", roomId, "update_type", rename ? "name" : "room");
    }

    public static KeyValuePair updateCameras(String userId, String ticket, String[] cameraIds, String familyId,
                                             String roomId) {
        return user(userId, ticket, "camera_ids", cameraIds, "family_id", familyId, "room_id", roomId);
    }

    public static KeyValuePair deleteCamera(String userId, String ticket, String cameraId) {
        return user(userId, ticket, "camera_id", cameraId);
    }

    // ---------------------------------------------------------------- cloud: other

    public static KeyValuePair fetchShortcutInfo(String userId, String familyId, String ticket) {
        // The parameters run userId, familyId, ticket, unlike the userId, ticket order of user, so
        // callers pass the family id second; both uploadShortcut builders keep this order.
        return user(userId, ticket, "family_id", familyId);
    }

    /** sceneDevice: the chosen devices as DeviceListEntity JSON */
    public static KeyValuePair uploadShortcutDeviceInfo(String userId, String familyId, String ticket,
                                                        String sceneDevice) {
        return user(userId, ticket, "family_id", familyId, "scene_device", sceneDevice);
    }

    /** scenes: the chosen scenes as SceneListEntity JSON */
    public static KeyValuePair uploadShortcutSceneInfo(String userId, String familyId, String ticket, String scenes) {
        return user(userId, ticket, "family_id", familyId, "scenes", scenes);
    }

    public static KeyValuePair scenes(String familyId) {
        // Built with pair, so only family_id is sent, without user_id or ticket.
        return pair("family_id", familyId);
    }

    public static KeyValuePair securityRecordInfos(String userId, String ticket, String familyId, int page,
                                                   int pageSize) {
        // page and pageSize are ints. createBaseArgumentsMap turns them into text, so page 2 with
        // pageSize 20 becomes page "2" and page_size "20" in a query, while a JSON body keeps them
        // as numbers.
        return user(userId, ticket, "family_id", familyId, "page", page, "page_size", pageSize);
    }

    public static KeyValuePair discoverList(int page, int pageSize) {
        return pair("page", page, "page_size", pageSize);
    }

    public static KeyValuePair updateApk(String[] packageNames) {
        // An empty array still adds package_names, and in a query map it becomes the text [].
        return pair("package_names", packageNames);
    }

    public static KeyValuePair getWeatherByCityId(int cityId) {
        // cityId is an int, so it goes out as a JSON number in a body and as its digits in a query
        // map.
        return pair("city_id", cityId);
    }

    /** familyId: the community (village) id */
    public static KeyValuePair queryLockList(String userId, String ticket, String familyId) {
        return user(userId, ticket, "family_id", familyId);
    }

    public static KeyValuePair unLockList(String userId, String ticket, String lockId) {
        return user(userId, ticket, "lock_id", lockId);
    }

    /**
     * Status words (msg) of the gateway's reports, compared ignoring case.
     */
    public static class TcpMessage {

        /** DeviceReport: the device is out of order (any other msg: it works again) */
        public static boolean isDeviceFault(String msg) {
            // The literal is the receiver, so a null msg gives false instead of throwing, and
            // because case is ignored "devicefault" also matches.
            return "DeviceFault".equalsIgnoreCase(msg);
        }

        /** any report about a device whose battery runs low */
        public static boolean isLowBattery(String msg) {
            // Matches only the one word, so a longer msg that merely contains LowBattery gives
            // false.
            return "LowBattery".equalsIgnoreCase(msg);
        }

        /** SenceReport: the scene has run to its end */
        public static boolean isSenceHasBeenExecuted(String msg) {
            // Compared against the spelling Sence; a msg spelled SceneHasBeenExecuted gives false.
            return "SenceHasBeenExecuted".equalsIgnoreCase(msg);
        }

        /** SenceReport: the scene has started */
        public static boolean isSceneStart(String msg) {
            // Matches SenceStart only, so a msg spelled SceneStart gives false.
            return "SenceStart".equalsIgnoreCase(msg);
        }

        /** SenceReport: the scene was cancelled */
        public static boolean isSceneCancel(String msg) {
            return "SenceCancel".equalsIgnoreCase(msg);
        }

        /** ChangeDevicesRoomId: the devices were moved */
        public static boolean isChangeSuccess(String msg) {
            // Only the success word is matched; any other msg, null included, gives false.
            return "ChangeDevicesRoomIdSuccess".equalsIgnoreCase(msg);
        }
    }
}
