package com.ixretix.polyhome.entity;

public class RoomQueryEntity extends BaseEntity<Object> {
}
