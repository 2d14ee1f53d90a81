package com.ixretix.polyhome.entity.tcp_udp;

public class ChangeDevicesToAppointAttr {

    public static class ParamBean {
    }
}
