package com.ixretix.polyhome.entity.tcp_udp;

public class DeviceListEntity extends BaseReceiveEntity<DeviceListEntity.DataEntity> {

    public static class DataEntity {

        public static class ListEntity {

            public static class Panelkeys {
            }
        }
    }
}
