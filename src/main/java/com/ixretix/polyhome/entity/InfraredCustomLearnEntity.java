package com.ixretix.polyhome.entity;

/** A key of a custom infrared remote: its name, key number and whether it is shown. */
public class InfraredCustomLearnEntity {

    private String name;
    private int key;
    private boolean show;

    public InfraredCustomLearnEntity(String name, int key, boolean show) {
        this.name = name;
        this.key = key;
        this.show = show;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getKey() {
        return key;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
