package com.ixretix.polyhome.entity;

public class NewRoomEntity extends BaseEntity<Object> {
}
