package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;

public class AuxUpdateSearchEntity extends BaseReceiveEntity<Object> {
}
