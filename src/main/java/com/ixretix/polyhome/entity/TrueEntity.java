package com.ixretix.polyhome.entity;

/** Cloud reply that carries nothing but its error_code and error_msg. */
public class TrueEntity extends BaseEntity<Object> {
}
