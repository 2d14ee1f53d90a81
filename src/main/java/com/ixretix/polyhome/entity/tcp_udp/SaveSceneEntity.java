package com.ixretix.polyhome.entity.tcp_udp;

public class SaveSceneEntity {

    public static class ParamBean {

        public static class AddConditionsBean {
        }

        public static class DeviceBean {
        }

        public static class TriggerBean {
        }
    }
}
