/*
 * Stand-in for the LeCheng (Dahua) camera cloud, served by CloudServer under /lecheng/. It keeps the
 * LeCheng accounts (one a phone number, with its user token), the cameras bound to each and their
 * settings (breathing light, frame direction, alarm plan and alarm switch, PTZ moves) and answers the
 * calls of com.ixretix.lechengcamera.polyhome.net.NetExecutor: POST /lecheng/<method>, body
 * {"id", "params": {...}}, reply {"id", "result": {"code": "0" or a refusal code, "msg", "data"}}.
 * No camera exists: every camera counts as online, each has one pan-tilt channel "0", and it records
 * to its SD card without a break from the time it is bound (or its card formatted), in one-hour files.
 */
package stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class LeChengCloud {

    static final long HOUR = 3600 * 1000L;
    static final int ABILITY_PTZ = 0x40;

    static class Account {
        String phone;
        String token;
        final Set<String> devices = new LinkedHashSet<>();
    }

    static class Device {
        String id;
        String code;
        String owner;
        long recordingSince;
        String light = "on";
        boolean upgrading;
        String lastPtz = "";
        final Map<String, String> direction = new HashMap<>();
        final Map<String, JsonArray> rules = new HashMap<>();
        final Map<String, Boolean> alarm = new HashMap<>();
    }

    static class Refused extends RuntimeException {
        final String code;

        Refused(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final Map<String, Account> mAccounts = new LinkedHashMap<>();
    final Map<String, Account> mTokens = new HashMap<>();
    final Map<String, Device> mDevices = new LinkedHashMap<>();

    JsonElement handle(String method, CloudServer.Args request) {
        // Only the params block is read, so the system block that the real LeCheng cloud checks
        // before running a method (signature, app id, time) is ignored here, and a request with
        // any signature, or none, is answered.
        JsonObject params = request.o.has("params") && request.o.get("params").isJsonObject()
                ? request.o.getAsJsonObject("params") : request.o;
        CloudServer.Args a = new CloudServer.Args();
        for (Map.Entry<String, JsonElement> e : params.entrySet()) a.o.add(e.getKey(), e.getValue());
        JsonObject result = new JsonObject();
        try {
            JsonObject data = call(method, a);
            if (data == null) return null;
            result.addProperty("code", "0");
            result.addProperty("msg", "操作成功");
            result.add("data", data);
        } catch (Refused r) {
            result.addProperty("code", r.code);
            result.addProperty("msg", r.getMessage());
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", request.str("id"));
        reply.add("result", result);
        return reply;
    }

    static String need(CloudServer.Args a, String key) {
        String v = a.str(key).trim();
        if (v.isEmpty()) throw new Refused("OP1001", "参数 " + key + " 缺失");
        return v;
    }

    Account account(CloudServer.Args a) {
        Account account = mTokens.get(a.str("token"));
        if (account == null) throw new Refused("TK1002", "token 无效或已过期");
        return account;
    }

    /** A camera of the token's account. */
    Device mine(CloudServer.Args a) {
        Account account = account(a);
        Device d = mDevices.get(need(a, "deviceId"));
        if (d == null || !account.phone.equals(d.owner)) throw new Refused("DV1002", "设备不属于该用户");
        return d;
    }

    String channel(CloudServer.Args a) {
        String channel = a.str("channelId").trim();
        if (!channel.isEmpty() && !"0".equals(channel)) throw new Refused("DV1009", "通道不存在");
        return "0";
    }

    JsonObject call(String method, CloudServer.Args a) {
        switch (method) {
            case "userBindSms": {
                String phone = need(a, "phone");
                if (mAccounts.containsKey(phone)) throw new Refused("TK1004", "该手机号已绑定");
                // no SMS exists: the phone's account is opened as the code would have confirmed it
                Account account = new Account();
                account.phone = phone;
                mAccounts.put(phone, account);
                CloudServer.log("lecheng: account " + phone + " bound");
                return new JsonObject();
            }
            case "userToken": {
                Account account = mAccounts.get(need(a, "phone"));
                if (account == null) throw new Refused("TK1006", "该手机号未绑定");
                if (account.token == null) {
                    account.token = "At_" + UUID.randomUUID().toString().replace("-", "");
                    mTokens.put(account.token, account);
                }
                // The reply always gives a fixed lifetime of seven days, but this stub never lets
                // a token lapse: the token made on the first call stays in mTokens and is handed
                // out again on every later call, so TK1002 only ever means an unknown token.
                return CloudServer.obj("userToken", account.token, "expireTime", 7 * 24 * 3600);
            }
            case "deviceList": {
                Account account = account(a);
                JsonArray devices = new JsonArray();
                for (String id : account.devices) {
                    JsonArray channels = new JsonArray();
                    channels.add(CloudServer.obj("channelId", 0, "channelName", id, "channelOnline", true,
                            "channelAbility", ABILITY_PTZ));
                    devices.add(CloudServer.obj("deviceId", id, "channels", channels));
                }
                return CloudServer.obj("devices", devices);
            }
            case "checkDeviceBindOrNot": {
                Account account = account(a);
                Device d = mDevices.get(need(a, "deviceId"));
                boolean bound = d != null && d.owner != null;
                return CloudServer.obj("isBind", bound, "isMine", bound && account.phone.equals(d.owner));
            }
            case "deviceOnline": {
                account(a);
                need(a, "deviceId");
                return CloudServer.obj("onLine", "1");
            }
            case "bindDevice": {
                Account account = account(a);
                String id = need(a, "deviceId");
                String code = a.str("code").trim();
                Device d = mDevices.get(id);
                if (d == null) {
                    // a camera's security code is the one it is first bound with
                    d = new Device();
                    d.id = id;
                    d.code = code;
                    mDevices.put(id, d);
                } else if (!d.code.equals(code)) {
                    throw new Refused("DV1014", "设备安全码错误");
                }
                if (d.owner != null && !d.owner.equals(account.phone)) throw new Refused("DV1003", "设备已被他人绑定");
                if (d.owner == null) d.recordingSince = System.currentTimeMillis();
                d.owner = account.phone;
                account.devices.add(id);
                return new JsonObject();
            }
            case "unBindDevice": {
                Device d = mine(a);
                mAccounts.get(d.owner).devices.remove(d.id);
                d.owner = null;
                return new JsonObject();
            }
            case "upgradeDevice": {
                // No firmware is fetched or installed. The call only sets a flag that nothing in
                // this class reads back or clears, whereas the real cloud starts an upgrade on the
                // camera.
                mine(a).upgrading = true;
                return new JsonObject();
            }
            case "controlPTZ": {
                Device d = mine(a);
                channel(a);
                String operation = need(a, "operation");
                d.lastPtz = "move".equals(operation) ? need(a, "direction") + "/" + a.str("duration") : "stop";
                return new JsonObject();
            }
            case "breathingLightStatus":
                return CloudServer.obj("status", mine(a).light);
            case "modifyBreathingLight": {
                Device d = mine(a);
                String status = need(a, "status");
                if (!"on".equals(status) && !"off".equals(status)) throw new Refused("OP1002", "status 应为 on 或 off");
                d.light = status;
                return new JsonObject();
            }
            case "frameReverseStatus": {
                Device d = mine(a);
                String direction = d.direction.get(channel(a));
                return CloudServer.obj("direction", direction == null ? "normal" : direction);
            }
            case "modifyFrameReverseStatus": {
                Device d = mine(a);
                String channel = channel(a);
                String direction = need(a, "direction");
                if (!"normal".equals(direction) && !"reverse".equals(direction)) {
                    throw new Refused("OP1002", "direction 应为 normal 或 reverse");
                }
                d.direction.put(channel, direction);
                return new JsonObject();
            }
            case "recoverSDCard": {
                Device d = mine(a);
                channel(a);
                // formatting the card drops every recording made so far
                d.recordingSince = System.currentTimeMillis();
                return CloudServer.obj("result", "start-recover");
            }
            case "deviceAlarmPlan": {
                Device d = mine(a);
                String channel = channel(a);
                JsonArray rules = d.rules.get(channel);
                return CloudServer.obj("channelId", channel, "rules", rules == null ? new JsonArray() : rules.deepCopy());
            }
            case "modifyDeviceAlarmPlan": {
                Device d = mine(a);
                String channel = channel(a);
                JsonElement rules = a.o.get("rules");
                if (rules == null || !rules.isJsonArray()) throw new Refused("OP1001", "参数 rules 缺失");
                for (JsonElement rule : rules.getAsJsonArray()) {
                    JsonObject r = rule.isJsonObject() ? rule.getAsJsonObject() : null;
                    if (r == null || !r.has("period") || !r.has("beginTime") || !r.has("endTime")) {
                        throw new Refused("OP1002", "规则应有 period, beginTime, endTime");
                    }
                }
                d.rules.put(channel, rules.getAsJsonArray().deepCopy());
                return new JsonObject();
            }
            case "modifyDeviceAlarmStatus": {
                Device d = mine(a);
                d.alarm.put(channel(a), "true".equals(a.str("enable")));
                return new JsonObject();
            }
            case "queryLocalRecords": {
                Device d = mine(a);
                String channel = channel(a);
                List<long[]> files = recordings(d, time(a, "beginTime"), time(a, "endTime"));
                String[] range = a.str("queryRange").trim().isEmpty() ? new String[]{"1", "30"}
                        : a.str("queryRange").split("-");
                int from = Integer.parseInt(range[0].trim()), to = Integer.parseInt(range[1].trim());
                String type = a.str("type").trim().isEmpty() ? "All" : a.str("type");
                JsonArray records = new JsonArray();
                for (int i = from - 1; i < Math.min(to, files.size()); i++) {
                    long[] f = files.get(i);
                    records.add(CloudServer.obj("recordId", d.id + "_" + channel + "_" + f[0] / 1000,
                            "beginTime", format(f[0]), "endTime", format(f[1]), "type", type));
                }
                return CloudServer.obj("records", records);
            }
            case "queryLocalRecordNum": {
                Device d = mine(a);
                channel(a);
                return CloudServer.obj("recordNum", recordings(d, time(a, "beginTime"), time(a, "endTime")).size());
            }
            case "queryLocalRecordBitmap": {
                Device d = mine(a);
                channel(a);
                Calendar day = Calendar.getInstance();
                day.clear();
                day.set(a.num("year", 1970), a.num("month", 1) - 1, 1);
                int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
                StringBuilder bitmap = new StringBuilder();
                for (int i = 0; i < days; i++) {
                    long start = day.getTimeInMillis();
                    day.add(Calendar.DAY_OF_MONTH, 1);
                    bitmap.append(recordings(d, start, day.getTimeInMillis() - 1).isEmpty() ? '0' : '1');
                }
                return CloudServer.obj("bitmap", bitmap.toString());
            }
            default:
                return null;
        }
    }

    /** The recording files of the camera that overlap [begin, end]: whole hours, the first from the card's start, the last up to now. */
    static List<long[]> recordings(Device d, long begin, long end) {
        List<long[]> files = new ArrayList<>();
        long now = System.currentTimeMillis();
        if (d.owner == null || end < d.recordingSince) return files;
        long start = d.recordingSince;
        while (start < now && start <= end) {
            long next = (start / HOUR + 1) * HOUR;
            long stop = Math.min(next, now) - 1;
            if (stop >= begin && stop > start) files.add(new long[]{start, stop});
            start = next;
        }
        return files;
    }

    static long time(CloudServer.Args a, String key) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(need(a, key)).getTime();
        } catch (ParseException e) {
            throw new Refused("OP1002", key + " 应为 yyyy-MM-dd HH:mm:ss");
        }
    }

    static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }
}
