/*
 * Turns a JPush custom message into an event on the app-wide RxBus. The message text must equal
 * one of the two constants exactly, and each match posts a fresh event object. A message that
 * matches neither is logged and nothing else happens.
 */
package com.ixretix.polyhome.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.jpush.entity.event.UpdateFamilyEvent;
import com.ixretix.polyhome.jpush.entity.event.UpdateRoomEvent;

/**
 * Receives JPush custom messages. The message names what the server changed: "UpdateFamily" or
 * "UpdateRoom"; PushReceiveService then loads it again.
 */
public class JPushReceiver extends BroadcastReceiver {

    public static final String MESSAGE_UPDATE_FAMILY = "UpdateFamily";
    public static final String MESSAGE_UPDATE_ROOM = "UpdateRoom";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Returning here keeps other broadcast actions from being logged.
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) return;
        String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        JLog.d("JPush message: " + message);
        // Calling equals on the constant keeps a missing message extra, which is null, from
        // throwing.
        if (MESSAGE_UPDATE_FAMILY.equals(message)) {
            RxBus.INSTANCE.send(new UpdateFamilyEvent());
        } else if (MESSAGE_UPDATE_ROOM.equals(message)) {
            RxBus.INSTANCE.send(new UpdateRoomEvent());
        }
    }
}
