package com.ixretix.polyhome.entity;

/** An empty row of the given height in the device choice lists. */
public class GapEntity {

    private int height;

    public GapEntity(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
