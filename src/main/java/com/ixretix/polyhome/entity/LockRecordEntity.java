package com.ixretix.polyhome.entity;

public class LockRecordEntity extends BaseEntity<LockRecordEntity.DataEntity> {

    public static class DataEntity {

        public static class LockInfosEntity {
        }
    }
}
