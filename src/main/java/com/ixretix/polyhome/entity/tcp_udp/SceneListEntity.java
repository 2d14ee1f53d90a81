package com.ixretix.polyhome.entity.tcp_udp;

public class SceneListEntity extends BaseReceiveEntity<SceneListEntity.DataBean> {

    public static class DataBean {

        public static class SenceListBean {

            public static class AddConditionsBean {
            }

            public static class DeviceBean {
            }

            public static class TriggerBean {
            }
        }
    }
}
