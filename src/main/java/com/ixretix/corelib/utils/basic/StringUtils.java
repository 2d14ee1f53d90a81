package com.ixretix.corelib.utils.basic;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static final Pattern PATTERN_MOBILE = Pattern.compile("1\\d{10}");

    /**
     * The 6-digit SMS verification code; find() picks it out of a whole message.
     */
    public static final Pattern PATTERN_VERIFICATION_CODE = Pattern.compile("\\d{6}");

    /**
     * 6 to 20 visible ASCII characters, no spaces.
     */
    public static final Pattern PATTERN_PASSWORD = Pattern.compile("[\\x21-\\x7e]{6,20}");

    /**
     * Each int holds one byte value (0-255).
     */
    public static byte[] intArrayToByteArray(int[] data) {
        byte[] bytes = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            bytes[i] = (byte) data[i];
        }
        return bytes;
    }

    /**
     * Bytes as unsigned values 0-255.
     */
    public static int[] byteArrayTointArray(byte[] data) {
        int[] ints = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            ints[i] = data[i] & 0xff;
        }
        return ints;
    }

    /**
     * Each value as two upper-case hex digits, for logging packets.
     */
    public static String[] intArrayToHexStringArray(int[] data) {
        String[] hex = new String[data.length];
        for (int i = 0; i < data.length; i++) {
            hex[i] = String.format("%02X", data[i] & 0xff);
        }
        return hex;
    }

    /**
     * Device names come from the devices as GBK bytes.
     */
    public static String gbkbyte2utf(byte[] gbk) {
        try {
            return new String(gbk, "GBK").trim();
        } catch (UnsupportedEncodingException e) {
            return new String(gbk).trim();
        }
    }

}
