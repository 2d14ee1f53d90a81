package com.ixretix.polyhome.entity;

public class AddCameraEntity extends BaseEntity<Object> {
}
