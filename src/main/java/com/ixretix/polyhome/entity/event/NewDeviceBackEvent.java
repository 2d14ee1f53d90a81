package com.ixretix.polyhome.entity.event;

/**
 * No fields, so the type itself is the entire message.
 */
public class NewDeviceBackEvent {
}
