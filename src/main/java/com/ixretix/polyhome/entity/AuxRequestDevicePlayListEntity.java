package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;

/** Reply to AuxrequestDevicePlayList; handed on over RxBus as it is. */
public class AuxRequestDevicePlayListEntity extends BaseReceiveEntity<Object> {
}
