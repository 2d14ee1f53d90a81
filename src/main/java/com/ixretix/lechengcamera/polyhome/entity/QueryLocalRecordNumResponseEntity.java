/*
 * Gson target of a queryLocalRecordNum reply: the number of stored records between the asked begin
 * and end times.
 */
package com.ixretix.lechengcamera.polyhome.entity;

public class QueryLocalRecordNumResponseEntity extends BaseResponseEntity<QueryLocalRecordNumResponseEntity.DataEntity> {

    public static class DataEntity {
        private int recordNum;

        public int getRecordNum() {
            return recordNum;
        }

        public void setRecordNum(int recordNum) {
            this.recordNum = recordNum;
        }
    }
}
