package com.ixretix.polyhome.entity.tcp_udp;

public class DongleAttrEntity extends BaseReceiveEntity<DongleAttrEntity.DataEntity> {

    public static class DataEntity {
    }
}
