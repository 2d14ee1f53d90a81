package com.ixretix.polyhome.entity.event;

/** Shows or hides the speech recognition dialog. */
public class SpeechDialogEvent {

    private boolean show;

    public SpeechDialogEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
