package com.ixretix.polyhome.entity.tcp_udp;

/** Reply or push that names one device: ControlDevCmd results and DeviceReport. */
public class SnEntity extends BaseReceiveEntity<SnEntity.DataEntity> {

    public static class DataEntity {

        private String sn;

        public String getSn() {
            return sn;
        }
    }
}
