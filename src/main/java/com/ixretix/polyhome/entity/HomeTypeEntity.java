package com.ixretix.polyhome.entity;

/** A home tile with its item view type. */
public class HomeTypeEntity extends HomeEntity {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
