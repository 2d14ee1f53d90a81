/*
 * Has no fields, so an instance carries nothing but its type.
 */
package com.ixretix.polyhome.jpush.entity.event;

public class UpdateRoomEvent {
}
