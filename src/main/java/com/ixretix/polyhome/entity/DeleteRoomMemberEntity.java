package com.ixretix.polyhome.entity;

public class DeleteRoomMemberEntity extends BaseEntity<Object> {
}
