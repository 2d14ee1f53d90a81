/*
 * Reports a security scene's new state by its id; both values are set once in the constructor.
 */
package com.ixretix.polyhome.entity.event;

/** A security scene was armed ("secu") or disarmed. */
public class SecuritySceneStateEvent {

    private String sceneId;
    private String state;

    /**
     * sceneId comes first and state second; both are Strings, so swapping them still compiles.
     */
    public SecuritySceneStateEvent(String sceneId, String state) {
        this.sceneId = sceneId;
        this.state = state;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getState() {
        return state;
    }
}
