// Stand-in for the LeCheng (Dahua) OpenSDK bean of the "checkDeviceBindOrNot" reply; only the
// fields the app reads. Filled from the LeCheng cloud reply by lechengcamera.business.Business.
package com.lechange.opensdk.api.bean;

public class CheckDeviceBindOrNot {

    public static class Response {
        public ResponseData data;
    }

    public static class ResponseData {
        public boolean isBind;
        public boolean isMine;
    }
}
