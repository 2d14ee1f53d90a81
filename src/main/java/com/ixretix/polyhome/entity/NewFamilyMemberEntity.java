/*
 * Holds the new membership row linking a user to a family.
 */
package com.ixretix.polyhome.entity;

/** Reply to newFamilyMember: the new membership. */
public class NewFamilyMemberEntity extends BaseEntity<NewFamilyMemberEntity.DataEntity> {

    public static class DataEntity {

        /**
         * The row's own id is an int, while the linked ids are text.
         */
        private int id;
        private String user_id;
        private String family_id;

        public int getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getFamily_id() {
            return family_id;
        }
    }
}
