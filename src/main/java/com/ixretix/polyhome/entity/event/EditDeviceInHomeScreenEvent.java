package com.ixretix.polyhome.entity.event;

/** Edit mode was switched on or off on the tab pageIndex. */
public class EditDeviceInHomeScreenEvent {

    private boolean edit;
    private int pageIndex;

    public EditDeviceInHomeScreenEvent(boolean edit, int pageIndex) {
        this.edit = edit;
        this.pageIndex = pageIndex;
    }

    public boolean isEdit() {
        return edit;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
