/*
 * Reads and edits the host dongle's attributes over the shared TCP link. onViewInited subscribes
 * to the RxBus for TCP replies before asking the model for the host info, so the first reply is
 * not missed. Each reply is parsed twice: first as a generic envelope to route it by method, then
 * as its typed entity. The network number kept from the last GetDongleAttr reply is handed to the
 * offline screen when the network row is tapped. A successful change triggers a fresh read, so the
 * view shows what the host now holds.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.entity.tcp_udp.DongleAttrEntity;
import com.ixretix.polyhome.mvp.m.DebugInfoActivityModel;
import com.ixretix.polyhome.mvp.v.activity.DebugInfoActivity;
import com.ixretix.polyhome.mvp.v.activity.OffLineActivity;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;

import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Debug info: the dongle's channel and network number are read from the host (GetDongleAttr)
 * and can be changed (ChangeDongleAttr, both fields needed; read again once changed). The
 * network screen moves devices between the default network and this one.
 */
public class DebugInfoActivityPresenter extends AppBaseActivityPresenter<DebugInfoActivity> {

    private DebugInfoActivityModel mModel = new DebugInfoActivityModel(this);
    /**
     * Stays empty until a GetDongleAttr reply carries a network number. A null number is stored as
     * empty, so the netNum extra handed to OffLineActivity is never null.
     */
    private String mNetNumber = "";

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
                }));
        mModel.fetchHostInfo();
    }

    void onHostData(String data) {
        BaseReceiveEntity entity = GsonUtils.fromJson(data, BaseReceiveEntity.class);
        // Drops acknowledgements (msg ReciveOK in any case) and replies without a msg. The null
        // check on msg also keeps the replaceAll in the ChangeDongleAttr branch from running on
        // null.
        if (entity == null || entity.getMsg() == null || "ReciveOK".equalsIgnoreCase(entity.getMsg())) {
            return;
        }
        if ("GetDongleAttr".equals(entity.getMethod())) {
            DongleAttrEntity attr = GsonUtils.fromJson(data, DongleAttrEntity.class);
            if (attr != null && attr.getData() != null) {
                mNetNumber = attr.getData().getNetnumaber() == null ? "" : attr.getData().getNetnumaber();
                getView().update(attr);
            }
        } else if ("ChangeDongleAttr".equals(entity.getMethod())) {
            getView().dismissLoading();
            // Spaces are stripped before comparing, so "Change Dongle Attr Success" in any case
            // counts as success.
            if ("ChangeDongleAttrSuccess".equalsIgnoreCase(entity.getMsg().replaceAll(" ", ""))) {
                getView().showHint(getView().getString(R.string.success_change));
                mModel.fetchHostInfo();
            } else {
                getView().showHint(entity.getMsg());
            }
        }
    }

    @Nullable
    @OnClick({R.id.btn_sure, R.id.layout_network})
    public void onClick(View view) {
        // Any click other than btn_sure opens the network screen; besides btn_sure, only
        // layout_network is bound to this method.
        if (view.getId() == R.id.btn_sure) {
            modifyDongleInfo();
        } else {
            Bundle extra = new Bundle();
            extra.putString("netNum", mNetNumber);
            new AcHelper.Builder(getView()).target(OffLineActivity.class).extra(extra).start();
        }
    }

    /**
     * Sends the fields as typed (trimmed); with one of them empty nothing is sent. Returns whether it was sent.
     */
    public boolean modifyDongleInfo() {
        String channel = getView().getChannel().trim();
        String netNumber = getView().getNetNumber().trim();
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(netNumber)) {
            return false;
        }
        getView().showLoading();
        mModel.modifyDongleInfo(channel, netNumber);
        return true;
    }
}
