package com.ixretix.polyhome.entity;

/** A heading (room name) in the device choice lists. */
public class CatalogEntity {

    private String name;

    public CatalogEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
