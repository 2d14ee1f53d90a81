package com.ixretix.polyhome.entity.event;

public class CameraPhotoGraphItemRecordEvent {
}
