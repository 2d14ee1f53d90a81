package com.ixretix.polyhome.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Body of a cloud (HTTP) request: the key/value set that KeyValueCreator built, written out by Gson as one
 * JSON object.
 */
public class BaseArgumentsEntity extends HashMap<String, Object> {

    public BaseArgumentsEntity() {
    }

    public BaseArgumentsEntity(Map<String, ?> values) {
        super(values);
    }
}
