// Stand-in for the JXJ camera network library (native JNMLib); no registry serves it and these
// machines have no JXJ camera server. Login accepts the account it is given, and the device list
// the "server" sends is a setting: the system property "jnmlib.devices" lists the cameras as
// "id:name" entries separated by ';'. The list is handed back in the library's XML form (one
// devInfo element a channel, see remotecamera.jniUtil.PullParseXML).
package com.JNMLib;

import android.text.TextUtils;

public class JNMLib_JNI {

    private static boolean sInited;
    private static String sUser;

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
     * @return 0 when logged in; -1 when the library is not initialised or no account is given.
     */
    public static int NML_N_Login(String host, int port, String user, String password) {
        if (!sInited || TextUtils.isEmpty(host) || TextUtils.isEmpty(user)) {
            return -1;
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
        for (String entry : System.getProperty("jnmlib.devices", "").split(";")) {
            if (entry.trim().isEmpty()) continue;
            String[] parts = entry.split(":", 2);
            String id = escape(parts[0].trim());
            String name = escape(parts.length > 1 ? parts[1].trim() : id);
            xml.append("<devInfo type=\"0\" id=\"").append(id).append("\" name=\"").append(name)
                    .append("\" subChn=\"0\" chnIndex=\"0\" chnName=\"").append(name)
                    .append("\" online=\"1\" right=\"all\"/>");
        }
        return xml.append("</devList>").toString();
    }

    /**
     * Pan/tilt order for a camera of the list; 0 when sent.
     */
    public static int NML_C_PtzControl(String deviceId, int command) {
        return sUser == null ? -1 : 0;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
