package com.ixretix.polyhome.entity.event;

import android.content.Intent;

/** Hands on an activity result (picking or cropping the avatar) to whoever waits for it. */
public class AvatarSwitchEvent {

    private int requestCode;
    private int resultCode;
    private Intent data;

    public AvatarSwitchEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
