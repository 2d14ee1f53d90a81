/*
 * Holds a family's bound gateway and camera account details. Every field is text, including
 * has_binding, so checks compare strings; absent keys leave null.
 */
package com.ixretix.polyhome.entity;

/** Reply to queryFamilyInfo: the gateway bound to the family (device_id, ip) and the camera accounts. */
public class QueryFamilyEntity extends BaseEntity<QueryFamilyEntity.DataEntity> {

    public static class DataEntity {

        /**
         * Id of the gateway bound to the family.
         */
        private String device_id;
        /**
         * Text flag; compare as a string.
         */
        private String has_binding;
        private String ip;
        /**
         * Mobile number linked to the LeCheng camera account.
         */
        private String lc_mobile;
        private String manager_id;
        /**
         * Account name and password for the jxj cameras, returned as plain text.
         */
        private String jxj_user_name;
        private String jxj_password;

        public String getDevice_id() {
            return device_id;
        }

        public String getHas_binding() {
            return has_binding;
        }

        public String getIp() {
            return ip;
        }

        public String getLc_mobile() {
            return lc_mobile;
        }

        public String getManager_id() {
            return manager_id;
        }

        public String getJxj_user_name() {
            return jxj_user_name;
        }

        public String getJxj_password() {
            return jxj_password;
        }
    }
}
