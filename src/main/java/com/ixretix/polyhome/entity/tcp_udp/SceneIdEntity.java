package com.ixretix.polyhome.entity.tcp_udp;

public class SceneIdEntity extends BaseReceiveEntity<Object> {
}
