package com.ixretix.lechengcamera.polyhome.net;

import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lechengcamera.polyhome.entity.BaseResponseEntity;

import rx.Subscriber;

/**
 * Splits LeCheng replies into accepted ones and refusals. A refusal hands on the reply's code; a
 * reply that never came (no connection, unreadable body) hands on null.
 */
public abstract class LeChengResponseSubscriber<T extends BaseResponseEntity> extends Subscriber<T> {

    public abstract void onResponseReceive(T t);

    public abstract void onResponseReceiveError(String code);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        JLog.e("LeCheng request failed: " + e);
        onResponseReceiveError(null);
    }

    @Override
    public void onNext(T t) {
        if (NetHelper.isSuccess(t)) {
            onResponseReceive(t);
        } else {
            onResponseReceiveError(t == null || t.getResult() == null ? null : t.getResult().getCode());
        }
    }
}
