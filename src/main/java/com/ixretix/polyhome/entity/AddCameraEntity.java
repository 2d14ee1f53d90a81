package com.ixretix.polyhome.entity;

/** Reply to addCamera. */
public class AddCameraEntity extends BaseEntity<Object> {
}
