package com.ixretix.corelib.rx.tools;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The app's event bus: every event sent reaches every subscriber of asObservable(), which filters
 * by type itself.
 */
public enum RxBus {

    INSTANCE;

    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());

    public void send(Object event) {
        mBus.onNext(event);
    }

    public Observable<Object> asObservable() {
        return mBus;
    }

}
