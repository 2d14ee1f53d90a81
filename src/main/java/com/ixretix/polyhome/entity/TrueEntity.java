package com.ixretix.polyhome.entity;

public class TrueEntity extends BaseEntity<Object> {
}
