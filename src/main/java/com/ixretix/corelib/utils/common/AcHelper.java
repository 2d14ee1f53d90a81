/*
 * Builds an Intent from a target class and an optional Bundle, then starts it either plainly or
 * for a result, and may finish the calling activity afterwards. The static helpers read a typed
 * extra back on the receiving side and finish an activity when it is not null.
 */
package com.ixretix.corelib.utils.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starting and closing screens: new AcHelper.Builder(activity).target(X.class).extra(bundle)
 * [.requestCode(n)] [.closeCurrent(true)].start().
 */
public class AcHelper {

    /**
     * The extra stored under key in the activity's intent, or null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getExtra(Activity activity, String key) {
        // The cast to T is unchecked, so a wrong T shows up as a ClassCastException where the
        // caller stores the value, not here; a missing key yields null.
        Intent intent = activity.getIntent();
        if (intent == null || intent.getExtras() == null) {
            return null;
        }
        return (T) intent.getExtras().get(key);
    }

    public static void finish(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    public static class Builder {

        private final Activity mActivity;
        private Class<? extends Activity> mTarget;
        private Bundle mExtra;
        /**
         * -1 means no result is wanted; any value from 0 up, 0 included, makes start() use
         * startActivityForResult.
         */
        private int mRequestCode = -1;
        private boolean mCloseCurrent;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder target(Class<? extends Activity> target) {
            mTarget = target;
            return this;
        }

        public Builder extra(Bundle extra) {
            mExtra = extra;
            return this;
        }

        /**
         * The target is started for a result that comes back under this code.
         */
        public Builder requestCode(int requestCode) {
            mRequestCode = requestCode;
            return this;
        }

        /**
         * The current activity finishes once the target is started.
         */
        public Builder closeCurrent(boolean closeCurrent) {
            mCloseCurrent = closeCurrent;
            return this;
        }

        public void start() {
            Intent intent = new Intent(mActivity, mTarget);
            if (mExtra != null) {
                intent.putExtras(mExtra);
            }
            if (mRequestCode >= 0) {
                mActivity.startActivityForResult(intent, mRequestCode);
            } else {
                mActivity.startActivity(intent);
            }
            // Finishing comes after the start call, so the new activity is launched from the
            // current one while it is still alive.
            if (mCloseCurrent) {
                mActivity.finish();
            }
        }
    }
}
