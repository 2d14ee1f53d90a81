package com.ixretix.polyhome.entity;

public class RoomAllQueryEntity extends BaseEntity<RoomAllQueryEntity.DataEntity> {

    public static class DataEntity {

        public static class ResultEntity {
        }
    }
}
