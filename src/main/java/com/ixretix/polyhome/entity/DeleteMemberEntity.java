package com.ixretix.polyhome.entity;

public class DeleteMemberEntity extends BaseEntity<Object> {
}
