package com.ixretix.polyhome.entity.tcp_udp;

import com.ixretix.polyhome.entity.BaseEntity;

public class VillageLockEntity extends BaseEntity<Object> {
}
