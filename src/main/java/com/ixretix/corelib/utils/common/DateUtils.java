/*
 * Formats a time as text with a caller-supplied pattern in Locale.CHINA, and parses text back to
 * seconds since the epoch.
 */
package com.ixretix.corelib.utils.common;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String formatCurrentTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        return formatTime(time, System.currentTimeMillis());
    }

    /**
     * currentTimeMilli为0时使用当前时间, 小于0时返回空串
     */
    public static String formatTime(String time, long currentTimeMilli) {
        if (TextUtils.isEmpty(time) || currentTimeMilli < 0) {
            return "";
        }
        Date date;
        // Zero selects the current clock, so the epoch instant itself cannot be formatted here.
        if (currentTimeMilli == 0) {
            date = new Date();
        } else {
            date = new Date(currentTimeMilli);
        }
        SimpleDateFormat format = new SimpleDateFormat(time, Locale.CHINA);
        return format.format(date);
    }

    /**
     * 返回秒
     */
    public static long parseTime(String format, String time) {
        Date date = null;
        try {
            // Uses the default locale rather than the Locale.CHINA used for formatting.
            date = new SimpleDateFormat(format).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure returns 0, the same value as a time exactly at the epoch.
            return 0;
        }
        return date.getTime() / 1000;
    }
}
