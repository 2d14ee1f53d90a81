/*
 * Each subscription registers its own broadcast receiver for incoming SMS and emits to that
 * subscriber alone; unsubscribing unregisters exactly that receiver.
 */
package com.ixretix.corelib.rx.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import rx.Observable;
import rx.subscriptions.Subscriptions;

/**
 * Incoming SMS as a stream while subscribed: one Bundle per message, its text under
 * "key_message". The receiver is unregistered on unsubscribe.
 */
public class RxSmsReceiver {

    public static final String KEY_MESSAGE = "key_message";

    public static Observable<Bundle> asObservable(Context context) {
        // Registering and unregistering go through the same application context, so the receiver
        // does not hold on to a passed activity.
        final Context appContext = context.getApplicationContext();
        return Observable.create(subscriber -> {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
                    // No messages in the intent means nothing is emitted.
                    if (messages == null) return;
                    StringBuilder text = new StringBuilder();
                    // A long SMS arrives as several parts in one broadcast; their bodies are
                    // joined in order and null parts skipped, so parts "Code 12" and "3456" give
                    // "Code 123456".
                    for (SmsMessage message : messages) {
                        if (message != null && message.getMessageBody() != null) {
                            text.append(message.getMessageBody());
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString(KEY_MESSAGE, text.toString());
                    // Receivers registered this way run on the main thread, so subscribers get the
                    // Bundle there.
                    subscriber.onNext(bundle);
                }
            };
            appContext.registerReceiver(receiver, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
            subscriber.add(Subscriptions.create(() -> appContext.unregisterReceiver(receiver)));
        });
    }
}
