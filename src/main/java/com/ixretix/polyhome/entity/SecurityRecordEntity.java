package com.ixretix.polyhome.entity;

public class SecurityRecordEntity extends BaseEntity<SecurityRecordEntity.DataEntity> {

    public static class DataEntity {

        public static class SecurityInfosEntity {
        }
    }
}
