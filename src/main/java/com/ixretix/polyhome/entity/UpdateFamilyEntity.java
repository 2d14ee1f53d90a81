package com.ixretix.polyhome.entity;

public class UpdateFamilyEntity extends BaseEntity<Object> {
}
