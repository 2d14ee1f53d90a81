package com.ixretix.polyhome.entity;

public class DiscoverEntity extends BaseEntity<DiscoverEntity.DataEntity> {

    public static class DataEntity {

        public static class DiscoveriesEntity {
        }
    }
}
