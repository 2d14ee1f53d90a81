/*
 * Presenter that activates a new host device over TCP. Once the view is ready, it listens on the
 * app-wide RxBus for TCP events and then asks the model to send the activation data. A reply whose
 * msg is "ReciveOK" and whose method is "AllowIntoNet" is passed on to the view and rebroadcast as
 * an ActiveDeviceEvent. Either kind of disconnect only hides the loading indicator.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.entity.event.ActiveDeviceEvent;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.mvp.m.ActiveNewDeviceActivityModel;
import com.ixretix.polyhome.mvp.v.activity.ActiveNewDeviceActivity;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;

public class ActiveNewDeviceActivityPresenter extends AppBaseActivityPresenter<ActiveNewDeviceActivity> {

    /**
     * The model gets this presenter as a back reference, so it is created along with the
     * presenter.
     */
    private ActiveNewDeviceActivityModel mModel = new ActiveNewDeviceActivityModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle saveInstanceState) {
        // Registered through addSubscription so the base presenter unsubscribes it in onDestroy;
        // subscribing before sendActiveHostData means a listener already exists when the reply
        // comes back.
        addSubscription(RxBus.INSTANCE
                .asObservable()
                .subscribe(new TcpClientSubscribe() {
                    @Override
                    public void onTcpDataReceived(String ip, int port, String msg) {
                        BaseReceiveEntity baseReceiveEntity = GsonUtils.fromJson(msg, BaseReceiveEntity.class);
                        // The null check skips messages that give no entity, and both string
                        // checks must match before the view is told anything.
                        if (baseReceiveEntity != null && "ReciveOK".equals(baseReceiveEntity.getMsg())) {
                            if ("AllowIntoNet".equals(baseReceiveEntity.getMethod())) {
                                // 响应AllowIntoNet报文
                                getView().hostResponse();
                                RxBus.INSTANCE.send(new ActiveDeviceEvent());
                            }
                        }
                    }

                    @Override
                    public void onTcpDisconnect(String ip, int port, Throwable throwable) {
                        // An unexpected drop and a manual close are handled the same way: the
                        // loading indicator is dismissed.
                        getView().dismissLoading();
                    }

                    @Override
                    public void onTcpManualDisconnect(String ip, int port) {
                        getView().dismissLoading();
                    }
                }));

        mModel.sendActiveHostData();
    }
}
