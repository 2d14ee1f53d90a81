/*
 * Carries the family's id and new name after a rename; DataEntity has getters but no setters.
 */
package com.ixretix.polyhome.entity;

/** Reply to updateFamily: the renamed family. */
public class UpdateFamilyEntity extends BaseEntity<UpdateFamilyEntity.DataEntity> {

    public static class DataEntity {

        /**
         * int, so it reads 0 when absent.
         */
        private int id;
        private String family_name;

        public int getId() {
            return id;
        }

        public String getFamily_name() {
            return family_name;
        }
    }
}
