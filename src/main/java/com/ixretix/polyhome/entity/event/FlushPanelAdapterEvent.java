package com.ixretix.polyhome.entity.event;

/** The panel list must be redrawn. */
public class FlushPanelAdapterEvent {
}
