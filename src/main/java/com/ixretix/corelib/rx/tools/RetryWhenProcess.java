package com.ixretix.corelib.rx.tools;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * For retryWhen: resubscribes after a delay of mDelaySeconds, at most mMaxRetries times; the error
 * after that goes on to the subscriber.
 */
public class RetryWhenProcess implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private final long mDelaySeconds;
    private final int mMaxRetries;

    public RetryWhenProcess(long delaySeconds, int maxRetries) {
        mDelaySeconds = delaySeconds;
        mMaxRetries = maxRetries;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        final int[] retries = {0};
        return errors.flatMap(throwable -> {
            if (++retries[0] <= mMaxRetries) {
                return Observable.timer(mDelaySeconds, TimeUnit.SECONDS);
            }
            return Observable.<Long>error(throwable);
        });
    }

}
