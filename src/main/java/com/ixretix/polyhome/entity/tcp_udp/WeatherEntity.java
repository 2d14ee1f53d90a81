package com.ixretix.polyhome.entity.tcp_udp;

import com.ixretix.polyhome.entity.BaseEntity;

public class WeatherEntity extends BaseEntity<WeatherEntity.DataEntity> {

    public static class DataEntity {
    }
}
