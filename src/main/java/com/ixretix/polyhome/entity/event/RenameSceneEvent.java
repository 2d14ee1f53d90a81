package com.ixretix.polyhome.entity.event;

/** The scene being edited was renamed. */
public class RenameSceneEvent {

    private String name;

    public RenameSceneEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
