/*
 * Drives the list of newly found devices from host replies on the shared TCP link. onViewInited
 * subscribes to the RxBus first and then requests the list; every reply other than an
 * acknowledgement is routed by its method. Adding a device is a two-step exchange keyed by
 * mAddingSn. onItemClick records the serial and sends the add; the matching AddControlDevCmd reply
 * then removes that row, posts a FlushEvent and clears the serial. A dropped TCP connection only
 * hides the loading indicator.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.AdapterView;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.FlushEvent;
import com.ixretix.polyhome.entity.tcp_udp.AddDeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.mvp.m.FindNewDeviceListActivityModel;
import com.ixretix.polyhome.mvp.v.activity.FindNewDeviceListActivity;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;

import butterknife.OnItemClick;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The devices the host has found and not added yet (GetDevList). Tapping one adds it
 * (AddControlDevCmd); once the host confirms, the row goes and the device lists are refreshed.
 */
public class FindNewDeviceListActivityPresenter extends AppBaseActivityPresenter<FindNewDeviceListActivity> {

    private FindNewDeviceListActivityModel mModel = new FindNewDeviceListActivityModel(this);
    /**
     * Serial of the device whose add is pending, or null. AddControlDevCmd replies that arrive
     * while it is empty are ignored. A second tap before the reply overwrites it, so the reply is
     * credited to the latest tap.
     */
    private String mAddingSn;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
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
                        if (hasView()) getView().dismissLoading();
                    }
                }));
        loadDeviceList();
    }

    public void loadDeviceList() {
        getView().showLoading();
        mModel.fetchDeviceList();
    }

    void onHostData(String data) {
        BaseReceiveEntity entity = GsonUtils.fromJson(data, BaseReceiveEntity.class);
        // A null msg is not dropped here: equalsIgnoreCase on the constant accepts null, and
        // isSuccess checks msg for null itself.
        if (entity == null || "ReciveOK".equalsIgnoreCase(entity.getMsg())) {
            return;
        }
        if ("GetDevList".equals(entity.getMethod())) {
            getView().dismissLoading();
            AddDeviceListEntity list = GsonUtils.fromJson(data, AddDeviceListEntity.class);
            // A list reply missing data or list leaves the current rows as they are; loading is
            // hidden either way.
            if (list != null && list.getData() != null && list.getData().getList() != null) {
                getView().onDataReceive(list);
            }
        } else if ("AddControlDevCmd".equals(entity.getMethod()) && !TextUtils.isEmpty(mAddingSn)) {
            getView().dismissLoading();
            if (isSuccess(entity)) {
                getView().showHint(getView().getString(R.string.add_success));
                getView().updateData(mAddingSn);
                RxBus.INSTANCE.send(new FlushEvent());
            } else {
                getView().showHint(entity.getMsg());
            }
            // Cleared on failure too, so a later stray AddControlDevCmd reply is ignored until the
            // next tap.
            mAddingSn = null;
        }
    }

    /**
     * A result of the host: code "0", or a msg that ends in Success.
     */
    static boolean isSuccess(BaseReceiveEntity entity) {
        // Example: code "1" with msg "Add Dev Success" passes, because removing spaces and
        // lowering case gives "adddevsuccess".
        return "0".equals(entity.getCode())
                || (entity.getMsg() != null && entity.getMsg().replaceAll(" ", "").toLowerCase().endsWith("success"));
    }

    @Nullable
    @OnItemClick(R.id.lv_device_list)
    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
        AddDeviceListEntity.DataBean.ListBean item = getView().getNewDeviceListViewAdapter().getItem(position);
        if (item == null || TextUtils.isEmpty(item.getSn())) {
            return;
        }
        mAddingSn = item.getSn();
        getView().showLoading();
        mModel.addDevice(mAddingSn);
    }
}
