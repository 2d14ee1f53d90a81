/*
 * Stateless class with no members; its type is the only information it carries.
 */
package com.ixretix.polyhome.entity.event;

public class AddCameraEvent {
}
