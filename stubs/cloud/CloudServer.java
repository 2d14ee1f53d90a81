/*
 * Stand-in for the app's cloud server: the HTTP API behind com.ixretix.polyhome.net.ServiceAPI (accounts,
 * verification codes, tickets, families, rooms, members, cameras, shortcuts, records, update check,
 * discover feed), the weather and community host under /weather/, the WeiGuo device host under /weiguo/,
 * and (in LeChengCloud) the LeCheng camera cloud under /lecheng/. Everything is kept in memory and starts
 * empty; register a user first. No SMS exists: a verification code is logged and also returned in the
 * reply's data as "sms_code".
 *
 * Run: java -cp <classes>:<gson jar> stubs.cloud.CloudServer [port]   (default 18080, on 127.0.0.1)
 *
 * Requests: the paths of ServiceAPI; a POST body is the JSON object of the request's keys, a GET query
 * holds the same keys. Replies: {"error_code": 0, "error_msg": "...", "data": {...}}; error codes:
 * 109 unknown ticket, 404 no data, 301 family does not exist, 102 registration refused, 101 wrong phone or
 * password, 100 not a member, 112 not the family's manager, 103 wrong verification code, 105 wrong old
 * password, 106 other refusals of the request's values.
 *
 * Besides the app's calls it serves a few for the other stand-ins and for whoever runs the server:
 *   POST /gateway/registerHost {user_id, ticket, family_id, device_id, ip}   the gateway binds itself to a family
 *   POST /gateway/record {family_id, kind: "security"|"lock"|"screenshot", ...record keys}
 *   POST /jxj/login {user_name, password}               the JNMLib stand-in's login: a family's JXJ account
 *   POST /admin/apk {package_name, version, url}       publishes an app version for the update check
 *   POST /admin/discover {title, content, cover, url, types}   adds an item to the discover feed
 *   GET  /files/<name>                                  an uploaded picture (avatar, background)
 */
package stubs.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public class CloudServer {

    /** A refused request: the reply carries this error code and message. */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Route {
        JsonElement handle(Args a);
    }

    /** The keys of one request, from the query and the JSON (or form) body. */
    static class Args {
        final JsonObject o = new JsonObject();
        /** The web root the client reached this server at, e.g. http://127.0.0.1:18080 */
        String root = "";

        String str(String key) {
            JsonElement e = o.get(key);
            if (e == null || e.isJsonNull()) return "";
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A list value: a JSON array, JSON array text, or comma separated text. */
        List<String> list(String key) {
            List<String> out = new ArrayList<>();
            JsonElement e = o.get(key);
            if (e == null || e.isJsonNull()) return out;
            if (e.isJsonPrimitive()) {
                String s = e.getAsString().trim();
                if (s.startsWith("[")) {
                    try {
                        e = JsonParser.parseString(s);
                    } catch (RuntimeException ignored) {
                        // not JSON: taken as text below
                    }
                }
                if (e.isJsonPrimitive()) {
                    for (String part : s.split(",")) {
                        if (!part.trim().isEmpty()) out.add(part.trim());
                    }
                    return out;
                }
            }
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(item.isJsonPrimitive() ? item.getAsString() : item.toString());
            }
            return out;
        }
    }

    static class User {
        int id;
        String mobile;
        String password;
        String username;
        String cover = "";
        String background = "";
    }

    static class Family {
        int id;
        String name;
        int managerId;
        final Set<Integer> members = new LinkedHashSet<>();
        /** The names the manager gave members in this family (renameMember), over their own. */
        final Map<Integer, String> memberNames = new HashMap<>();
        String deviceId = "";
        String ip = "";
        String lcMobile = "";
        /** The family's account at the JXJ camera server, made with the family. */
        String jxjUser, jxjPassword;
        String shortcutDevices;
        String shortcutScenes;
        final List<JsonObject> security = new ArrayList<>();
        final List<JsonObject> lock = new ArrayList<>();
        final List<JsonObject> screenshots = new ArrayList<>();
        /** The community (village) the family lives in, with its door locks. */
        int villageId;
        final List<JsonObject> outdoorLocks = new ArrayList<>();
        final List<JsonObject> unitLocks = new ArrayList<>();

        String hasBinding() {
            return deviceId.isEmpty() ? "0" : "1";
        }
    }

    static class Room {
        int id;
        int familyId;
        String name;
        final Set<Integer> members = new LinkedHashSet<>();
    }

    static class Camera {
        int id;
        int familyId;
        int userId;
        String sn;
        String code;
        String name;
        String roomId;
        String platform;
        String chnIndex;
    }

    static final Gson GSON = new Gson();
    static final SecureRandom RANDOM = new SecureRandom();
    static final long CODE_LIFETIME_MS = 10 * 60 * 1000;

    final Map<String, Route> mRoutes = new HashMap<>();
    final Map<Integer, User> mUsers = new LinkedHashMap<>();
    final Map<String, Integer> mTickets = new HashMap<>();
    /** mobile + "/" + type -> {code, time} */
    final Map<String, String[]> mCodes = new HashMap<>();
    final Map<Integer, Family> mFamilies = new LinkedHashMap<>();
    final Map<Integer, Room> mRooms = new LinkedHashMap<>();
    final Map<Integer, Camera> mCameras = new LinkedHashMap<>();
    final Map<String, byte[]> mFiles = new HashMap<>();
    final Map<String, JsonObject> mApks = new LinkedHashMap<>();
    final List<JsonObject> mDiscoveries = new ArrayList<>();
    /** WeiGuo devices by sn: the time each was first asked for. */
    final Map<String, Long> mWeiGuoDevices = new HashMap<>();
    int mNextUser = 1, mNextFamily = 1, mNextRoom = 1, mNextCamera = 1, mNextRecord = 1, mNextLock = 1,
            mNextMember = 1;
    final LeChengCloud mLeCheng = new LeChengCloud();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        new CloudServer().start(port);
        log("cloud server listening on 127.0.0.1:" + port);
    }

    static void log(String line) {
        System.out.println("[cloud] " + line);
        System.out.flush();
    }

    public HttpServer start(int port) throws IOException {
        registerRoutes();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        return server;
    }

    // ------------------------------------------------------------------------------------ HTTP

    void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] file;
                synchronized (this) {
                    file = mFiles.get(path.substring("/files/".length()));
                }
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, "image/jpeg");
                return;
            }
            Args a = new Args();
            String host = ex.getRequestHeaders().getFirst("Host");
            a.root = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            readQuery(ex.getRequestURI().getRawQuery(), a);
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    a.o.add(e.getKey(), e.getValue());
                }
            } else if (!body.isEmpty()) {
                readQuery(body, a);
            }
            JsonElement reply;
            if (path.startsWith("/lecheng/")) {
                synchronized (this) {
                    reply = mLeCheng.handle(path.substring("/lecheng/".length()), a);
                }
            } else if (path.equals("/weiguo/corp/device")) {
                synchronized (this) {
                    reply = weiGuoDevice(a);
                }
            } else {
                reply = answer(path, a);
            }
            if (reply == null) {
                send(ex, 404, "{\"error_code\":404,\"error_msg\":\"no such path\"}".getBytes(StandardCharsets.UTF_8),
                        "application/json");
                log(ex.getRequestMethod() + " " + path + " -> no such path");
                return;
            }
            String text = GSON.toJson(reply);
            log(ex.getRequestMethod() + " " + path + " " + shorten(a.o.toString()) + " -> " + shorten(text));
            send(ex, 200, text.getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    /** A ServiceAPI call: the BaseEntity envelope around the route's data, or null for an unknown path. */
    JsonElement answer(String path, Args a) {
        Route route = mRoutes.get(path);
        if (route == null) return null;
        JsonObject reply = new JsonObject();
        try {
            JsonElement data;
            synchronized (this) {
                data = route.handle(a);
            }
            reply.addProperty("error_code", 0);
            reply.addProperty("error_msg", "success");
            reply.add("data", data);
        } catch (Refusal r) {
            reply.addProperty("error_code", r.code);
            reply.addProperty("error_msg", r.getMessage());
        } catch (RawReply r) {
            return r.reply;
        }
        return reply;
    }

    /** A reply given as it is, not in the BaseEntity envelope. */
    static class RawReply extends RuntimeException {
        final JsonObject reply;

        RawReply(JsonObject reply) {
            this.reply = reply;
        }
    }

    static String shorten(String s) {
        return s.length() > 300 ? s.substring(0, 300) + "..." : s;
    }

    static void readQuery(String raw, Args a) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            JsonElement old = a.o.get(key);
            if (old == null) {
                a.o.addProperty(key, value);
            } else {
                // a repeated key makes a list
                JsonArray list = old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
                if (!old.isJsonArray()) list.add(old);
                list.add(value);
                a.o.add(key, list);
            }
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    // ------------------------------------------------------------------------------------ helpers

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            String k = (String) keysAndValues[i];
            if (v == null) o.add(k, null);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, String.valueOf(v));
        }
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static int parseId(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String required(Args a, String key) {
        String v = a.str(key).trim();
        if (v.isEmpty()) throw new Refusal(106, key + " is missing");
        return v;
    }

    /** The user whose user_id and ticket the request carries; an unknown ticket is refused with 109. */
    User auth(Args a) {
        Integer owner = mTickets.get(a.str("ticket"));
        if (owner == null || !String.valueOf(owner).equals(a.str("user_id").trim())) {
            throw new Refusal(109, "登录已失效，请重新登录");
        }
        return mUsers.get(owner);
    }

    Family family(String familyId) {
        Family f = mFamilies.get(parseId(familyId));
        if (f == null) throw new Refusal(301, "家庭不存在");
        return f;
    }

    /** The family named by family_id, which the user must belong to. */
    Family memberFamily(Args a, User u) {
        Family f = family(a.str("family_id"));
        if (!f.members.contains(u.id)) throw new Refusal(100, "你不是该家庭的成员");
        return f;
    }

    Family managedFamily(Args a, User u) {
        Family f = memberFamily(a, u);
        if (f.managerId != u.id) throw new Refusal(112, "你不是该家庭的管理员");
        return f;
    }

    Room room(String roomId, User u, boolean manager) {
        Room r = mRooms.get(parseId(roomId));
        if (r == null) throw new Refusal(404, "房间不存在");
        Family f = mFamilies.get(r.familyId);
        if (!f.members.contains(u.id)) throw new Refusal(100, "你不是该家庭的成员");
        if (manager && f.managerId != u.id) throw new Refusal(112, "你不是该家庭的管理员");
        return r;
    }

    User userByIdOrMobile(String idOrMobile) {
        User u = mUsers.get(parseId(idOrMobile));
        if (u != null) return u;
        for (User each : mUsers.values()) {
            if (each.mobile.equals(idOrMobile.trim())) return each;
        }
        return null;
    }

    User userByMobile(String mobile) {
        for (User u : mUsers.values()) {
            if (u.mobile.equals(mobile)) return u;
        }
        return null;
    }

    JsonObject familyBrief(Family f) {
        return obj("id", f.id, "family_name", f.name, "manager_id", String.valueOf(f.managerId),
                "has_binding", f.hasBinding(), "village_id", f.villageId);
    }

    JsonObject userInfo(User u, String ticket) {
        JsonArray families = new JsonArray();
        for (Family f : mFamilies.values()) {
            if (f.members.contains(u.id)) families.add(familyBrief(f));
        }
        return obj("id", u.id, "username", u.username, "mobile", u.mobile, "ticket", ticket, "cover", u.cover,
                "families", families);
    }

    String issueTicket(User u) {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        mTickets.put(ticket, u.id);
        return ticket;
    }

    /** Checks and uses up the code last sent to the mobile for this purpose ("1" register, "2" find password). */
    void checkCode(String mobile, String type, String code) {
        String[] sent = mCodes.get(mobile + "/" + type);
        if (sent == null || !sent[0].equals(code.trim())
                || System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_LIFETIME_MS) {
            throw new Refusal("1".equals(type) ? 102 : 103, "验证码错误");
        }
        mCodes.remove(mobile + "/" + type);
    }

    static JsonArray page(List<JsonObject> newestLast, Args a) {
        int page = Math.max(1, a.num("page", 1));
        int size = Math.max(1, a.num("page_size", 15));
        JsonArray out = new JsonArray();
        for (int i = newestLast.size() - 1 - (page - 1) * size, n = 0; i >= 0 && n < size; i--, n++) {
            out.add(newestLast.get(i));
        }
        return out;
    }

    JsonObject cameraJson(Camera c) {
        Room r = mRooms.get(parseId(c.roomId));
        return obj("id", c.id, "sn", c.sn, "code", c.code, "camera_name", c.name, "room_id", c.roomId,
                "room_name", r == null ? "" : r.name, "platform", c.platform, "chn_index", c.chnIndex,
                "family_id", String.valueOf(c.familyId), "user_id", String.valueOf(c.userId));
    }

    Camera camera(Args a, User u) {
        Camera c = mCameras.get(parseId(a.str("camera_id")));
        if (c == null) throw new Refusal(404, "摄像机不存在");
        Family f = mFamilies.get(c.familyId);
        if (!f.members.contains(u.id)) throw new Refusal(100, "你不是该家庭的成员");
        return c;
    }

    /** Stores the base64 picture of the request's key and gives its address. */
    String saveImage(Args a, String key, User u) {
        String image = required(a, key);
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(image.substring(image.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            throw new Refusal(106, key + " is not base64");
        }
        String name = key + "-" + u.id + "-" + UUID.randomUUID().toString().substring(0, 8) + ".jpg";
        mFiles.put(name, bytes);
        return a.root + "/files/" + name;
    }

    void deleteFamilyData(Family f) {
        mRooms.values().removeIf(r -> r.familyId == f.id);
        mCameras.values().removeIf(c -> c.familyId == f.id);
        mFamilies.remove(f.id);
    }

    // ------------------------------------------------------------------------------------ routes

    void registerRoutes() {
        // ---------------------------------------------------------------- account
        Route login = a -> {
            User u = userByMobile(a.str("mobile").trim());
            if (u == null || !u.password.equals(a.str("password"))) throw new Refusal(101, "手机号或密码错误");
            return userInfo(u, issueTicket(u));
        };
        mRoutes.put("/user/login", login);
        mRoutes.put("/weather/user/login", login);

        mRoutes.put("/user/sendVerificationCode", a -> {
            String mobile = required(a, "mobile");
            String type = a.str("type").trim();
            if ("1".equals(type) && userByMobile(mobile) != null) throw new Refusal(102, "该手机号已注册");
            if ("2".equals(type) && userByMobile(mobile) == null) throw new Refusal(404, "该手机号未注册");
            if (!"1".equals(type) && !"2".equals(type)) throw new Refusal(106, "type must be 1 or 2");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            mCodes.put(mobile + "/" + type, new String[]{code, String.valueOf(System.currentTimeMillis())});
            log("verification code for " + mobile + " (type " + type + "): " + code);
            return obj("sms_code", code);
        });

        mRoutes.put("/user/register", a -> {
            String mobile = a.str("mobile").trim();
            String password = a.str("password");
            if (mobile.isEmpty() || password.isEmpty()) throw new Refusal(102, "手机号和密码不能为空");
            if (userByMobile(mobile) != null) throw new Refusal(102, "该手机号已注册");
            checkCode(mobile, "1", a.str("sms_code"));
            User u = new User();
            u.id = mNextUser++;
            u.mobile = mobile;
            u.password = password;
            u.username = mobile;
            mUsers.put(u.id, u);
            return userInfo(u, issueTicket(u));
        });

        mRoutes.put("/user/findPassword", a -> {
            User u = userByMobile(a.str("mobile").trim());
            if (u == null) throw new Refusal(404, "该手机号未注册");
            String password = required(a, "password");
            checkCode(u.mobile, "2", a.str("sms_code"));
            u.password = password;
            mTickets.values().removeIf(id -> id == u.id);
            return new JsonObject();
        });

        mRoutes.put("/user/modifyNickName", a -> {
            User u = auth(a);
            u.username = required(a, "username");
            return userInfo(u, a.str("ticket"));
        });

        mRoutes.put("/user/modifyPassword", a -> {
            User u = auth(a);
            if (!u.password.equals(a.str("old_password"))) throw new Refusal(105, "原密码错误");
            String password = required(a, "password1");
            if (!password.equals(a.str("password2"))) throw new Refusal(106, "两次输入的密码不一致");
            u.password = password;
            String ticket = a.str("ticket");
            // other sessions of the user end; this one goes on
            mTickets.entrySet().removeIf(e -> e.getValue() == u.id && !e.getKey().equals(ticket));
            return userInfo(u, ticket);
        });

        // the menu's background picture, sent as base64
        mRoutes.put("/user/updateCover", a -> {
            User u = auth(a);
            u.background = saveImage(a, "cover", u);
            return obj("cover", u.background);
        });

        // the user's avatar, sent as base64; login gives it back as "cover"
        mRoutes.put("/user/uploadImage", a -> {
            User u = auth(a);
            u.cover = saveImage(a, "image", u);
            return obj("cover", u.cover, "url", u.cover);
        });

        // ---------------------------------------------------------------- families
        mRoutes.put("/family/queryFamilies", a -> {
            User u = auth(a);
            JsonArray families = userInfo(u, "").getAsJsonArray("families");
            if (families.size() == 0) throw new Refusal(404, "没有家庭");
            return obj("families", families);
        });

        mRoutes.put("/family/queryUsers", a -> {
            User u = auth(a);
            Family f = memberFamily(a, u);
            JsonArray users = new JsonArray();
            for (int id : f.members) {
                User m = mUsers.get(id);
                users.add(obj("id", m.id, "username", f.memberNames.getOrDefault(id, m.username), "mobile", m.mobile, "cover", m.cover));
            }
            return obj("users", users);
        });

        mRoutes.put("/family/queryInfo", a -> {
            User u = auth(a);
            Family f = memberFamily(a, u);
            return obj("id", f.id, "family_name", f.name, "device_id", f.deviceId, "has_binding", f.hasBinding(),
                    "ip", f.ip, "lc_mobile", f.lcMobile, "manager_id", String.valueOf(f.managerId),
                    "jxj_user_name", f.jxjUser, "jxj_password", f.jxjPassword);
        });

        mRoutes.put("/family/userAndFamily", a -> {
            User u = auth(a);
            Family f = memberFamily(a, u);
            return obj("user", obj("id", u.id, "username", u.username, "ticket", a.str("ticket"), "mobile", u.mobile),
                    "family", obj("id", f.id, "family_name", f.name, "has_binding", f.hasBinding(),
                            "manager_id", String.valueOf(f.managerId), "ip", f.ip));
        });

        mRoutes.put("/family/new", a -> {
            User u = auth(a);
            Family f = new Family();
            f.id = mNextFamily++;
            f.name = required(a, "family_name");
            f.managerId = u.id;
            f.members.add(u.id);
            // each family lives in a community of its own, whose gate and unit door locks the
            // community host lists and opens
            f.villageId = f.id;
            f.outdoorLocks.add(obj("lock_id", mNextLock++, "lock_name", f.name + " 小区大门"));
            f.unitLocks.add(obj("lock_id", mNextLock++, "lock_name", f.name + " 单元门"));
            f.jxjUser = "jxj" + f.id;
            f.jxjPassword = String.format("%08x", RANDOM.nextInt());
            mFamilies.put(f.id, f);
            return obj("id", String.valueOf(f.id), "family_name", f.name, "device_id", f.deviceId,
                    "jxj_user_name", f.jxjUser, "jxj_password", f.jxjPassword, "has_binding", f.hasBinding(),
                    "manager_id", String.valueOf(f.managerId));
        });

        mRoutes.put("/family/update", a -> {
            User u = auth(a);
            Family f = managedFamily(a, u);
            f.name = required(a, "family_name");
            return obj("id", f.id, "family_name", f.name);
        });

        mRoutes.put("/family/delete", a -> {
            User u = auth(a);
            deleteFamilyData(managedFamily(a, u));
            return new JsonObject();
        });

        mRoutes.put("/family/unbinding", a -> {
            User u = auth(a);
            Family f = managedFamily(a, u);
            if (f.deviceId.isEmpty() || !f.deviceId.equals(a.str("device_id").trim())) {
                throw new Refusal(404, "该家庭没有绑定这台主机");
            }
            f.deviceId = "";
            f.ip = "";
            return new JsonObject();
        });

        mRoutes.put("/family/scenes", a -> {
            Family f = family(a.str("family_id"));
            return obj("family_id", f.id, "device_list", f.shortcutDevices, "scene_list", f.shortcutScenes);
        });

        // polyhome.net.NetExecutor.bindLechengCamera: the LeCheng account (a phone) becomes the
        // family's camera account; a phone the camera cloud does not know gets its refusal passed on
        mRoutes.put("/family/bindLecheng", a -> {
            User u = auth(a);
            Family f = managedFamily(a, u);
            String mobile = required(a, "mobile");
            if (!mLeCheng.mAccounts.containsKey(mobile)) {
                JsonObject result = obj("code", "TK1006", "msg", "该手机号未绑定乐橙账号");
                throw new RawReply(obj("id", "0", "result", result));
            }
            f.lcMobile = mobile;
            return obj("family_id", String.valueOf(f.id), "lc_mobile", f.lcMobile);
        });

        mRoutes.put("/member/new", a -> {
            User u = auth(a);
            Family f = managedFamily(a, u);
            // the new member's id as his QR code shows it, or his phone number
            User m = userByIdOrMobile(required(a, "new_member_id"));
            if (m == null) throw new Refusal(404, "用户不存在");
            if (f.members.contains(m.id)) throw new Refusal(106, "该用户已是家庭成员");
            f.members.add(m.id);
            return obj("id", mNextMember++, "user_id", String.valueOf(m.id), "family_id", String.valueOf(f.id));
        });

        mRoutes.put("/member/delete", a -> {
            User u = auth(a);
            Family f = memberFamily(a, u);
            int gone = parseId(a.str("delete_user_id"));
            // the manager removes anyone but himself; a member may leave
            if (gone != u.id && f.managerId != u.id) throw new Refusal(112, "你不是该家庭的管理员");
            if (gone == f.managerId) throw new Refusal(106, "管理员不能被删除");
            if (!f.members.remove(gone)) throw new Refusal(404, "该用户不是家庭成员");
            f.memberNames.remove(gone);
            for (Room r : mRooms.values()) {
                if (r.familyId == f.id) r.members.remove(gone);
            }
            return obj("user_id", String.valueOf(gone), "family_id", String.valueOf(f.id));
        });

        mRoutes.put("/member/rename", a -> {
            User u = auth(a);
            Family f = managedFamily(a, u);
            int renamed = parseId(a.str("rename_user_id"));
            if (!f.members.contains(renamed)) throw new Refusal(404, "该用户不是家庭成员");
            String name = required(a, "username");
            f.memberNames.put(renamed, name);
            return obj("user_id", String.valueOf(renamed), "username", name);
        });

        // ---------------------------------------------------------------- rooms
        mRoutes.put("/room/queryAll", a -> {
            User u = auth(a);
            Family f = memberFamily(a, u);
            String who = a.str("query_user_id").trim();
            int whom = who.isEmpty() ? u.id : parseId(who);
            JsonArray result = new JsonArray();
            for (Room r : mRooms.values()) {
                // the manager has every room of the family, a member those he was given
                if (r.familyId == f.id && (whom == f.managerId || r.members.contains(whom))) {
                    result.add(obj("room_id", String.valueOf(r.id), "room_name", r.name,
                            "family_id", String.valueOf(f.id)));
                }
            }
            return obj("result", result);
        });

        mRoutes.put("/room/query", a -> {
            User u = auth(a);
            Room r = room(a.str("room_id"), u, false);
            JsonArray users = new JsonArray();
            Map<Integer, String> names = mFamilies.get(r.familyId).memberNames;
            for (int id : r.members) users.add(obj("id", id, "username", names.getOrDefault(id, mUsers.get(id).username)));
            return obj("room_id", String.valueOf(r.id), "room_name", r.name, "family_id", String.valueOf(r.familyId),
                    "users", users);
        });

        mRoutes.put("/room/new", a -> {
            User u = auth(a);
            Family f = managedFamily(a, u);
            Room r = new Room();
            r.id = mNextRoom++;
            r.familyId = f.id;
            r.name = required(a, "room_name");
            mRooms.put(r.id, r);
            return obj("room_id", String.valueOf(r.id), "room_name", r.name, "family_id", String.valueOf(f.id));
        });

        mRoutes.put("/room/rename", a -> {
            User u = auth(a);
            Room r = room(a.str("room_id"), u, true);
            r.name = required(a, "room_name");
            return obj("id", String.valueOf(r.id), "room_name", r.name, "family_id", String.valueOf(r.familyId));
        });

        mRoutes.put("/room/delete", a -> {
            User u = auth(a);
            Room r = room(a.str("room_id"), u, true);
            mRooms.remove(r.id);
            for (Camera c : mCameras.values()) {
                if (c.roomId.equals(String.valueOf(r.id))) c.roomId = "";
            }
            return obj("room_id", String.valueOf(r.id));
        });

        mRoutes.put("/room/newMember", a -> {
            User u = auth(a);
            int add = parseId(a.str("add_user_id"));
            List<String> roomIds = a.list("room_ids");
            List<Room> rooms = new ArrayList<>();
            for (String id : roomIds) {
                Room r = room(id, u, true);
                if (!mFamilies.get(r.familyId).members.contains(add)) throw new Refusal(404, "该用户不是家庭成员");
                rooms.add(r);
            }
            JsonArray added = new JsonArray();
            for (Room r : rooms) {
                r.members.add(add);
                added.add(String.valueOf(r.id));
            }
            return obj("user_id", String.valueOf(add), "room_ids", added);
        });

        mRoutes.put("/room/deleteMember", a -> {
            User u = auth(a);
            Room r = room(a.str("delete_room_id"), u, true);
            int gone = parseId(a.str("delete_user_id"));
            if (!r.members.remove(gone)) throw new Refusal(404, "该用户不在这个房间");
            return obj("room_id", String.valueOf(r.id), "user_id", String.valueOf(gone));
        });

        // ---------------------------------------------------------------- cameras
        mRoutes.put("/camera/queryFamily", a -> {
            User u = auth(a);
            // the app asks with family_id "" for a user in no family: he has no cameras
            if (a.str("family_id").trim().isEmpty()) return obj("cameras", new JsonArray());
            Family f = memberFamily(a, u);
            JsonArray cameras = new JsonArray();
            for (Camera c : mCameras.values()) {
                if (c.familyId == f.id) cameras.add(cameraJson(c));
            }
            return obj("cameras", cameras);
        });

        mRoutes.put("/camera/queryAll", a -> {
            User u = auth(a);
            Family only = a.str("family_id").trim().isEmpty() ? null : memberFamily(a, u);
            JsonArray cameras = new JsonArray();
            for (Camera c : mCameras.values()) {
                if (only != null ? c.familyId == only.id : mFamilies.get(c.familyId).members.contains(u.id)) {
                    cameras.add(cameraJson(c));
                }
            }
            return obj("cameras", cameras);
        });

        mRoutes.put("/camera/add", a -> {
            User u = auth(a);
            Family f = memberFamily(a, u);
            String sn = required(a, "sn");
            String chn = a.str("chn_index").trim();
            for (Camera c : mCameras.values()) {
                if (c.familyId == f.id && c.sn.equals(sn) && c.chnIndex.equals(chn)) {
                    throw new Refusal(106, "该摄像机已添加");
                }
            }
            String roomId = a.str("room_id").trim();
            if (!roomId.isEmpty()) {
                Room r = mRooms.get(parseId(roomId));
                if (r == null || r.familyId != f.id) throw new Refusal(404, "房间不存在");
            }
            Camera c = new Camera();
            c.id = mNextCamera++;
            c.familyId = f.id;
            c.userId = u.id;
            c.sn = sn;
            c.chnIndex = chn;
            c.name = a.str("camera_name");
            c.roomId = roomId;
            c.platform = a.str("platform");
            c.code = a.str("code");
            mCameras.put(c.id, c);
            return cameraJson(c);
        });

        mRoutes.put("/camera/update", a -> {
            User u = auth(a);
            Camera c = camera(a, u);
            if ("name".equals(a.str("update_type"))) {
                c.name = required(a, "camera_name");
            } else {
                Room r = mRooms.get(parseId(a.str("room_id")));
                if (r == null || r.familyId != c.familyId) throw new Refusal(404, "房间不存在");
                c.roomId = String.valueOf(r.id);
            }
            return cameraJson(c);
        });

        mRoutes.put("/camera/updateRooms", a -> {
            User u = auth(a);
            Family f = memberFamily(a, u);
            Room r = mRooms.get(parseId(a.str("room_id")));
            if (r == null || r.familyId != f.id) throw new Refusal(404, "房间不存在");
            List<Camera> cameras = new ArrayList<>();
            for (String id : a.list("camera_ids")) {
                Camera c = mCameras.get(parseId(id));
                if (c == null || c.familyId != f.id) throw new Refusal(404, "摄像机不存在: " + id);
                cameras.add(c);
            }
            for (Camera c : cameras) c.roomId = String.valueOf(r.id);
            return new JsonObject();
        });

        mRoutes.put("/camera/delete", a -> {
            User u = auth(a);
            mCameras.remove(camera(a, u).id);
            return new JsonObject();
        });

        // ---------------------------------------------------------------- shortcuts, records, feeds
        mRoutes.put("/shortcut/fetchDevice", a -> {
            Family f = memberFamily(a, auth(a));
            return obj("scene_device", f.shortcutDevices);
        });
        mRoutes.put("/shortcut/fetchScene", a -> {
            Family f = memberFamily(a, auth(a));
            return obj("scenes", f.shortcutScenes);
        });
        mRoutes.put("/shortcut/uploadDevice", a -> {
            Family f = memberFamily(a, auth(a));
            f.shortcutDevices = a.str("scene_device");
            return new JsonObject();
        });
        mRoutes.put("/shortcut/uploadScene", a -> {
            Family f = memberFamily(a, auth(a));
            f.shortcutScenes = a.str("scenes");
            return new JsonObject();
        });

        mRoutes.put("/record/security", a -> obj("security_infos", page(memberFamily(a, auth(a)).security, a)));
        mRoutes.put("/record/lock", a -> obj("lock_infos", page(memberFamily(a, auth(a)).lock, a)));
        mRoutes.put("/record/cameraPhoto", a -> obj("screenshots", page(memberFamily(a, auth(a)).screenshots, a)));

        mRoutes.put("/discover/list", a -> obj("discoveries", page(mDiscoveries, a)));

        mRoutes.put("/apk/latest", a -> {
            JsonArray result = new JsonArray();
            for (String name : a.list("package_names")) {
                JsonObject apk = mApks.get(name);
                if (apk != null) result.add(apk);
            }
            if (result.size() == 0) throw new Refusal(404, "没有新版本");
            return obj("result", result);
        });

        // ---------------------------------------------------------------- community (village) locks
        mRoutes.put("/village/queryLock", a -> {
            User u = auth(a);
            JsonArray villages = new JsonArray();
            for (Family f : mFamilies.values()) {
                if (f.members.contains(u.id)) villages.add(obj("village_id", f.villageId, "family_id", f.id));
            }
            return obj("villages", villages);
        });

        mRoutes.put("/weather/village/lockList", a -> {
            User u = auth(a);
            int village = parseId(a.str("family_id"));
            JsonArray outdoor = new JsonArray();
            JsonArray unit = new JsonArray();
            for (Family f : mFamilies.values()) {
                if (f.villageId == village && f.members.contains(u.id)) {
                    f.outdoorLocks.forEach(outdoor::add);
                    f.unitLocks.forEach(unit::add);
                }
            }
            if (outdoor.size() == 0 && unit.size() == 0) throw new Refusal(404, "没有门锁");
            return obj("result", true, "outdoor_locks", outdoor, "unit_locks", unit);
        });

        mRoutes.put("/weather/village/outdoorUnlock", a -> {
            User u = auth(a);
            int lockId = parseId(a.str("lock_id"));
            for (Family f : mFamilies.values()) {
                if (!f.members.contains(u.id)) continue;
                List<JsonObject> locks = new ArrayList<>(f.outdoorLocks);
                locks.addAll(f.unitLocks);
                for (JsonObject lock : locks) {
                    if (lock.get("lock_id").getAsInt() == lockId) {
                        f.lock.add(obj("sn", String.valueOf(lockId), "openernum", String.valueOf(u.id),
                                "opentype", "remote", "time", now(), "types", lock.get("lock_name").getAsString()));
                        log("lock " + lockId + " (" + lock.get("lock_name").getAsString() + ") opened by user " + u.id);
                        return obj("result", true);
                    }
                }
            }
            throw new Refusal(404, "门锁不存在");
        });

        // ---------------------------------------------------------------- weather
        mRoutes.put("/weather/weather/city", this::weather);

        // ---------------------------------------------------------------- the other stand-ins, the operator
        mRoutes.put("/gateway/registerHost", a -> {
            User u = auth(a);
            Family f = managedFamily(a, u);
            String sn = required(a, "device_id");
            for (Family other : mFamilies.values()) {
                if (other != f && other.deviceId.equals(sn)) throw new Refusal(300, "主机已被其他家庭绑定");
            }
            if (!f.deviceId.isEmpty() && !f.deviceId.equals(sn)) throw new Refusal(300, "该家庭已绑定主机");
            f.deviceId = sn;
            f.ip = a.str("ip");
            return obj("family_id", f.id, "device_id", f.deviceId, "has_binding", f.hasBinding());
        });

        mRoutes.put("/gateway/record", a -> {
            Family f = family(a.str("family_id"));
            String kind = a.str("kind");
            JsonObject record = a.o.deepCopy();
            record.remove("kind");
            record.addProperty("id", mNextRecord++);
            record.addProperty("family_id", f.id);
            if ("security".equals(kind)) {
                if (!record.has("time")) record.addProperty("time", now());
                record.addProperty("created_at", now());
                f.security.add(record);
            } else if ("lock".equals(kind)) {
                if (!record.has("time")) record.addProperty("time", now());
                f.lock.add(record);
            } else if ("screenshot".equals(kind)) {
                record.addProperty("created", (int) (System.currentTimeMillis() / 1000));
                f.screenshots.add(record);
            } else {
                throw new Refusal(106, "kind must be security, lock or screenshot");
            }
            return record;
        });

        // the JNMLib stand-in's login at the JXJ camera server: only a family's JXJ account gets in
        mRoutes.put("/jxj/login", a -> {
            for (Family f : mFamilies.values()) {
                if (a.str("user_name").equals(f.jxjUser) && a.str("password").equals(f.jxjPassword)) {
                    return new JsonObject();
                }
            }
            throw new Refusal(101, "JXJ账号或密码错误");
        });

        mRoutes.put("/admin/apk", a -> {
            JsonObject apk = obj("package_name", required(a, "package_name"), "version", required(a, "version"),
                    "url", required(a, "url"));
            mApks.put(apk.get("package_name").getAsString(), apk);
            return apk;
        });

        mRoutes.put("/admin/discover", a -> {
            JsonObject item = obj("title", required(a, "title"), "content", a.str("content"), "cover", a.str("cover"),
                    "url", a.str("url"), "types", a.str("types").isEmpty() ? "1" : a.str("types"));
            mDiscoveries.add(item);
            return item;
        });
    }

    /**
     * Weather of a city: no weather service can be reached, so the values are worked out from the city
     * id and the date (a seasonal curve, milder for higher ids), the same all day for a city.
     */
    JsonObject weather(Args a) {
        int city = a.num("city_id", 0);
        if (city <= 0) throw new Refusal(404, "未知城市");
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_YEAR);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        double season = Math.sin(2 * Math.PI * (day - 105) / 365.0);
        int mean = (int) Math.round(14 + 13 * season + (city % 9) - 4);
        int low = mean - 5, high = mean + 5;
        int temperature = (int) Math.round(mean + 5 * Math.sin(2 * Math.PI * (hour - 9) / 24.0));
        String[] skies = {"晴", "多云", "阴", "小雨"};
        String sky = skies[(city + day) % skies.length];
        int pm25 = 15 + (city * 7 + day * 13) % 120;
        String quality = pm25 <= 35 ? "优" : pm25 <= 75 ? "良" : pm25 <= 115 ? "轻度污染" : "中度污染";
        String uv = sky.equals("晴") ? "强" : sky.equals("多云") ? "中等" : "弱";
        return obj("city_id", city, "weather_info", sky, "temperature", String.valueOf(temperature),
                "temperature_hight", String.valueOf(high), "temperature_low", String.valueOf(low),
                "pm25", String.valueOf(pm25), "quality", quality, "ultraviolet", uv);
    }

    /**
     * The WeiGuo air radio cloud: a device is known from the first time the app asks for it (after it
     * sent the device its Wi-Fi settings) and reports online from the next request on.
     */
    JsonElement weiGuoDevice(Args a) {
        String sn = a.str("sn").trim();
        JsonObject reply = new JsonObject();
        if (sn.isEmpty() || a.str("appKey").trim().isEmpty()) {
            reply.addProperty("code", "1");
            reply.addProperty("msg", "sn and appKey are needed");
            reply.addProperty("dataObject", GSON.toJson(obj("deviceId", sn, "isOnline", 0)));
            return reply;
        }
        Long since = mWeiGuoDevices.get(sn);
        boolean online = since != null;
        if (!online) mWeiGuoDevices.put(sn, System.currentTimeMillis());
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(online ? since : System.currentTimeMillis()));
        JsonObject data = obj("deviceId", sn, "isOnline", online ? 1 : 0, "createTime", created,
                "queryTime", now(), "param", obj("SensorNum", "0"));
        reply.addProperty("code", "0");
        reply.addProperty("msg", online ? "online" : "offline");
        reply.addProperty("dataObject", GSON.toJson(data));
        return reply;
    }
}
