package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;

/** Push PlayModeChange of an Auxdio player; handed on over RxBus as it is. */
public class AuxPlayModeEntity extends BaseReceiveEntity<Object> {
}
