package com.ixretix.polyhome.entity.tcp_udp;

public class EditSceneResponseEntity extends BaseReceiveEntity<Object> {
}
