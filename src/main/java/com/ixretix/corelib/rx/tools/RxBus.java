package com.ixretix.corelib.rx.tools;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The app's event bus: every event sent reaches every subscriber of asObservable(), which filters
 * by type itself. Events wait for a subscriber that observes them on another thread (a burst of
 * gateway replies before the main thread runs), so none is lost and no subscription ends.
 */
public enum RxBus {

    INSTANCE;

    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());

    public void send(Object event) {
        mBus.onNext(event);
    }

    public Observable<Object> asObservable() {
        return mBus.onBackpressureBuffer();
    }

}
