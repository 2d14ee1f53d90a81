package com.ixretix.polyhome.entity;

/** Reply to deleteRoom; only success is read. */
public class DeleteRoomEntity extends BaseEntity<Object> {
}
