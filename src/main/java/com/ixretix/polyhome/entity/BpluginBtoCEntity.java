package com.ixretix.polyhome.entity;

public class BpluginBtoCEntity extends BaseEntity<Object> {
}
