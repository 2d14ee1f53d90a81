// Stand-in for the JPush push SDK (not served by any registry; these machines cannot reach the JPush
// service). It keeps the push state the app switches, hands out the registration id that a setting
// holds (system property "jpush.registrationId"), and deliverMessage hands a custom message to the
// app the way the JPush service does: an ACTION_MESSAGE_RECEIVED broadcast to the app's package
// with the message and its extras (JSON).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean sInited;
    private static boolean sStopped;

    public static void init(Context context) {
        sInited = true;
    }

    /**
     * @return "" until init, as before the device is registered
     */
    public static String getRegistrationID(Context context) {
        return sInited ? System.getProperty("jpush.registrationId", "") : "";
    }

    public static boolean isPushStopped(Context context) {
        return sStopped;
    }

    public static void stopPush(Context context) {
        sStopped = true;
    }

    public static void resumePush(Context context) {
        sStopped = false;
    }

    /**
     * Delivers a custom message to the app's receivers, unless push is not started or stopped.
     *
     * @return whether it was delivered
     */
    public static boolean deliverMessage(Context context, String message, String extras) {
        if (!sInited || sStopped) return false;
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVED)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_MESSAGE, message)
                .putExtra(EXTRA_EXTRA, extras == null ? "{}" : extras);
        context.sendBroadcast(intent);
        return true;
    }
}
