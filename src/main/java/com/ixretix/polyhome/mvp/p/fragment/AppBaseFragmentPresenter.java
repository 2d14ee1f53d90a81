/*
 * Shared base for fragment presenters. It collects Rx subscriptions so they are cancelled when the
 * view is destroyed, and turns failed network results into hints, a logout, or navigation.
 * Subclasses pass long-lived streams to addSubscription and check each server reply with
 * processNetworkResult, continuing only when it returns true.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import com.ixretix.corelib.mvp.presenter.BaseFragmentPresenterImp;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.BaseEntity;
import com.ixretix.polyhome.mvp.v.activity.LoginActivity;
import com.ixretix.polyhome.mvp.v.fragment.AppBaseFragment;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public abstract class AppBaseFragmentPresenter<T extends AppBaseFragment> extends BaseFragmentPresenterImp<T> {

    /**
     * The list grows for the presenter's lifetime. Nothing here removes entries; unsubscribeAll
     * only cancels them. addSubscription returns this same live list.
     */
    private List<Subscription> mSubList = new ArrayList<>();
    public List<Subscription> addSubscription(Subscription subscription) {
        mSubList.add(subscription);
        return mSubList;
    }

    public void unsubscribeAll() {
        for (Subscription subscription : mSubList) {
            RxUtils.unsubscribeIfNotNull(subscription);
        }
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView so that no registered subscription keeps delivering once
        // teardown starts.
        unsubscribeAll();
        super.onDestroyView();
    }

    public boolean processNetworkResult(BaseEntity ret) {
        // The single-argument form shows the 404 no-data hint.
        return processNetworkResult(ret, true);
    }

    public boolean processNetworkResult(BaseEntity ret, boolean showNoDataHint) {
        // Success is decided by NetHelper.isSuccess. Every other outcome triggers exactly one
        // user-visible reaction and then returns false.
        boolean success = NetHelper.isSuccess(ret);
        if (success) {
            return true;
        }

        if (ret != null) {
            // Code 109 logs the user out, opens LoginActivity, and shows the code joined to the
            // login-required text with a colon, e.g. "109:" followed by that string.
            if (ret.getError_code() == 109) {
                UserManager.INSTANCE.logout();
                new AcHelper.Builder(getView().getActivity())
                        .target(LoginActivity.class)
                        .start();
                getView().showHint(ret.getError_code() + ":" + getView().getString(R.string.function_can_be_used_after_login));
            } else if (ret.getError_code() == 404) {
                // 404 is the only case that can stay silent, which happens when showNoDataHint is
                // false.
                if (showNoDataHint) {
                    getView().showHintShort(getView().getString(R.string.error_no_data));
                }
            } else if (ret.getError_code() == 301) {
                getView().showHint(ret.getError_code() + ":" + getView().getString(R.string.family_does_not_exist));
            } else if (ret.getError_code() == 102) {
                getView().showHint(ret.getError_code() + ":" + getView().getString(R.string.register_error));
            }else {
                // Codes not listed above show the server's own error_msg after the code, as
                // "code:message".
                getView().showHint(ret.getError_code() + ":" + ret.getError_msg());
            }
        } else {
            // A null result shows the generic error view instead of a hint.
            getView().showError(null);
        }
        return false;
    }

    public void onDialogDismiss() {
    }
}
