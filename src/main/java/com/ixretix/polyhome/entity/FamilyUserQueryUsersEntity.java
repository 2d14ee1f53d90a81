package com.ixretix.polyhome.entity;

public class FamilyUserQueryUsersEntity extends BaseEntity<FamilyUserQueryUsersEntity.DataEntity> {

    public static class DataEntity {

        public static class UsersEntity {
        }
    }
}
