package com.ixretix.polyhome.entity;

/** Reply to newRoomMember; only success is read. */
public class NewRoomMemberEntity extends BaseEntity<Object> {
}
