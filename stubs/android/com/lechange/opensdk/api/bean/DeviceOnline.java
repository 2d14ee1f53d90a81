// Stand-in for the LeCheng (Dahua) OpenSDK bean of the "deviceOnline" reply; only the field the app
// reads. Filled from the LeCheng cloud reply by lechengcamera.business.Business.
package com.lechange.opensdk.api.bean;

public class DeviceOnline {

    public static class Response {
        public ResponseData data;
    }

    public static class ResponseData {
        /**
         * "1" online, "0" offline.
         */
        public String onLine;
    }
}
