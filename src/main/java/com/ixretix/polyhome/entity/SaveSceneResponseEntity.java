package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;

/** Reply to SaveSence; success is msg "SaveSenceSuccess" with data present. */
public class SaveSceneResponseEntity extends BaseReceiveEntity<Object> {
}
