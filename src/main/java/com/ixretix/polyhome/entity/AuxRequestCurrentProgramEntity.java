package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;

/** Reply to AuxrequestProgramName; handed on over RxBus as it is. */
public class AuxRequestCurrentProgramEntity extends BaseReceiveEntity<Object> {
}
