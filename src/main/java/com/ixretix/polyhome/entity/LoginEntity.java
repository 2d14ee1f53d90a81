package com.ixretix.polyhome.entity;

public class LoginEntity extends BaseEntity<LoginEntity.LoginDataEntity> {

    public static class LoginDataEntity {

        public static class FamiliesBean {
        }
    }
}
