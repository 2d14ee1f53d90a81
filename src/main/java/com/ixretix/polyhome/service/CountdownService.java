package com.ixretix.polyhome.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.polyhome.entity.event.CountdownEvent;

/**
 * The wait before another verification code may be asked for: counts down from 60 once a second,
 * posting a CountdownEvent each tick (0 at the end), and keeps counting while screens come and go.
 */
public class CountdownService extends Service {

    private static final int SECONDS = 60;

    private static int sCurrCount;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            sCurrCount--;
            RxBus.INSTANCE.send(new CountdownEvent(sCurrCount));
            if (sCurrCount > 0) {
                Utils.mainHandler.postDelayed(this, 1000);
            } else {
                stopSelf();
            }
        }
    };

    public static boolean isCountingDown() {
        return sCurrCount > 0;
    }

    public static int getCurrCount() {
        return sCurrCount;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!isCountingDown()) {
            sCurrCount = SECONDS;
            RxBus.INSTANCE.send(new CountdownEvent(sCurrCount));
            Utils.mainHandler.postDelayed(mTick, 1000);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Utils.mainHandler.removeCallbacks(mTick);
        sCurrCount = 0;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
