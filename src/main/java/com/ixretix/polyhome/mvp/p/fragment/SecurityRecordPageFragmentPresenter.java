/*
 * Presenter for the security record page. It requests records one page at a time from the model
 * and shows the accumulated list in the fragment. The view's readiness triggers a refresh, which
 * resets to page 1 and fetches. The page number decides whether an empty view, the end of the list
 * or a load-more failure is shown.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.polyhome.entity.SecurityRecordEntity;
import com.ixretix.polyhome.mvp.m.SecurityRecordPageFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.SecurityRecordPageFragment;

import rx.Subscriber;
import rx.Subscription;

public class SecurityRecordPageFragmentPresenter extends AppBaseFragmentPresenter<SecurityRecordPageFragment> {
    private SecurityRecordPageFragmentModel mModel = new SecurityRecordPageFragmentModel(this);
    private Subscription mSecuritySubs;

    @Override
    public void initData(Bundle savedInstanceState) {
    }


    @Override
    public void onViewInited(Bundle savedInstanceState) {
        refreshData();
    }

    public void fetchSecurityData() {
        // Releases the subscription of any earlier request before storing the new one, so stale
        // responses are not delivered after a refresh.
        RxUtils.unsubscribeIfNotNull(mSecuritySubs);
        addSubscription(mSecuritySubs = mModel.fetchSecurityRecordInfo()
                .subscribe(new Subscriber<SecurityRecordEntity>() {
                    @Override
                    public void onCompleted() {
                        getView().stopRefresh("");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends an RxJava stream without onCompleted, so stopping the
                        // refresh here is needed too.
                        getView().showError(e);
                        loadMoreError();
                        getView().stopRefresh("");

                    }

                    @Override
                    public void onNext(SecurityRecordEntity s) {
                        // A response that processNetworkResult does not accept is handled as a
                        // page failure.
                        if (!processNetworkResult(s)) {
                            loadMoreError();
                            return;
                        } else {
                            if (mModel.getCurrentPage() == 1 && (s.getData().getSecurity_infos().size() != 0)) {
                                getView().setHasMoreData(true);
                            }
                            boolean hasMoreData = mModel.hasMoreData(s);
                            getView().setHasMoreData(hasMoreData);
                            // The empty view is used only when the first page has no more data; on
                            // later pages the records already loaded stay shown.
                            if (!hasMoreData && mModel.getCurrentPage() == 1) {
                                getView().showEmpty();
                            }
                            // Merging into the model before reading the list means the view
                            // receives all security records loaded so far.
                            mModel.updateSecurityData(s);
                            getView().onRecordDataReceive(mModel.getSecurityDataList());
                        }
                    }
                }));
    }

    private void loadMoreError() {
        // Page 1 failures just end the load-more state, while a failure on page 2 or beyond shows
        // the load-more error.
        if (mModel.getCurrentPage() != 1) {
            getView().showLoadMoreFail();
        } else {
            getView().loadMoreComplete();
        }
    }

    public void refreshData() {
        mModel.setCurrentPage(1);
        fetchSecurityData();
    }
}
