package com.ixretix.polyhome.user.event;

/** The user logged in (login true) or out. */
public class LoginEvent {

    private boolean login;

    public LoginEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }

    public void setIsLogin(boolean login) {
        this.login = login;
    }
}
