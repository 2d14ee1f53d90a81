/*
 * Drives page 1 of a dongle screen, listening on the shared RxBus for app events and TCP replies
 * decoded from JSON. A RefreshHostDataEvent for page 1 either asks the model for the
 * individualization-net router devices or, when the submit button was pressed, commits the
 * adapter's chosen entity straight away, with no battery check. The list reply goes to the view as
 * is, with no cache. The same handler also reports offline-access results for AddControlDevCmd
 * replies.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.InNetEntity;
import com.ixretix.polyhome.entity.event.ChangeDongleEvent;
import com.ixretix.polyhome.entity.event.NetNumberEvent;
import com.ixretix.polyhome.entity.event.RefreshHostDataEvent;
import com.ixretix.polyhome.entity.tcp_udp.GetIndividualizationNetRouterDevicesEntity;
import com.ixretix.polyhome.mvp.m.DongleToxxFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.DongleToxxFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;

import java.util.ArrayList;

import rx.Subscription;

public class DongleToxxFragmentPresenter extends AppBaseFragmentPresenter<DongleToxxFragment> {
    private DongleToxxFragmentModel mModel;
    /**
     * One field per bus registration, so each register method can drop its earlier subscription
     * first.
     */
    private Subscription mSubs1;
    private Subscription mSubs2;
    private Subscription mSubs3;
    private int mCurrentPage;
    private boolean isClickButton;
    /**
     * Starts as "" and is replaced by each NetNumberEvent; nothing in this file reads it back.
     */
    private String netNum;

    public DongleToxxFragmentPresenter() {
        mModel = new DongleToxxFragmentModel(this);
        netNum = "";
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Passed to onDataReceive: false for the first non-empty list, true after it.
     */
    private boolean isFirstRefresh = false;

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // Three separate subscriptions receive every bus item, and each one filters for its own
        // events or replies.
        getActivityMessage();
        getIndividualizationNetRouterDevices_Receive();
        ChangeDevicesToAppointAttr_Receive();
    }

    private void getActivityMessage() {
        // Unsubscribing first stops repeated view initialisation from registering the handler
        // twice.
        RxUtils.unsubscribeIfNotNull(mSubs1);
        addSubscription(mSubs1 = RxBus.INSTANCE.asObservable()
                .subscribe(o -> {
                    if (o instanceof RefreshHostDataEvent) {
                        RefreshHostDataEvent event = (RefreshHostDataEvent) o;
                        mCurrentPage = event.getCurrentPage();
                        isClickButton = event.isClickButton();
                        // Page 1 is this presenter's page; a refresh without a button press
                        // reloads the list from the model.
                        if (1 == mCurrentPage && !isClickButton) {
                            getView().showLoading();
                            mModel.GetIndividualizationNetRouterDevices();
                        } else if (1 == mCurrentPage && isClickButton) {
                            // The commit is sent only while the adapter exists; otherwise the
                            // event is ignored and no loading indicator is shown.
                            if (getView().getAdapter() != null) {
                                getView().showLoading();
                                mModel.ChangeDevicesToAppointAttr(getView().getAdapter().getChooseDataEntity());
                            }
                        } else {
                            // Events for other pages only clear the loading indicator.
                            getView().dismissLoading();
                        }
                    } else if (o instanceof NetNumberEvent) {
                        NetNumberEvent event = (NetNumberEvent) o;
                        netNum = event.getNetNumber();
                    } else if (o instanceof ChangeDongleEvent) {
                        ChangeDongleEvent event = (ChangeDongleEvent) o;
                        int page = event.getPage();
                        // Switching the dongle on page 1 empties the list, passing false as the
                        // refresh flag.
                        if (1 == page && getView().getAdapter() != null)
                            getView().onDataReceive(new ArrayList<>(), false);

                    }

                }));
    }

    private void getIndividualizationNetRouterDevices_Receive() {
        RxUtils.unsubscribeIfNotNull(mSubs2);
        addSubscription(mSubs2 = RxBus.INSTANCE.asObservable()
                .subscribe(new TcpClientSubscribe() {
                    @Override
                    public void onTcpDataReceived(String name, int port, String data) {
                        GetIndividualizationNetRouterDevicesEntity entity = GsonUtils.fromJson(data,
                                GetIndividualizationNetRouterDevicesEntity.class);
                        // The payload is parsed a second time as InNetEntity to get the device
                        // name for the hint; this branch returns without dismissing the loading
                        // indicator, and a message other than the two shown displays nothing.
                        if ("AddControlDevCmd".equals(entity.getMethod())) {
                            InNetEntity inNetEntity = GsonUtils.fromJson(data, InNetEntity.class);
                            if ("OfflineAccessSuccess".equalsIgnoreCase(entity.getMsg())) {
                                getView().showHint(inNetEntity.getData().getName()+getView().getString(R.string.innet_10s));
                            } else if ("OfflineAccessFail".equalsIgnoreCase(entity.getMsg())) {
                                getView().showHint(inNetEntity.getData().getName()+ getView().getString(R.string.innet_10s_1));
                            }
                            return;
                        }
                        // A reply for any other method ends the loading indicator.
                        if (!"GetIndividualizationNetRouterDevices".equals(entity.getMethod())) {
                            getView().dismissLoading();
                            return;
                        }
                        // The no-router message is checked before the payload, so the list is
                        // emptied and a toast is shown even if data is present.
                        if ("IndividualizationNetHasNoRouterDevice".equals(entity.getMsg())) {
                            ToastUtils.show(getView().getString(R.string.change_dongle_hint3));
                            getView().onDataReceive(new ArrayList<>(), false);
                            getView().dismissLoading();
                            return;
                        }

                        // The reply's list is handed straight to the view; isFirstRefresh becomes
                        // true only after a non-empty list has been delivered.
                        if (entity != null && entity.getData() != null && entity.getData().getList() != null && entity.getData().getList().size() != 0) {
                            getView().onDataReceive(entity.getData().getList(), isFirstRefresh);
                            getView().dismissLoading();
                            isFirstRefresh = true;
                        } else {
                            getView().dismissLoading();
                        }
                    }
                }));
    }

    private void ChangeDevicesToAppointAttr_Receive() {
        RxUtils.unsubscribeIfNotNull(mSubs3);
        addSubscription(mSubs3 = RxBus.INSTANCE.asObservable()
                .subscribe(new TcpClientSubscribe() {
                    @Override
                    public void onTcpDataReceived(String name, int port, String data) {
                        GetIndividualizationNetRouterDevicesEntity entity = GsonUtils.fromJson(data, GetIndividualizationNetRouterDevicesEntity.class);
                        // Both the method and the success message must match; any other commit
                        // reply just ends the loading indicator.
                        if (!"ChangeDevicesToAppointAttr".equals(entity.getMethod()) ||
                                !"ChangeDevicesToAppointAttrSuccess".equals(entity.getMsg())) {
                            getView().dismissLoading();
                            return;
                        }
                        if (entity != null && entity.getData() != null && entity.getData().getList() != null && entity.getData().getList().size() != 0) {
                            // Only a non-empty list in a success reply reaches
                            // onCommitDataReceive; otherwise only the loading indicator is
                            // dismissed.
                            getView().onCommitDataReceive(entity.getData().getList());
                            getView().dismissLoading();
                        } else {
                            getView().dismissLoading();
                        }
                    }

                }));
    }

}
