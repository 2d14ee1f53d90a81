package com.ixretix.polyhome.entity.tcp_udp;

public class InfraredKeyEntity extends BaseReceiveEntity<InfraredKeyEntity.DataEntity> {

    public static class DataEntity {

        public static class ListEntity {
        }
    }
}
