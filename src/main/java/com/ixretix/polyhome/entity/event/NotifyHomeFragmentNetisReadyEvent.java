package com.ixretix.polyhome.entity.event;

/**
 * Holds no data; receivers react only to this type.
 */
public class NotifyHomeFragmentNetisReadyEvent {
}
