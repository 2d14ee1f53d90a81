/*
 * Reads and changes a dongle attribute through TCP messages delivered over RxBus. onViewInited
 * shows loading, subscribes for the GetIndividualizationDongleAttr reply and sends that request,
 * then subscribes for ChangeDongleAttr replies. sendData later shows loading and requests a change
 * for an index. Both subscribers see every TCP data event from the bus, and every branch of both
 * handlers dismisses loading, whether or not the message matches.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.entity.event.ChangeDongleEvent;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.entity.tcp_udp.GetIndividualizationDongleAttrEntity;
import com.ixretix.polyhome.mvp.m.OffLineActivityModel;
import com.ixretix.polyhome.mvp.v.activity.OffLineActivity;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;

import rx.Subscription;

public class OffLineActivityPresenter extends AppBaseActivityPresenter<OffLineActivity> {

    /**
     * Handles for the attribute-read listener and the change listener. Each is cancelled before it
     * is re-created, so a handler is never registered twice.
     */
    private Subscription mSubs1;
    private Subscription mSubs2;

    private OffLineActivityModel mModel = new OffLineActivityModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        getView().showLoading();
        stepOne();
        changeDongleAttr_Receive();
    }

    private void stepOne() {
        RxUtils.unsubscribeIfNotNull(mSubs1);
        addSubscription(mSubs1 = RxBus.INSTANCE.asObservable().subscribe(new TcpClientSubscribe() {
            @Override
            public void onTcpDataReceived(String host, int port, String data) {
                GetIndividualizationDongleAttrEntity entity = GsonUtils.fromJson(data, GetIndividualizationDongleAttrEntity.class);
                if (entity != null && "GetIndividualizationDongleAttr".equals(entity.getMethod()) && "GetIndividualizationDongleAttrSuccess".equals(entity.getMsg())) {
                    // A success reply that carries no data is treated as no result: loading is
                    // hidden and nothing reaches the view.
                    if (entity == null || entity.getData() == null) {
                        getView().dismissLoading();
                        return;
                    }

                    getView().onDataReceive(entity);
                    getView().dismissLoading();
                } else {
                    // Any other TCP message, including unrelated ones, also hides loading.
                    getView().dismissLoading();
                }
            }
        }));
        // The request goes out only after the listener above is subscribed, so its reply has a
        // receiver.
        mModel.GetIndividualizationDongleAttr();
    }

    private void changeDongleAttr_Receive() {
        RxUtils.unsubscribeIfNotNull(mSubs2);
        addSubscription(mSubs2 = RxBus.INSTANCE.asObservable().subscribe(new TcpClientSubscribe() {
            @Override
            public void onTcpDataReceived(String host, int port, String data) {
                BaseReceiveEntity entity = GsonUtils.fromJson(data, BaseReceiveEntity.class);
                if (entity != null && "ChangeDongleAttr".equals(entity.getMethod()) && "ChangeDongleAttrSuccess".equals(entity.getMsg())) {
                    // On success, broadcasts a ChangeDongleEvent carrying the view's current page,
                    // so other subscribers learn which page's attribute changed.
                    RxBus.INSTANCE.send(new ChangeDongleEvent(getView().getCurrentPage()));
                    getView().dismissLoading();
                } else {
                    getView().dismissLoading();
                }
            }
        }));
    }

    /**
     * Shows loading; the change listener dismisses it on the next TCP data event it receives.
     */
    public void sendData(int index) {
        getView().showLoading();
        mModel.ChangeDongleAttr(index);
    }

    /**
     * Delegates to the view, so callers holding the presenter can read the view's net number.
     */
    public String getNetNumber() {
        return getView().getNetNumber();
    }
}
