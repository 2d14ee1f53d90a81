package com.ixretix.polyhome.entity;

//修改成员姓名实体类
public class RenameMemberEntity extends BaseEntity<RenameMemberEntity.DataEntity> {

    /** The member and his new name in the family. */
    public static class DataEntity {

        private String user_id;
        private String username;

        public String getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }
    }
}
