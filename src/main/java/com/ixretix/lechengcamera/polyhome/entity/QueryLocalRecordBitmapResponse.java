package com.ixretix.lechengcamera.polyhome.entity;

public class QueryLocalRecordBitmapResponse extends BaseResponseEntity<QueryLocalRecordBitmapResponse.DataEntity> {

    public static class DataEntity {
        /**
         * One character a day of the month, "1" where the day has records, e.g. "0110...".
         */
        private String bitmap;

        public String getBitmap() {
            return bitmap;
        }

        public void setBitmap(String bitmap) {
            this.bitmap = bitmap;
        }
    }
}
