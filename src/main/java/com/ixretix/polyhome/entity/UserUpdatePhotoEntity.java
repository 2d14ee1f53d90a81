package com.ixretix.polyhome.entity;

/** Reply to uplaoadImageBase. */
public class UserUpdatePhotoEntity extends BaseEntity<Object> {
}
