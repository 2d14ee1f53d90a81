package com.ixretix.polyhome.entity.event;

/** A camera screenshot record was tapped; url is the picture to show. */
public class CameraPhotoGraphItemRecordEvent {

    private String url;

    public CameraPhotoGraphItemRecordEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
