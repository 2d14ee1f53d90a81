package com.ixretix.polyhome.net;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.BaseEntity;
import com.ixretix.polyhome.entity.tcp_udp.BaseTcpArgumentsEntity;
import com.ixretix.polyhome.user.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the key/value sets of KeyValueCreator into requests.
 *
 * A gateway request is one JSON object, {"method":"GetDbDevList","param":{},"user_id":"12"}
 * (user_id: the stored "key_id"), sent with a trailing "\n" over TCP or MQTT. The gateway answers
 * with {"method","msg","code","data"} (BaseReceiveEntity): first the ack msg "ReciveOK", then the
 * result.
 * A cloud request is the key/value set itself, as a JSON body or as a query.
 */
public class NetHelper {

    /** How long (ms) a screen waits for an answer before it stops waiting. */
    public static final int GLOBAL_TIMEOUT = 8000;

    /**
     * The gateway request for command method, signed with the current user. param is what a
     * KeyValueCreator builder gave: a KeyValuePair, a JsonElement, JSON text, or null for none.
     */
    public static String createTcpJson(Object param, String method) {
        Object value = param == null ? new JsonObject()
                : param instanceof KeyValuePair ? ((KeyValuePair) param).toMap()
                : param instanceof String ? JsonParser.parseString((String) param)
                : param;
        return GsonUtils.toJson(KeyValueCreator.generateParamMethod(value, method,
                UserManager.INSTANCE.getUserInfo("key_id")).toMap());
    }

    /**
     * A whole gateway request (KeyValueCreator.generateParamMethod) as an object to serialise.
     */
    public static BaseTcpArgumentsEntity createTcpBaseArguments(KeyValuePair pair) {
        return new BaseTcpArgumentsEntity(pair.toMap());
    }

    /** The body of a cloud request. */
    public static BaseArgumentsEntity createBaseArguments(KeyValuePair pair) {
        return new BaseArgumentsEntity(pair.toMap());
    }

    /**
     * The query of a cloud request: missing values are left out, numbers become text and arrays
     * JSON text.
     */
    public static Map<String, String> createBaseArgumentsMap(KeyValuePair pair) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, ?> entry : pair.toMap().entrySet()) {
            Object value = entry.getValue();
            if (value != null) {
                map.put(entry.getKey(), value instanceof String || value instanceof Number
                        ? String.valueOf(value) : GsonUtils.toJson(value));
            }
        }
        return map;
    }

    /** A cloud reply succeeded: it came, and its error_code is 0. */
    public static boolean isSuccess(BaseEntity entity) {
        return entity != null && entity.getError_code() == 0;
    }
}
