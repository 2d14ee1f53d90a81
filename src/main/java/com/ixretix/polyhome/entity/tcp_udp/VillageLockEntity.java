package com.ixretix.polyhome.entity.tcp_udp;

import com.ixretix.polyhome.entity.BaseEntity;

/** Reply to queryVillageLock; only success is read. */
public class VillageLockEntity extends BaseEntity<Object> {
}
