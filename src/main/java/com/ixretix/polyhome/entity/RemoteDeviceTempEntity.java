package com.ixretix.polyhome.entity;

public class RemoteDeviceTempEntity {

    public static class ParamBean {

        public static class DeviceBean {
        }
    }
}
