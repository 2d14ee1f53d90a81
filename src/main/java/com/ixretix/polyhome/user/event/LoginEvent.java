package com.ixretix.polyhome.user.event;

public class LoginEvent {
}
