/*
 * Gives callers one observable for code that needs a logged-in user: users who are already logged
 * in get an immediate event, while others are sent to LoginActivity and the caller listens on
 * RxBus instead.
 */
package com.ixretix.polyhome.utils;

import android.app.Activity;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.polyhome.mvp.v.activity.LoginActivity;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.user.event.LoginEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class LoginHelper {

    private LoginHelper() {
    }

    public static Observable<Object> processLogin(Activity context) {
        LoginEvent event = new LoginEvent(false);
        if (UserManager.INSTANCE.isLogin()) {
            event.setIsLogin(true);
            // Emits a single LoginEvent with isLogin set to true, delivered on the Android main
            // thread.
            return Observable.<Object>just(event)
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            startLoginActivity(context);
            // Subscribers get the bus stream typed as Object, so they have to check for a
            // LoginEvent themselves.
            return RxBus.INSTANCE
                    .asObservable()
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    public static void startLoginActivity(Activity context) {
        new AcHelper.Builder(context).target(LoginActivity.class).start();
    }
}
