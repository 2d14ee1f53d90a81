/*
 * Reply of the frame-reverse status call, whose data holds one direction string telling whether
 * the picture is shown normal or reversed.
 */
package com.ixretix.lechengcamera.polyhome.entity;

public class FrameReverseStatusResponseEntity extends BaseResponseEntity<FrameReverseStatusResponseEntity.DataEntity> {

    public static class DataEntity {
        /**
         * "normal" or "reverse".
         */
        private String direction;

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }
    }
}
