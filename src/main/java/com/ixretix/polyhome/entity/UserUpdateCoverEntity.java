/*
 * Carries a cover path string, shaped like the path/to/cover sample below, as the data type given
 * to BaseEntity.
 */
package com.ixretix.polyhome.entity;

public class UserUpdateCoverEntity extends BaseEntity<UserUpdateCoverEntity.DataEntity> {
    public static class DataEntity {
        /**
         * cover : path/to/cover
         */
        private String cover;

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCover() {
            return cover;
        }
    }
}
