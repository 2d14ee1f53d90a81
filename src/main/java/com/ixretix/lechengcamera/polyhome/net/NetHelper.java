package com.ixretix.lechengcamera.polyhome.net;

import com.ixretix.lechengcamera.polyhome.entity.BaseResponseEntity;

public class NetHelper {

    /**
     * A LeCheng reply succeeded when it holds a result whose code is "0"; a missing reply or
     * result is a failure.
     */
    public static boolean isSuccess(BaseResponseEntity entity) {
        return entity != null && entity.getResult() != null && "0".equals(entity.getResult().getCode());
    }
}
