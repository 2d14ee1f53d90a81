package com.ixretix.lib2.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.ixretix.corelib.utils.Utils;

import rx.Observable;
import rx.subscriptions.Subscriptions;

/**
 * Connectivity changes as a stream: each subscriber gets one item at once (the state now) and one
 * for every later change; the item is the time of the change. Subscribers read the state
 * themselves.
 */
public class NetworkManager {

    private static final NetworkManager INSTANCE = new NetworkManager();

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("deprecation")
    public Observable<Long> networkChanges() {
        return Observable.create(subscriber -> {
            Context context = Utils.appContext;
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    // The sticky broadcast at registration repeats the state sent below.
                    if (!isInitialStickyBroadcast()) {
                        subscriber.onNext(System.currentTimeMillis());
                    }
                }
            };
            subscriber.onNext(System.currentTimeMillis());
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            subscriber.add(Subscriptions.create(() -> context.unregisterReceiver(receiver)));
        });
    }
}
