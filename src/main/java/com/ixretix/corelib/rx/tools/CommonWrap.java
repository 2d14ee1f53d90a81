package com.ixretix.corelib.rx.tools;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The transformer every request is composed with: the work runs on the io pool, results and
 * errors arrive on the main thread; a failed request reaches the subscriber's onError as it is.
 */
public class CommonWrap {

    public static <T> Observable.Transformer<T, T> wrap() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
