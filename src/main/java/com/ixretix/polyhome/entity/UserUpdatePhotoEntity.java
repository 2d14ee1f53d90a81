package com.ixretix.polyhome.entity;

public class UserUpdatePhotoEntity extends BaseEntity<Object> {
}
