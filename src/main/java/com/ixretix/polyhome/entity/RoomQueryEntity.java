package com.ixretix.polyhome.entity;

/** Reply to roomQuery. */
public class RoomQueryEntity extends BaseEntity<Object> {
}
