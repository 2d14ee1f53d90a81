package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;

/** Reply to AuxUpdateSearchDevice; handed on over RxBus as it is. */
public class AuxUpdateSearchEntity extends BaseReceiveEntity<Object> {
}
