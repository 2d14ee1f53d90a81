package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.system.AppUtils;
import com.ixretix.polyhome.entity.UpdateAPKEntity;
import com.ixretix.polyhome.mvp.m.SplashActivityModle;
import com.ixretix.polyhome.mvp.v.activity.LoginActivity;
import com.ixretix.polyhome.mvp.v.activity.SplashActivity;
import com.ixretix.polyhome.mvp.v.activity.TabHomeActivity;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.user.UserManager;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The launcher's presenter: checks for a newer app version, offers it, and goes on to the home
 * screen when a user is logged in, else to the login screen. The splash stays at least
 * SPLASH_TIME; an update check that fails or takes longer than UPDATE_TIMEOUT is given up.
 */
public class SplashActivityPresenter extends AppBaseActivityPresenter<SplashActivity> {

    static final long SPLASH_TIME = 1000;
    static final long UPDATE_TIMEOUT = 3000;

    private SplashActivityModle mModel = new SplashActivityModle(this);
    private long mStartTime;
    private boolean mGone;

    @Override
    public void initData(Bundle savedInstanceState) {
        mStartTime = System.currentTimeMillis();
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        addSubscription(mModel.fetchApkInfor()
                .timeout(UPDATE_TIMEOUT, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateAPKEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        JLog.e("update check failed: " + e);
                        goNext();
                    }

                    @Override
                    public void onNext(UpdateAPKEntity entity) {
                        String[] update = newerVersion(entity);
                        if (update != null && hasView()) {
                            getView().showUpdateDialog(Integer.parseInt(update[0]), update[1]);
                        } else {
                            goNext();
                        }
                    }
                }));
    }

    /**
     * The newer version offered by the answer as {version, url}, or null when there is none: a
     * failed answer, no result, no url, or a version not above the installed one.
     */
    static String[] newerVersion(UpdateAPKEntity entity) {
        if (!NetHelper.isSuccess(entity) || entity.getData() == null || entity.getData().getResult() == null
                || entity.getData().getResult().isEmpty()) {
            return null;
        }
        UpdateAPKEntity.DataEntity.ResultEntity result = entity.getData().getResult().get(0);
        int version;
        try {
            version = Integer.parseInt(result.getVersion());
        } catch (NumberFormatException e) {
            return null;
        }
        if (version <= AppUtils.getVersionCode() || result.getUrl() == null) {
            return null;
        }
        return new String[]{String.valueOf(version), result.getUrl()};
    }

    /**
     * Opens the home screen (logged in) or the login screen once the splash has shown long
     * enough, and closes the splash. Runs once.
     */
    public void goNext() {
        if (mGone || !hasView()) {
            return;
        }
        mGone = true;
        long wait = Math.max(0, SPLASH_TIME - (System.currentTimeMillis() - mStartTime));
        addSubscription(Observable.timer(wait, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (hasView() && !getView().isFinishing()) {
                        new AcHelper.Builder(getView())
                                .target(UserManager.INSTANCE.isLogin() ? TabHomeActivity.class : LoginActivity.class)
                                .closeCurrent(true)
                                .start();
                    }
                }));
    }

    /**
     * The user left the splash: nothing is opened after it.
     */
    public void cancel() {
        mGone = true;
        unsubscribeAll();
    }
}
