package com.ixretix.polyhome.entity;

/** Reply to deleteMember; only success is read. */
public class DeleteMemberEntity extends BaseEntity<Object> {
}
