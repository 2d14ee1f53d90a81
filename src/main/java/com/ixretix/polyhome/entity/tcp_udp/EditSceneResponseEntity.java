package com.ixretix.polyhome.entity.tcp_udp;

/** Reply to UpdateSence; success is msg "ChangeSenceSuccess" with data present. */
public class EditSceneResponseEntity extends BaseReceiveEntity<Object> {
}
