/*
 * Shortens counts for display: under 1000 prints as-is, larger values become thousands, millions
 * or billions with one decimal at most and a k, m or b suffix.
 */
package com.ixretix.corelib.utils.common;

import java.text.DecimalFormat;

public class CountUtil {


    public static String getFormattedCount(int count)
    {
        return getFormattedCount((long) count);
    }

    public static String getFormattedCount(String count)
    {
        return getFormattedCount(Long.parseLong(count));
    }

    public static String getFormattedCount(Long count)
    {
        DecimalFormat df = new DecimalFormat("#.#");
        String unit = "";
        Double d = 0.0;

        if (count < 1000) {
            return df.format(count);
        } else if (Math.round(count / 1e2) < 10000) {
            unit = "k";
            d = count / 1e3;
        } else if (Math.round(count / 1e5) < 10000) {
            unit = "m";
            d = count / 1e6;
        } else {
            unit = "b";
            d = count / 1e9;
        }

        return new StringBuilder().append(df.format(d)).append(unit).toString();
    }
}
