package com.ixretix.polyhome.entity;

public class NewFamilyMemberEntity extends BaseEntity<Object> {
}
