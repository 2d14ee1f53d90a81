/*
 * Parses numeric strings without throwing on bad number text, and formats numbers by a
 * DecimalFormat pattern. The primitive parsers return the caller's default on bad input, the boxed
 * parsers return null, and both formatters return an empty string if the pattern or the formatting
 * fails.
 */
package com.ixretix.corelib.utils.basic;

import java.text.DecimalFormat;

public class NumberUtil {
    //************************************* 解析 *************************************//

    public static int convertToint(String intStr, int def) {
        // Integer.parseInt throws NumberFormatException for null, for blanks, for decimals and for
        // values outside int range, so "2147483648" and " 12" both return def.
        try {
            int i = Integer.parseInt(intStr);
            return i;
        } catch (NumberFormatException e) {
            /* Do nothing */
        }
        return def;
    }

    public static long convertTolong(String longStr, long def) {
        // Same approach at long range; a null string also throws NumberFormatException and returns
        // def.
        try {
            long i = Long.parseLong(longStr);
            return i;
        } catch (NumberFormatException e) {
            /* Do nothing */
        }
        return def;
    }

    public static float convertTofloat(String fStr, float def) {
        // Float.parseFloat trims spaces and accepts forms like "1e3" or "NaN", but throws
        // NullPointerException on null, which this catch does not handle; the same holds for the
        // double and boxed Float and Double parsers.
        try {
            float i = Float.parseFloat(fStr);
            return i;
        } catch (NumberFormatException e) {
            /* Do nothing */
        }
        return def;
    }

    public static double convertTodouble(String dStr, double def) {
        try {
            double i = Double.parseDouble(dStr);
            return i;
        } catch (NumberFormatException e) {
            /* Do nothing */
        }
        return def;
    }

    public static Integer convertToInteger(String intStr) {
        // The boxed variants leave i null when parsing fails, so callers can tell bad input from a
        // real zero.
        Integer i = null;
        try {
            i = Integer.parseInt(intStr);
        } catch (NumberFormatException e) {
            /* Do nothing */
        }
        return i;
    }

    public static Long convertToLong(String longStr) {
        Long i = null;
        try {
            i = Long.parseLong(longStr);
        } catch (NumberFormatException e) {
            /* Do nothing */
        }
        return i;
    }

    public static Float convertToFloat(String fStr) {
        Float i = null;
        try {
            i = Float.parseFloat(fStr);
        } catch (NumberFormatException e) {
            /* Do nothing */
        }
        return i;
    }

    public static Double convertToDouble(String dStr) {
        Double i = null;
        try {
            i = Double.parseDouble(dStr);
        } catch (NumberFormatException e) {
            /* Do nothing */
        }
        return i;
    }

    //************************************* 格式化 *************************************//

    public static String format(String pattern, float number) {
        String s = "";
        try {
            // The float is widened to double first, so the pattern "0.0000000000" on 0.1f gives
            // 0.1000000015, not 0.1.
            s = new DecimalFormat(pattern).format(number);
        } catch (Exception e) {

        }
        return s;
    }

    public static String format(String pattern, double number) {
        String s = "";
        try {
            s = new DecimalFormat(pattern).format(number);
        } catch (Exception e) {

        }
        return s;
    }

}
