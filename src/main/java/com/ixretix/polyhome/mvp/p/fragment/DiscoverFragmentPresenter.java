/*
 * Drives the discover screen: a paged discover list plus the weather for the user's city. Location
 * permission is requested when data is initialised, and the list is refreshed from page 1 once the
 * view is ready. The model holds the current page and the accumulated list, and each fetch cancels
 * its own previous request before starting. Load-more failures are reported differently on page 1
 * than on later pages.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.polyhome.entity.DiscoverEntity;
import com.ixretix.polyhome.entity.tcp_udp.WeatherEntity;
import com.ixretix.polyhome.mvp.m.DiscoverFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.DiscoverFragment;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class DiscoverFragmentPresenter extends AppBaseFragmentPresenter<DiscoverFragment> {

    private Subscription mDiscoverSubs;
    private Subscription mDiscoverSubs1;
    /**
     * Holds the current page number and the merged discover list that the view receives in full.
     */
    private DiscoverFragmentModel mModel = new DiscoverFragmentModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {
        requestPermission();
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        refreshData();
    }

    public void fetchDiscoverList() {
        getView().showLoading();
        // Only the latest list request may reach the view; completion or error always stops the
        // refresh and dismisses loading.
        RxUtils.unsubscribeIfNotNull(mDiscoverSubs);
        addSubscription(mDiscoverSubs = mModel.fetchDiscoverList()
                .subscribe(new Subscriber<DiscoverEntity>() {
                    @Override
                    public void onCompleted() {
                        getView().dismissLoading();
                        getView().stopRefresh("");
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showError(e);
                        loadMoreError();
                        getView().stopRefresh("");
                        getView().dismissLoading();
                    }

                    @Override
                    public void onNext(DiscoverEntity entity) {
                        if (!processNetworkResult(entity)) {
                            loadMoreError();
                            return;
                        }
                        // On page 1 with a non-empty answer, hasMore is first set to true, then
                        // replaced by the model's own verdict. The empty view appears only when
                        // page 1 reports no more data.
                        if (mModel.getCurrentPage() == 1 && entity.getData()
                                .getDiscoveries()
                                .size() != 0)
                            getView().setHasMoreData(true);
                        boolean hasMoreData = mModel.hasMoreData(entity);
                        getView().setHasMoreData(hasMoreData);
                        if (!hasMoreData && mModel.getCurrentPage() == 1) {
                            getView().showEmpty();
                        }
                        // The answer is merged into the model first, then the whole accumulated
                        // list is handed to the view.
                        mModel.updateDiscoverData(entity);
                        getView().onDiscoverDataReceive(mModel.getDiscoverDataList());
                    }
                }));

    }

    /**
     * Weather data is not paged: its answer is shown whatever page the list has reached by then.
     */
    public void fetchWeatherData() {
        RxUtils.unsubscribeIfNotNull(mDiscoverSubs1);
        addSubscription(mDiscoverSubs1 = mModel.fetchWeatherData()
                .subscribe(new Subscriber<WeatherEntity>() {
                    @Override
                    public void onCompleted() {
                        getView().dismissLoading();
                        getView().stopRefresh("");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Weather failures are not passed to showError; they only reset the
                        // load-more state and the refresh indicators.
                        loadMoreError();
                        getView().stopRefresh("");
                        getView().dismissLoading();
                    }

                    @Override
                    public void onNext(WeatherEntity entity) {
                        if (!processNetworkResult(entity)) {
                            loadMoreError();
                            return;
                        }
                        if (entity.getData() != null) {
                            getView().setWeatherDatas(entity.getData());
                        }
                    }
                }));
    }

    private void loadMoreError() {
        // Page 1 ends load-more quietly, while a later page shows a retry state. For example, a
        // failure on page 3 calls showLoadMoreFail.
        if (mModel.getCurrentPage() != 1) {
            getView().showLoadMoreFail();
        } else {
            getView().loadMoreComplete();
        }
    }

    public void refreshData() {
        // The page goes back to 1 before the fetch so the list is treated as a first page.
        mModel.setCurrentPage(1);
        fetchDiscoverList();
    }

    public void fetchLocation(String location) {
        // The city comes from the location and its weather is fetched; then the list is re-fetched
        // at the current page without resetting it.
        mModel.getCityName(location);
        fetchWeatherData();
        fetchDiscoverList();
    }

    private void requestPermission() {

        // From Jelly Bean up both fine and coarse location are requested; below it only fine
        // location is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            addSubscription(RxPermissions.getInstance(getView().getActivity())
                    .request(Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (!aBoolean) {
                                //提示权限请求
                                getView().showError(null);
                            }

                        }
                    }));
        } else {
            addSubscription(RxPermissions.getInstance(getView().getActivity())
                    .request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (Boolean.valueOf(false)) {
                                //提示权限请求
                                getView().showError(null);
                            }

                        }
                    }));
        }
    }

}
