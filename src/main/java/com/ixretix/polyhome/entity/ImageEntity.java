package com.ixretix.polyhome.entity;

/** A large picture from a local drawable with its caption. */
public class ImageEntity {

    private int localImageRes;
    private String text;

    public int getLocalImageRes() {
        return localImageRes;
    }

    public String getText() {
        return text;
    }
}
