package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;

/** Push AddControlDevCmd with msg OfflineAccessSuccess / OfflineAccessFail: data.name is the device. */
public class InNetEntity extends BaseReceiveEntity<InNetEntity.DataEntity> {

    public static class DataEntity {

        private String name;

        public String getName() {
            return name;
        }
    }
}
