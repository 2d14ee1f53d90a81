package com.ixretix.polyhome.entity.event;

/** The user's nick name was changed. */
public class ModifyUserNameEvent {

    private String userName;

    public ModifyUserNameEvent(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
