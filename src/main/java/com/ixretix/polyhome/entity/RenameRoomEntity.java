package com.ixretix.polyhome.entity;

public class RenameRoomEntity extends BaseEntity<Object> {
}
