package com.ixretix.polyhome.entity.tcp_udp;

import java.util.HashMap;
import java.util.Map;

/**
 * A gateway request as one JSON object ({"method":...,"param":...,"user_id":...}), as sent in the SearchHost
 * broadcast.
 */
public class BaseTcpArgumentsEntity extends HashMap<String, Object> {

    public BaseTcpArgumentsEntity() {
    }

    public BaseTcpArgumentsEntity(Map<String, ?> values) {
        super(values);
    }
}
