package com.ixretix.polyhome.entity;

import java.util.List;

/** Reply to login, register and the account changes: the user, its ticket and its families. */
public class LoginEntity extends BaseEntity<LoginEntity.LoginDataEntity> {

    public static class LoginDataEntity {

        private String id;
        private String username;
        private String mobile;
        private String ticket;
        private String cover;
        private List<FamiliesBean> families;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTicket() {
            return ticket;
        }

        public String getCover() {
            return cover;
        }

        public List<FamiliesBean> getFamilies() {
            return families;
        }

        /** A family of the user; village_id names the residential community it belongs to. */
        public static class FamiliesBean {

            private int village_id;

            public int getVillage_id() {
                return village_id;
            }
        }
    }
}
