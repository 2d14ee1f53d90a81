/*
 * Data payload of a BaseEntity cloud reply: a numeric family id plus device and scene lists. Both
 * lists arrive as single strings and are stored without parsing.
 */
package com.ixretix.polyhome.entity;

public class CloudGetDataEntity extends BaseEntity<CloudGetDataEntity.DataEntity> {

    public static class DataEntity {

        //"family_id": 22,
        //"device_list": "'fea6b35d s s s d 1 2','a7567acc Test_Musci2 s s d 2 1'",
        //        "scene_list": "2 '测试' '火' '生活' 1 1"

        private int family_id;
        /**
         * Per the example above, quoted space-separated entries joined by commas. Splitting is
         * left to callers.
         */
        private String device_list;
        private String scene_list;


        public void setFamily_id(int family_id) {
            this.family_id = family_id;
        }

        public void setDevice_list(String device_list) {
            this.device_list = device_list;
        }

        public void setScene_list(String scene_list) {
            this.scene_list = scene_list;
        }

        public int getFamily_id() {
            return family_id;
        }

        public String getDevice_list() {
            return device_list;
        }

        public String getScene_list() {
            return scene_list;
        }
    }
}
