/*
 * Holds one page of security records from the cloud: DataEntity wraps the security_infos list, and
 * each SecurityInfosEntity is one record. Only name, state and time have getters; id, family_id,
 * types and created_at have setters but cannot be read back through this class.
 */
package com.ixretix.polyhome.entity;

import java.util.List;

/** Reply to securityRecordInfos: one page of security records. */
public class SecurityRecordEntity extends BaseEntity<SecurityRecordEntity.DataEntity> {

    public static class DataEntity {

        /**
         * Stays null until set, so callers cannot tell an empty page from a missing list without a
         * null check.
         */
        private List<SecurityInfosEntity> security_infos;

        public List<SecurityInfosEntity> getSecurity_infos() {
            return security_infos;
        }

        public void setSecurity_infos(List<SecurityInfosEntity> security_infos) {
            this.security_infos = security_infos;
        }

        public static class SecurityInfosEntity {

            /**
             * id and family_id are ints, so they read 0 when never set.
             */
            private int id;
            private int family_id;
            private String name;
            private String state;
            /**
             * time and created_at are kept as raw text; nothing in this class parses them.
             */
            private String time;
            private String types;
            private String created_at;

            public void setId(int id) {
                this.id = id;
            }

            public void setFamily_id(int family_id) {
                this.family_id = family_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getState() {
                return state;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setTypes(String types) {
                this.types = types;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }
        }
    }
}
