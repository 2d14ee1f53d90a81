package com.ixretix.polyhome.entity.tcp_udp;

public class DimmerSwitchLocalTriggerEntity extends BaseReceiveEntity<DimmerSwitchLocalTriggerEntity.DataEntity> {

    public static class DataEntity {
    }
}
