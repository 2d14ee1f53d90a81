/*
 * Carries one scenes string as the data type given to BaseEntity; the class stores it as received
 * and never parses it.
 */
package com.ixretix.polyhome.entity;

public class ShortcutSceneEntity extends BaseEntity<ShortcutSceneEntity.DataEntity> {
    public static class DataEntity {
        private String scenes;

        public String getScenes() {
            return scenes;
        }

        public void setScenes(String scenes) {
            this.scenes = scenes;
        }
    }

}
