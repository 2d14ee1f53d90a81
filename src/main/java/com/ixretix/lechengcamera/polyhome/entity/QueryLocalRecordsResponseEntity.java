/*
 * Gson target of a queryLocalRecords reply. DataEntity wraps the page's list, and each
 * RecordsEntity carries one recording's id, begin and end times and type as strings, exactly as
 * the reply gives them.
 */
package com.ixretix.lechengcamera.polyhome.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the records stored on the device's SD card; times are "yyyy-MM-dd HH:mm:ss".
 */
public class QueryLocalRecordsResponseEntity extends BaseResponseEntity<QueryLocalRecordsResponseEntity.DataEntity> {

    public static class DataEntity {
        /**
         * Gson leaves this null, not empty, when the reply's data has no records field, so test
         * for null before iterating.
         */
        private List<RecordsEntity> records;

        public List<RecordsEntity> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsEntity> records) {
            this.records = records;
        }

        /**
         * Serializable works here because every field is a String, which is itself serializable.
         */
        public static class RecordsEntity implements Serializable {
            private String recordId;
            /**
             * Both times stay text; parse them with the pattern above before comparing or sorting
             * records.
             */
            private String beginTime;
            private String endTime;
            private String type;

            public String getRecordId() {
                return recordId;
            }

            public void setRecordId(String recordId) {
                this.recordId = recordId;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
