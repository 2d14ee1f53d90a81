package com.ixretix.polyhome.entity;

public class UpdateAPKEntity extends BaseEntity<Object> {
}
