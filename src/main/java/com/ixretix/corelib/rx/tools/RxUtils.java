/*
 * Ends a subscription only if it is non-null and still active; otherwise nothing happens.
 */
package com.ixretix.corelib.rx.tools;

import rx.Subscription;

public class RxUtils {

    public static void unsubscribeIfNotNull(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

}
