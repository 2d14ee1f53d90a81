package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;

public class AuxQuerySourceEntity extends BaseReceiveEntity<AuxQuerySourceEntity.DataEntity> {

    public static class DataEntity {

        public static class SourceentitiesBean {
        }
    }
}
