/*
 * Logs a message at verbose level in 4000-character chunks, trimming each chunk, so long text is
 * not cut off by the log line limit.
 */
package com.ixretix.polyhome.utils;

import android.util.Log;

public class Debug {
    public static void show(String tag, String msg) {
        msg = msg.trim();
        int index = 0;
        int maxLength = 4000;
        String sub;
        while (index < msg.length()) {
            // A 9000-character message logs chunks starting at 0, 4000 and 8000, and the last one
            // holds 1000 characters.
            if (msg.length() <= index + maxLength) {
                sub = msg.substring(index);
            } else {
                sub = msg.substring(index, index + maxLength);
            }
            index += maxLength;
            Log.v(tag, sub.trim());
        }
    }


}
