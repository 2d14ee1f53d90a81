package com.ixretix.polyhome.entity;

public class DeleteRoomEntity extends BaseEntity<Object> {
}
