/*
 * Empty class: no fields, no methods, only a type.
 */
package com.ixretix.polyhome.entity;

public class RenameEvent {
}
