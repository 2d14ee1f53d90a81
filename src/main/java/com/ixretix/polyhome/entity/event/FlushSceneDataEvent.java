/*
 * Empty class with no fields or methods, so an instance conveys only its type.
 */
package com.ixretix.polyhome.entity.event;

public class FlushSceneDataEvent {
}
