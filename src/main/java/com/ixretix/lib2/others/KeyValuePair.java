package com.ixretix.lib2.others;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The arguments of one request, in the order they were put. toMap() gives them as a map for Gson;
 * a value that is itself a KeyValuePair becomes a nested map.
 */
public class KeyValuePair {

    private final Map<String, Object> mValues = new LinkedHashMap<>();

    public KeyValuePair put(String key, Object value) {
        mValues.put(key, value);
        return this;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : mValues.entrySet()) {
            Object value = entry.getValue();
            map.put(entry.getKey(), value instanceof KeyValuePair ? ((KeyValuePair) value).toMap() : value);
        }
        return map;
    }
}
