package com.ixretix.lechengcamera.polyhome.other;

/**
 * Pan/tilt/zoom orders of a LeCheng camera, as the screens send them.
 */
public enum Cloud {
    up, down, left, right, zoomin, zoomout, stop
}
