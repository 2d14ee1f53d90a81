/*
 * Holds no state at all, so every instance is interchangeable and only its class matters.
 */
package com.ixretix.polyhome.entity.event;

public class FlushEvent {
}
