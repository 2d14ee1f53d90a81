/*
 * Runs the host-binding screen. initData starts discovery through BindServerController, passing
 * each found socket to the model, and starts a 5-second countdown that hides the empty view unless
 * a found server cancels it first. onHostDataUpdate filters host lists and hands them to the view.
 * bindServer sends a RegisterHostToCloud TCP request to the checked host, and the reply comes back
 * as a TcpClientEvent on RxBus. Code "0" saves mHostIp to the family, marks the user as bound,
 * closes the screen and sends SwitchFamilyEvent; other codes show a matching hint.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.BindServerListAdapter;
import com.ixretix.polyhome.entity.HostEntity;
import com.ixretix.polyhome.entity.event.SwitchFamilyEvent;
import com.ixretix.polyhome.entity.event.TcpClientEvent;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.mvp.m.BindServerFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.BindServerFragment;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.BindServerController;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.utils.HostIpHelper;

import java.net.Socket;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BindServerFragmentPresenter extends AppBaseFragmentPresenter<BindServerFragment> implements BindServerListAdapter.IBindServerAdapter {
    private BindServerFragmentModel mModel = new BindServerFragmentModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {
        // TCP data comes on the socket's reader thread; the reply handling closes the screen, so it
        // runs on the main thread.
        addSubscription(RxBus.INSTANCE.asObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof TcpClientEvent) {
                    // Only states 4 and 3 are handled; events with any other state are ignored.
                    switch (((TcpClientEvent) o).getState()) {
                        case 4:
                            // State 4 shows the host-disconnect hint and ends loading, so an
                            // unanswered bind does not leave the spinner up.
                            getView().showHint(getView().getResources().getString(R.string.host_disconnect));
                            getView().dismissLoading();
                            break;
                        case 3:
                            BaseReceiveEntity baseReceiveEntity = GsonUtils.fromJson(((TcpClientEvent) o).getData(), BaseReceiveEntity.class);
                            // Data that does not parse returns without dismissing loading, so the
                            // spinner stays until a later event clears it.
                            if (null == baseReceiveEntity) {
                                return;
                            }

                            // Only RegisterHostToCloud replies whose msg is not exactly ReciveOK
                            // are processed, so those ReciveOK replies neither show a hint nor
                            // dismiss loading.
                            if ("RegisterHostToCloud".equals(baseReceiveEntity.getMethod()) && !"ReciveOK".equals(baseReceiveEntity.getMsg())) {
                                if ("0".equals(baseReceiveEntity.getCode())) {
                                    getView().showHint(getView().getResources().getString(R.string.success_bind));


                                    //保存主机host
                                    HostIpHelper.getInstance().saveHostIpToFamily(mHostIp);

                                    // Stores "1" under key_has_binding in the user info to record
                                    // that a host is bound.
                                    UserManager.INSTANCE.saveUserInfo("key_has_binding", "1");

                                    // The screen is closed before SwitchFamilyEvent goes out on
                                    // RxBus.
                                    getView().getActivity().onBackPressed();

                                    RxBus.INSTANCE.send(new SwitchFamilyEvent(100L));

                                } else if (baseReceiveEntity.getCode().equals("109")) {
                                    getView().showHint(getView().getResources().getString(R.string.available_after_logging));

                                } else if (baseReceiveEntity.getCode().equals("404")) {
                                    getView().showHint(getView().getResources().getString(R.string.web_page_does_not_exist));

                                } else if (baseReceiveEntity.getCode().equals("301")) {
                                    getView().showHint(getView().getResources().getString(R.string.family_does_not_exist));

                                } else if (baseReceiveEntity.getCode().equals("300")) {
                                    getView().showHint(getView().getResources().getString(R.string.device_has_been_binding));
                                } else if (baseReceiveEntity.getCode().equals("100")) {
                                    getView().showHint(getView().getResources().getString(R.string.not_have_access_permissions));
                                } else if (baseReceiveEntity.getCode().equals("112")) {
                                    getView().showHint(getView().getResources().getString(R.string.user_has_no_administrative_authority));
                                } else {
                                    // Codes not listed fall back to the reply's msg text as the
                                    // hint.
                                    getView().showHint(baseReceiveEntity.getMsg());
                                }
                                // Every processed reply ends loading, whether it succeeded or
                                // failed.
                                getView().dismissLoading();
                            }
                            break;
                    }
                }
            }
        }));
        // Discovery starts as soon as data is initialised. Each found server is added to the
        // model, dismisses loading and cancels the countdown, so the countdown's onFinish hides
        // the empty view only when no server reported in time.
        BindServerController.getInstance().startBind(new BindServerController.IBindServer() {
            @Override
            public void onNewServerFind(Socket socket) {
                mModel.addNewServerToList(socket);

                getView().dismissLoading();
                mCountDownTimer.cancel();
            }
        });
        mCountDownTimer.start();
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        getView().showEmptyView();
    }

    public void onHostDataUpdate(List<HostEntity> data) {

        for (Iterator<HostEntity> it = data.iterator(); it.hasNext(); ) {
            HostEntity entity = it.next();
            if (entity.getIp().equals("192.168.43.1")) {
                it.remove();
            }
        }

        JLog.d("" + data.size());
        getView().onHostDataUpdate(data);
        // The empty view is hidden as soon as any update arrives, even if filtering left the list
        // empty.
        hideEmptyView();
    }

    @Override
    public void onItemClick(HostEntity item, int position) {
        // The clicked item itself is ignored. The button state follows whatever the view reports
        // as checked: 0 when something is checked, 1 when nothing is.
        HostEntity hostEntity = getView().getCheckedEntity();
        if (null == hostEntity) {
            getView().setBindServerText(1);
        } else {
            getView().setBindServerText(0);
        }
    }

    @Override
    public void onCreateClick(int position) {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Calling super lets the base class cancel the RxBus subscription added in initData.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Set by bindServer and read when a success reply arrives. If bindServer is called twice
     * before a reply, the most recently chosen host is the one saved.
     */
    private String mHostIp;

    /**
     * Without a checked host it only shows the choose-host hint. Otherwise it switches
     * NetDispatcher to local mode and builds the request from the user id, ticket, current family
     * id and "1". It appends a newline to the JSON, shows loading, records the host IP, and sends
     * the request over TCP to that IP.
     */
    public void bindServer() {
        HostEntity entity = getView().getCheckedEntity();
        if (null == entity) {
            getView().showHint(getView().getResources().getString(R.string.choose_host));
            return;
        }
        NetDispatcher.sIsLocalMode = true;
        String json = NetHelper.createTcpJson(KeyValueCreator.tcpRegisterToCloud(
                UserManager.INSTANCE.getUserInfo("key_id"),
                UserManager.INSTANCE.getTicket(), UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id"), "1"),
                "RegisterHostToCloud");
        json = json + "\n";

        getView().showLoading();
        mHostIp = entity.getIp();
        NetDispatcher.getInstance().sendData(mHostIp, json);
    }

    /**
     * Resets to the empty state, clears the model's host list, broadcasts discovery again and
     * restarts the countdown. New servers arrive through the onNewServerFind callback registered
     * in initData.
     */
    public void searchServer() {
        getView().showEmptyView();
        mModel.clearHostList();
        BindServerController.getInstance().broadcast();
        mCountDownTimer.start();
    }

    /**
     * Runs for 5000 ms with 1000 ms ticks that do nothing; only onFinish has an effect.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            hideEmptyView();
        }
    };

    public void hideEmptyView() {
        getView().hideEmptyView();
    }
}
