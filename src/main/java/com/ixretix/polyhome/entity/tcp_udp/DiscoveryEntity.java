package com.ixretix.polyhome.entity.tcp_udp;

public class DiscoveryEntity extends BaseReceiveEntity<DiscoveryEntity.DataEntity> {

    public static class DataEntity {

        public static class ListEntity {
        }
    }
}
