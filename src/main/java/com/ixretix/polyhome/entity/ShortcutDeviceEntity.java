/*
 * Carries a single scene_device string as the data type given to BaseEntity, with a toString that
 * prints it for logging.
 */
package com.ixretix.polyhome.entity;

public class ShortcutDeviceEntity extends BaseEntity<ShortcutDeviceEntity.DataEntity> {
    public static class DataEntity {
        private String scene_device;

        public String getScene_device() {
            return scene_device;
        }

        public void setScene_device(String scene_device) {
            this.scene_device = scene_device;
        }

        @Override
        public String toString() {
            // The value is not quoted, so an unset field prints as DataEntity{scene_device=null}.
            return "DataEntity{" +
                    "scene_device=" + scene_device +
                    '}';
        }
    }
}
