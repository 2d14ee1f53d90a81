/*
 * Holds a list of screenshot records as the data type given to BaseEntity, each record carrying a
 * family id, a created value, its own id and a screenshot URL. The nested ScreenshotsEntity field
 * names match the keys of the sample record below character for character, so records map onto
 * them by name.
 */
package com.ixretix.polyhome.entity;

import java.util.List;

public class SecurityCameraPhotoGraphRecordEntity extends BaseEntity<SecurityCameraPhotoGraphRecordEntity.DataEntity> {

    /**
     * screenshots : [{"family_id":1,"created":12356,"id":1,"screenshot_url":"test1store/test"},{"family_id":1,"created":12356,"id":2,"screenshot_url":"test1store/test"},{"family_id":1,"created":12356,"id":3,"screenshot_url":"test1store/test"}]
     */


    public static class DataEntity {

        /**
         * Stays null until setScreenshots is called or the field is filled, so callers should
         * check it before iterating.
         */
        private List<ScreenshotsEntity> screenshots;

        public void setScreenshots(List<ScreenshotsEntity> screenshots) {
            this.screenshots = screenshots;
        }

        public List<ScreenshotsEntity> getScreenshots() {
            return screenshots;
        }

        public static class ScreenshotsEntity {
            /**
             * family_id : 1
             * created : 12356
             * id : 1
             * screenshot_url : test1store/test
             */

            private int family_id;
            /**
             * An int like family_id and id, so a record's created value is whole-numbered; the
             * sample gives 12356.
             */
            private int created;
            private int id;
            private String screenshot_url;

            public void setFamily_id(int family_id) {
                this.family_id = family_id;
            }

            public void setCreated(int created) {
                this.created = created;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setScreenshot_url(String screenshot_url) {
                this.screenshot_url = screenshot_url;
            }

            public int getFamily_id() {
                return family_id;
            }

            public int getCreated() {
                return created;
            }

            public int getId() {
                return id;
            }

            public String getScreenshot_url() {
                return screenshot_url;
            }
        }
    }
}
