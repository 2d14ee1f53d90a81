/*
 * Holds the reply that names the user and family this device was set up for. Both beans are
 * read-only; absent keys leave fields null or 0.
 */
package com.ixretix.polyhome.entity;

/** Reply to getFamily_Bplugin: the user and family this device was set up for. */
public class BpluginBtoCEntity extends BaseEntity<BpluginBtoCEntity.DataEntity> {

    public static class DataEntity {

        /**
         * Null when the reply lacks a user object; likewise family.
         */
        private UserEntity user;
        private FamilyEntity family;

        public UserEntity getUser() {
            return user;
        }

        public FamilyEntity getFamily() {
            return family;
        }

        public static class UserEntity {

            private int id;
            private String username;
            /**
             * The user's session ticket as returned; LoginEntity carries a ticket too.
             */
            private String ticket;
            private String mobile;

            public int getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getTicket() {
                return ticket;
            }

            public String getMobile() {
                return mobile;
            }
        }

        public static class FamilyEntity {

            private int id;
            private String family_name;
            /**
             * Kept as text, not a boolean, so callers compare string values.
             */
            private String has_binding;
            /**
             * Text id of the managing user, while user id is an int.
             */
            private String manager_id;
            /**
             * Gateway address as text; QueryFamilyEntity returns an ip for the family too.
             */
            private String ip;

            public int getId() {
                return id;
            }

            public String getFamily_name() {
                return family_name;
            }

            public String getHas_binding() {
                return has_binding;
            }

            public String getManager_id() {
                return manager_id;
            }

            public String getIp() {
                return ip;
            }
        }
    }
}
