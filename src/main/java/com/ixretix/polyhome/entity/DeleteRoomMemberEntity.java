package com.ixretix.polyhome.entity;

/** Reply to deleteRoomMember; only success is read. */
public class DeleteRoomMemberEntity extends BaseEntity<Object> {
}
