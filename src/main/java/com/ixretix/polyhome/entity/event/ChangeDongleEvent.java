package com.ixretix.polyhome.entity.event;

/** The host's net settings were changed while page (0 default net, 1 individual net) was shown. */
public class ChangeDongleEvent {

    private int page;

    public ChangeDongleEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
