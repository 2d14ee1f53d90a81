package com.ixretix.polyhome.entity.event;

/** The device states changed; screens showing them refresh. */
public class DeviceStateUpdateEvent {
}
