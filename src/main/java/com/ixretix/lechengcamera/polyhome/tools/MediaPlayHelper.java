package com.ixretix.lechengcamera.polyhome.tools;

public class MediaPlayHelper {

    /**
     * Kind of file saved from a playing camera: a snapshot or a recording.
     */
    public enum DHFilesType {
        DHImage, DHVideo
    }
}
