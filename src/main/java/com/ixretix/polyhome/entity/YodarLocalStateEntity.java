package com.ixretix.polyhome.entity;

import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;

public class YodarLocalStateEntity extends BaseReceiveEntity<YodarLocalStateEntity.DataEntity> {

    public static class DataEntity {
    }
}
