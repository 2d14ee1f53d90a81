package com.ixretix.polyhome.entity.tcp_udp;

public class EnvironmentSensorEntity extends BaseReceiveEntity<EnvironmentSensorEntity.DataEntity> {

    public static class DataEntity {
    }
}
