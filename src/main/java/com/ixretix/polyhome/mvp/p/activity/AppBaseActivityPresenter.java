/*
 * Base presenter for the app's activities. It keeps the Rx subscriptions, starts the TCP and push
 * receive services on create, and turns network results into view feedback. Subscriptions added
 * through addSubscription are kept until onDestroy sets the destroyed flag and unsubscribes every
 * recorded one. processNetworkResult checks an entity with NetHelper.isSuccess, and on failure
 * reports the error through the view.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ixretix.corelib.mvp.presenter.BaseActivityPresenterImp;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.BaseEntity;
import com.ixretix.polyhome.mvp.v.activity.AppBaseActivity;
import com.ixretix.polyhome.mvp.v.activity.LoginActivity;
import com.ixretix.polyhome.mvp.v.activity.TabHomeActivity;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.service.PushReceiveService;
import com.ixretix.polyhome.service.TcpReceiveService;
import com.ixretix.polyhome.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public abstract class AppBaseActivityPresenter<T extends AppBaseActivity> extends BaseActivityPresenterImp<T> {
    private List<Subscription> mSubList = new ArrayList<>();
    private boolean mIsDestory;

    /**
     * After onDestroy the subscription is not recorded, so unsubscribing it is left to the caller;
     * the returned value is the live list itself.
     */
    public List<Subscription> addSubscription(Subscription subscription) {
        if (!mIsDestory)
            mSubList.add(subscription);
        return mSubList;
    }

    /**
     * The list is not cleared, so a second call unsubscribes the same objects again.
     */
    public void unsubscribeAll() {
        for (Subscription subscription : mSubList) {
            RxUtils.unsubscribeIfNotNull(subscription);
        }
    }

    @Override
    public void onDestroy() {
        // The flag is set before unsubscribing so the list stops growing during teardown.
        mIsDestory = true;
        unsubscribeAll();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Runs on every activity creation. Android delivers another start request to a service
        // that is already running rather than creating a second instance.
        getView().startService(new Intent(getView(), TcpReceiveService.class));
        getView().startService(new Intent(getView(), PushReceiveService.class));
    }

    public boolean processNetworkResult(BaseEntity entity) {
        return processNetworkResult(entity, true);
    }

    /**
     * Returns true only on success. A non-null failure shows "code:msg" when toast is true, so 404
     * with toast gives that hint plus the short no-data hint. A null entity calls showError(null).
     */
    public boolean processNetworkResult(BaseEntity entity, boolean toast) {
        boolean isNetworkSucc = true;
        if (!NetHelper.isSuccess(entity)) {
            isNetworkSucc = false;
            if (entity != null) {
                if (toast) {
                    getView().showHint(entity.getError_code() + ":" + entity.getError_msg());
                }
                // Code 109 logs out and opens LoginActivity, closing the current screen unless it
                // is TabHomeActivity.
                if (entity.getError_code() == 109) {
                    UserManager.INSTANCE.logout();
                    new AcHelper.Builder(getView())
                            .target(LoginActivity.class)
                            .closeCurrent(!(getView() instanceof TabHomeActivity))
                            .start();
                } else if (entity.getError_code() == 404) {
                    getView().showHintShort(getView().getString(R.string.error_no_data));
                }
            } else {
                getView().showError(null);
            }
        }
        return isNetworkSucc;
    }

    public void onDialogDismiss() {
    }
}
