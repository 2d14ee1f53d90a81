/*
 * Holds one enable flag that is fixed at construction, since the class offers only a getter.
 */
package com.ixretix.polyhome.entity.event;

public class WifiAdminEvent {
    private boolean isEnable;

    public WifiAdminEvent(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public boolean isEnable() {
        return isEnable;
    }

}
