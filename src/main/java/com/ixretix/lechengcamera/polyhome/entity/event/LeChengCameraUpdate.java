package com.ixretix.lechengcamera.polyhome.entity.event;

/**
 * Posted on RxBus after LeChengManager's camera list changed; receivers read the list from
 * LeChengManager.
 */
public class LeChengCameraUpdate {
}
