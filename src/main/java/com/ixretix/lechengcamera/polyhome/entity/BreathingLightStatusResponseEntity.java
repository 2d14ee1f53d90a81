/*
 * Reply whose data holds the breathing light state as a single status string, parsed by Gson
 * through the BaseResponseEntity envelope.
 */
package com.ixretix.lechengcamera.polyhome.entity;

public class BreathingLightStatusResponseEntity extends BaseResponseEntity<BreathingLightStatusResponseEntity.DataEntity> {

    public static class DataEntity {
        /**
         * "on" or "off".
         */
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
