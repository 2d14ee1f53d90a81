/*
 * Counts activity starts minus stops through Application lifecycle callbacks; the other callbacks
 * do nothing.
 */
package com.ixretix.polyhome.system;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's started activities: the app is in the foreground while the count is above 0.
 */
public class ForegroundDetector implements Application.ActivityLifecycleCallbacks {

    public static int sForegroundCount = 0;

    /**
     * An activity opening another starts the new one before the old one stops, so the count goes
     * 1, 2, 1 and never 0.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        sForegroundCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Keeps the count non-negative if a stop's start was never counted.
        if (sForegroundCount > 0) {
            sForegroundCount--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
