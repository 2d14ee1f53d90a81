package com.ixretix.lib2.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixretix.corelib.utils.common.JLog;

/**
 * One Gson for the app. fromJson gives null for text that does not parse as the class.
 */
public class GsonUtils {

    private static final Gson sGson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return sGson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            JLog.e("not " + clazz.getSimpleName() + ": " + json);
            return null;
        }
    }

    public static String toJson(Object object) {
        return sGson.toJson(object);
    }
}
