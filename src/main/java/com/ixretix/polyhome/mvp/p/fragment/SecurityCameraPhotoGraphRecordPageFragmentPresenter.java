/*
 * Presenter for the camera snapshot record page. It loads records one page at a time through the
 * model and passes the growing list to the fragment. It also opens a display screen when a record
 * item event arrives on the RxBus. A refresh resets the model to page 1 before fetching. The page
 * number kept in the model decides whether the empty view, the end-of-list state or a load-more
 * failure is shown.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.polyhome.entity.SecurityCameraPhotoGraphRecordEntity;
import com.ixretix.polyhome.entity.event.CameraPhotoGraphItemRecordEvent;
import com.ixretix.polyhome.mvp.m.SecurityCameraPhotoGraphRecordPageFragmentModel;
import com.ixretix.polyhome.mvp.v.activity.CameraPhotoGraphRecordShowActivity;
import com.ixretix.polyhome.mvp.v.fragment.SecurityCameraPhotoGraphRecordPageFragment;

import rx.Subscriber;
import rx.Subscription;

public class SecurityCameraPhotoGraphRecordPageFragmentPresenter extends AppBaseFragmentPresenter<SecurityCameraPhotoGraphRecordPageFragment> {
    /**
     * The model keeps the current page number and the accumulated record list that the view is
     * given.
     */
    private SecurityCameraPhotoGraphRecordPageFragmentModel mModel = new SecurityCameraPhotoGraphRecordPageFragmentModel(this);
    private Subscription mSecurityCameraSubs;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Bus events of any other type are ignored; a CameraPhotoGraphItemRecordEvent opens the
        // display screen for the URL it carries.
        addSubscription(
                RxBus.INSTANCE.asObservable().subscribe(s -> {
                    if (s instanceof CameraPhotoGraphItemRecordEvent) {
                        CameraPhotoGraphItemRecordEvent event = (CameraPhotoGraphItemRecordEvent) s;
                        jumpToWeb(event.getUrl());
                    }
                })
        );
    }

    private static final String URL = "url";

    /**
     * Puts the URL in a Bundle under the "url" key and starts CameraPhotoGraphRecordShowActivity
     * from the fragment's host activity.
     */
    private void jumpToWeb(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        new AcHelper.Builder(getView().getActivity())
                .target(CameraPhotoGraphRecordShowActivity.class)
                .extra(bundle)
                .start();
    }


    @Override
    public void onViewInited(Bundle savedInstanceState) {
        refreshData();
    }

    public void fetchSecurityData() {
        // The previous request's subscription is released before the field is replaced, so an
        // older response does not arrive alongside the new one.
        RxUtils.unsubscribeIfNotNull(mSecurityCameraSubs);
        addSubscription(mSecurityCameraSubs = mModel.fetchSecurityRecordInfo()
                .subscribe(new Subscriber<SecurityCameraPhotoGraphRecordEntity>() {
                    @Override
                    public void onCompleted() {
                        getView().stopRefresh("");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava an error ends the stream without onCompleted, so the refresh
                        // indicator must be stopped here too.
                        getView().showError(e);
                        loadMoreError();
                        getView().stopRefresh("");

                    }

                    @Override
                    public void onNext(SecurityCameraPhotoGraphRecordEntity s) {
                        // A response rejected by processNetworkResult is handled like a failed
                        // page.
                        if (!processNetworkResult(s)) {
                            loadMoreError();
                            return;
                        } else {
                            if (mModel.getCurrentPage() == 1 && (s.getData().getScreenshots().size() != 0)) {
                                getView().setHasMoreData(true);
                            }
                            boolean hasMoreData = mModel.hasMoreData(s);
                            getView().setHasMoreData(hasMoreData);
                            // The empty view appears only when page 1 reports no more data; on a
                            // later page, for example page 3, the list already shown stays as it
                            // is.
                            if (!hasMoreData && mModel.getCurrentPage() == 1) {
                                getView().showEmpty();
                            }
                            // The model merges this response before the list is read, so the view
                            // receives all records loaded so far, not just this page.
                            mModel.updateSecurityData(s);
                            getView().onRecordDataReceive(mModel.getSecurityDataList());
                        }
                    }
                }));
    }

    private void loadMoreError() {
        // A failure while loading a later page, such as page 2, shows the load-more failure; on
        // page 1 the load-more state is simply ended.
        if (mModel.getCurrentPage() != 1) {
            getView().showLoadMoreFail();
        } else {
            getView().loadMoreComplete();
        }
    }

    public void refreshData() {
        // Resetting to page 1 makes the next response count as a first page for the empty-view and
        // error checks.
        mModel.setCurrentPage(1);
        fetchSecurityData();
    }
}
