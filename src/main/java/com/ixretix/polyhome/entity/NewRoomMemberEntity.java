package com.ixretix.polyhome.entity;

public class NewRoomMemberEntity extends BaseEntity<Object> {
}
