package com.ixretix.polyhome.entity;

/** Reply to uplaoadImageBase: the address of the new avatar, in the cover reply's shape. */
public class UserUpdatePhotoEntity extends BaseEntity<UserUpdateCoverEntity.DataEntity> {
}
