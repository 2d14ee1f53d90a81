package com.ixretix.lechengcamera.polyhome.entity;

public class RecoverSDCardResponseEntity extends BaseResponseEntity<RecoverSDCardResponseEntity.DataEntity> {

    public static class DataEntity {
        /**
         * State of the SD-card format the device started, e.g. "start-recover".
         */
        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
