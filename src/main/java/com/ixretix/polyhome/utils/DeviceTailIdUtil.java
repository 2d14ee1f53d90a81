package com.ixretix.polyhome.utils;

import com.ixretix.corelib.utils.file.PreferenceUtils;

import java.util.UUID;

/**
 * A random id made once per installation; it tells this phone's MQTT client apart from others of
 * the same family.
 */
public class DeviceTailIdUtil {

    private static final String KEY_TAIL_ID = "key_client_tail_id";

    public static synchronized String getClientTailId() {
        String id = PreferenceUtils.get(KEY_TAIL_ID, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            PreferenceUtils.save(KEY_TAIL_ID, id);
        }
        return id;
    }
}
