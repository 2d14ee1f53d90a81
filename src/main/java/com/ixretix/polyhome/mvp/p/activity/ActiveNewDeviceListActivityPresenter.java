/*
 * onViewInited subscribes to host replies, sends the join request and starts the countdown.
 * onHostData then sorts each reply by its method and msg. mJoinOpen and mCountdown are shared by
 * the countdown, quitActive and onDestroy. mAddingSn ties a tap on a row to the AddControlDevCmd
 * reply that follows it, so only one add can be awaited at a time.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.AdapterView;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.FlushEvent;
import com.ixretix.polyhome.entity.tcp_udp.AddDeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.mvp.m.ActiveNewDeviceListActivityModel;
import com.ixretix.polyhome.mvp.v.activity.ActiveNewDeviceListActivity;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;

import java.util.concurrent.TimeUnit;

import butterknife.OnItemClick;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Lets new Zigbee devices join: the host is asked to allow joining (AllowIntoNet) for
 * JOIN_SECONDS, counted down on the screen, and the devices that joined are listed (GetDevList,
 * again on the refresh icon). Tapping one adds it (AddControlDevCmd). Leaving the screen, or the
 * end of the count, closes joining (ForbidIntoNet).
 */
public class ActiveNewDeviceListActivityPresenter extends AppBaseActivityPresenter<ActiveNewDeviceListActivity> {

    /**
     * Ticks run from 60s down to 0s, JOIN_SECONDS + 1 in all, before joining closes.
     */
    static final int JOIN_SECONDS = 60;

    private ActiveNewDeviceListActivityModel mModel = new ActiveNewDeviceListActivityModel(this);
    /**
     * Serial of the row being added: set on tap and cleared by its AddControlDevCmd reply. While
     * it is empty, such replies are ignored.
     */
    private String mAddingSn;
    private Subscription mCountdown;
    /**
     * Set when the join request goes out and cleared by the first quitActive, so ForbidIntoNet is
     * sent at most once.
     */
    private boolean mJoinOpen;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // Subscribed before the request is sent, so no reply arrives while nothing is listening.
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TcpClientSubscribe() {
                    @Override
                    public void onTcpDataReceived(String ip, int port, String data) {
                        if (hasView()) {
                            onHostData(data);
                        }
                    }

                    @Override
                    public void onTcpDisconnect(String ip, int port, Throwable error) {
                        // A dropped connection only ends the loading; the countdown keeps running.
                        if (hasView()) getView().dismissLoading();
                    }
                }));
        mModel.sendActiveHostData();
        mJoinOpen = true;
        startCountdown();
    }

    private void startCountdown() {
        // Stopping any earlier countdown first keeps two timers from running.
        RxUtils.unsubscribeIfNotNull(mCountdown);
        getView().getStart().setText(getView().getString(R.string.active_new_device));
        // The first tick comes at once as 0 and shows 60s. Tick 60 shows 0s and closes joining,
        // and take ends the stream there.
        addSubscription(mCountdown = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(JOIN_SECONDS + 1)
                .subscribe(tick -> {
                    if (!hasView()) return;
                    long left = JOIN_SECONDS - tick;
                    getView().getTime().setText(left + "s");
                    if (left == 0) {
                        quitActive();
                    }
                }));
    }

    public void loadDeviceList() {
        getView().showLoading();
        mModel.fetchDeviceList();
    }

    /**
     * Closes joining on the host, once.
     */
    public void quitActive() {
        if (mJoinOpen) {
            mJoinOpen = false;
            RxUtils.unsubscribeIfNotNull(mCountdown);
            mModel.quitActiveDevice();
        }
    }

    void onHostData(String data) {
        // Parsed as the common header just to read method and msg; the full type is parsed only
        // for GetDevList.
        BaseReceiveEntity entity = GsonUtils.fromJson(data, BaseReceiveEntity.class);
        if (entity == null) {
            return;
        }
        if ("AllowIntoNet".equals(entity.getMethod())) {
            // The host answered: the devices that joined are listed.
            getView().hostResponse();
            // Only a reply that is not the bare acknowledgment loads the list; the check ignores
            // case.
            if (!"ReciveOK".equalsIgnoreCase(entity.getMsg())) {
                loadDeviceList();
            }
            return;
        }
        // Acknowledgments of any other method carry no result and stop here.
        if ("ReciveOK".equalsIgnoreCase(entity.getMsg())) {
            return;
        }
        if ("GetDevList".equals(entity.getMethod())) {
            getView().dismissLoading();
            AddDeviceListEntity list = GsonUtils.fromJson(data, AddDeviceListEntity.class);
            // Any missing level leaves the list as it was, though loading is already dismissed.
            if (list != null && list.getData() != null && list.getData().getList() != null) {
                getView().onDataReceive(list);
            }
        } else if ("AddControlDevCmd".equals(entity.getMethod()) && !TextUtils.isEmpty(mAddingSn)) {
            // Only reached with a tap pending; a reply after mAddingSn was cleared does nothing.
            getView().dismissLoading();
            if (FindNewDeviceListActivityPresenter.isSuccess(entity)) {
                getView().showHint(getView().getString(R.string.add_success));
                getView().updateData(mAddingSn);
                RxBus.INSTANCE.send(new FlushEvent());
            } else {
                getView().showHint(entity.getMsg());
            }
            // Cleared on success and failure alike.
            mAddingSn = null;
        }
    }

    @Nullable
    @OnItemClick(R.id.lv_device_list)
    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
        AddDeviceListEntity.DataBean.ListBean item = getView().getNewDeviceListViewAdapter().getItem(position);
        // Rows without a serial are skipped without a hint.
        if (item == null || TextUtils.isEmpty(item.getSn())) {
            return;
        }
        mAddingSn = item.getSn();
        getView().showLoading();
        mModel.addDevice(mAddingSn);
    }

    @Override
    public void onDestroy() {
        quitActive();
        super.onDestroy();
    }
}
