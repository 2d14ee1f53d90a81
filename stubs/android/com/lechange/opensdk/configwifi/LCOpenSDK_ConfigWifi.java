// Stand-in for the LeCheng (Dahua) OpenSDK sound-wave / smart-config Wi-Fi setup. These machines
// have no camera to hear the credentials, so which cameras answer is a setting: the system property
// "lechange.configwifi.devices" lists their device ids (comma separated). A listed camera answers
// the way the SDK reports a paired device: message 1000 to the caller's handler with a String[]
// {deviceId, ssid}. Any other camera never answers and the caller's own timeout applies.
package com.lechange.opensdk.configwifi;

import android.os.Handler;
import android.os.Message;

import java.util.Arrays;

public class LCOpenSDK_ConfigWifi {

    private static final int ANSWER_DELAY_MS = 2000;
    private static Handler sHandler;
    private static Message sAnswer;

    public static int configWifiStart(String deviceId, String ssid, String pwd, String capabilities,
                                      Handler handler) {
        configWifiStop();
        String devices = System.getProperty("lechange.configwifi.devices", "");
        if (deviceId != null && handler != null
                && Arrays.asList(devices.split("\\s*,\\s*")).contains(deviceId)) {
            sHandler = handler;
            sAnswer = handler.obtainMessage(1000, new String[]{deviceId, ssid});
            handler.sendMessageDelayed(sAnswer, ANSWER_DELAY_MS);
        }
        return 0;
    }

    public static int configWifiStop() {
        if (sHandler != null) {
            sHandler.removeMessages(1000, sAnswer.obj);
            sHandler = null;
            sAnswer = null;
        }
        return 0;
    }
}
