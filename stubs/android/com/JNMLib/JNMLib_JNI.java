// Stand-in for the JXJ camera network library (native JNMLib); no registry serves it and these
// machines have no JXJ camera server or camera. Login asks the cloud replacement, which keeps each
// family's JXJ account, whether the account may log in (setting "jnmlib.server", the JXJ server's
// address on this machine). The device list the server sends is a setting: the system property
// "jnmlib.devices" lists the cameras as "id:name" entries separated by ';' ("id:name:0" for a
// camera that is offline). The list is handed back in the library's XML form (one devInfo element
// a channel, see remotecamera.jniUtil.PullParseXML). It plays no video; the orders it takes (play,
// stop, pan/tilt) are kept in sentOrders() for a run to read.
package com.JNMLib;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class JNMLib_JNI {

    private static boolean sInited;
    private static volatile String sUser;
    private static final List<String> sOrders = new ArrayList<>();

    /**
     * @return 0 when the library is ready.
     */
    public static int NML_Init() {
        sInited = true;
        return 0;
    }

    public static int NML_UnInit() {
        sUser = null;
        sInited = false;
        return 0;
    }

    /**
     * @return 0 when logged in; -1 when the library is not initialised or no account is given, -2
     * when the server refuses the account, -3 when the server can't be reached.
     */
    public static int NML_N_Login(String host, int port, String user, String password) {
        if (!sInited || TextUtils.isEmpty(host) || TextUtils.isEmpty(user)) {
            return -1;
        }
        try {
            String server = System.getProperty("jnmlib.server", "http://127.0.0.1:18080/jxj/");
            HttpURLConnection http = (HttpURLConnection) new URL(server + "login").openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(new JSONObject().put("user_name", user).put("password", password).toString()
                        .getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = http.getInputStream()) {
                byte[] buf = new byte[1024];
                for (int n; (n = in.read(buf)) > 0; ) reply.write(buf, 0, n);
            }
            if (new JSONObject(reply.toString("UTF-8")).getInt("error_code") != 0) return -2;
        } catch (Exception e) {
            return -3;
        }
        sUser = user;
        return 0;
    }

    public static int NML_N_Logout() {
        sUser = null;
        return 0;
    }

    /**
     * @return the device list of the logged-in account as XML, or null when not logged in.
     */
    public static String NML_N_GetDevList() {
        if (sUser == null) return null;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><devList>");
        for (String[] device : devices()) {
            String id = escape(device[0]);
            String name = escape(device[1]);
            xml.append("<devInfo type=\"0\" id=\"").append(id).append("\" name=\"").append(name)
                    .append("\" subChn=\"0\" chnIndex=\"0\" chnName=\"").append(name)
                    .append("\" online=\"").append(device[2]).append("\" right=\"all\"/>");
        }
        return xml.append("</devList>").toString();
    }

    /**
     * @return 1 when the camera of the list is online, 0 when offline, -1 when not logged in or not
     * in the list.
     */
    public static int NML_N_GetDevState(String deviceId) {
        if (sUser == null) return -1;
        for (String[] device : devices()) {
            if (device[0].equals(deviceId)) return Integer.parseInt(device[2]);
        }
        return -1;
    }

    /**
     * Opens the video of a channel of a camera of the list; 0 when it plays.
     */
    public static int NML_C_StartPlay(String deviceId, int chnIndex) {
        return order(deviceId, "play " + deviceId + " " + chnIndex);
    }

    public static int NML_C_StopPlay(String deviceId) {
        return order(deviceId, "stop " + deviceId);
    }

    /**
     * Pan/tilt order for a camera of the list; 0 when sent.
     */
    public static int NML_C_PtzControl(String deviceId, int command) {
        return order(deviceId, "ptz " + deviceId + " " + command);
    }

    /**
     * The orders the cameras were given, oldest first.
     */
    public static List<String> sentOrders() {
        synchronized (sOrders) {
            return new ArrayList<>(sOrders);
        }
    }

    private static int order(String deviceId, String order) {
        if (NML_N_GetDevState(deviceId) != 1) return -1;
        synchronized (sOrders) {
            sOrders.add(order);
        }
        return 0;
    }

    /** The cameras of the setting: id, name and online state ("1" or "0"). */
    private static List<String[]> devices() {
        List<String[]> devices = new ArrayList<>();
        for (String entry : System.getProperty("jnmlib.devices", "").split(";")) {
            if (entry.trim().isEmpty()) continue;
            String[] parts = entry.split(":", 3);
            String id = parts[0].trim();
            devices.add(new String[]{id, parts.length > 1 ? parts[1].trim() : id,
                    parts.length > 2 && "0".equals(parts[2].trim()) ? "0" : "1"});
        }
        return devices;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
