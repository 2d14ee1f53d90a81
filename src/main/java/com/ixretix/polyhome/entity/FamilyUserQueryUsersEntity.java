/*
 * Holds a family's members, each with a numeric id and a name.
 */
package com.ixretix.polyhome.entity;

import java.util.List;

/** Reply to familyUserQueryUsers: the members of a family. */
public class FamilyUserQueryUsersEntity extends BaseEntity<FamilyUserQueryUsersEntity.DataEntity> {

    public static class DataEntity {

        /**
         * Null when the reply has no users key.
         */
        private List<UsersEntity> users;

        public List<UsersEntity> getUsers() {
            return users;
        }

        public static class UsersEntity {

            /**
             * Numeric id, unlike the text ids in other replies.
             */
            private int id;
            private String username;

            public int getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
