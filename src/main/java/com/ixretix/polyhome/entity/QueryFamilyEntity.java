package com.ixretix.polyhome.entity;

public class QueryFamilyEntity extends BaseEntity<QueryFamilyEntity.DataEntity> {

    public static class DataEntity {
    }
}
