/*
 * Drives the lock screen from the host's TCP messages. Opening shows the stored state and asks the
 * host for a fresh one. After that, a local trigger report moves the segment directly, while a
 * control reply stores its eleState in the model's device record and the segment is redrawn from
 * that record. A refused control also redraws from the record, so the segment falls back to the
 * last state the host confirmed.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.WayStatusSnEntity;
import com.ixretix.polyhome.mvp.m.YeLuLockActivityModel;
import com.ixretix.polyhome.mvp.v.activity.YeLuLockActivity;
import com.ixretix.polyhome.mvp.v.activity.LockEditorialStaffNameActivity;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.widget.RoundImgSegmentView;

import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 耶鲁门锁: the segment closes (0) or opens (1) the lock; refresh reads its state from the host
 * (Read), as on opening; edit names its users (openers of type 2). The segment follows the
 * lock's state as the host reports it (DeviceLocalTriggerReport, the Read reply's eleState).
 */
public class YeLuLockActivityPresenter extends AppBaseActivityPresenter<YeLuLockActivity>
        implements RoundImgSegmentView.IImageSimpleSegment {

    private YeLuLockActivityModel mModel = new YeLuLockActivityModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // With no device record the hint is shown but setup goes on. updateSegment then passes -1,
        // and control replies have nowhere to be stored.
        if (mModel.getDeviceData() == null) {
            getView().showHint(getView().getString(R.string.error_to_find_device));
        }
        // Subscribed before the Read request below so its reply is not missed. hasView drops
        // messages that arrive after the view is gone.
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TcpClientSubscribe() {
                    @Override
                    public void onTcpDataReceived(String ip, int port, String data) {
                        if (hasView()) {
                            onTcpDataReceive(data);
                        }
                    }
                }));
        updateSegment();
        checkLockStatus();
    }

    public void checkLockStatus() {
        mModel.control(YeLuLockActivityModel.TYPE_READ);
    }

    public String getDeviceName() {
        return mModel.getName();
    }

    /**
     * eleState "1" is open (segment 1), "0" locked (segment 0).
     */
    private void updateSegment() {
        DeviceListEntity.DataEntity.ListEntity data = mModel.getDeviceData();
        // Any eleState but "1", null included, shows as locked. -1 goes out only when there is no
        // device record.
        getView().updateSegment(data == null ? -1 : "1".equals(data.getEleState()) ? 1 : 0);
    }

    @Override
    public void onSegmenSelected(int index) {
        // Any index but 1 closes the lock. The segment is not set here; the host's answer sets it.
        mModel.control(index == 1 ? YeLuLockActivityModel.TYPE_OPEN : YeLuLockActivityModel.TYPE_CLOSE);
    }

    @Nullable
    @OnClick(R.id.btn_edit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_edit:
                Bundle bundle = new Bundle();
                bundle.putString("sn", mModel.getSn());
                bundle.putString("type", "2");
                new AcHelper.Builder(getView()).target(LockEditorialStaffNameActivity.class).extra(bundle).start();
                break;
            default:
                break;
        }
    }

    private void onTcpDataReceive(String data) {
        BaseReceiveEntity base = GsonUtils.fromJson(data, BaseReceiveEntity.class);
        if (base == null) {
            return;
        }
        if ("DeviceLocalTriggerReport".equalsIgnoreCase(base.getMethod())) {
            WayStatusSnEntity report = GsonUtils.fromJson(data, WayStatusSnEntity.class);
            // Reports for another serial are ignored. Status "on", in any case, shows open;
            // anything else shows locked.
            if (report != null && report.getData() != null && mModel.getSn().equals(report.getData().getSn())) {
                getView().updateSegment("on".equalsIgnoreCase(report.getData().getStatus()) ? 1 : 0);
            }
        } else if ("YaleLockCtrlCmd".equals(base.getMethod()) && !"ReciveOK".equalsIgnoreCase(base.getMsg())) {
            if (!"0".equals(base.getCode())) {
                // Refused: the segment goes back to the state the lock is in.
                getView().showToast(getView().getString(R.string.error_operate_no_reason));
                updateSegment();
                return;
            }
            // {"data": {"sn": ..., "state": ..., "eleState": "0" | "1"}}
            JsonObject reply = new JsonParser().parse(data).getAsJsonObject().getAsJsonObject("data");
            DeviceListEntity.DataEntity.ListEntity device = mModel.getDeviceData();
            // A reply for another serial, or one without eleState, leaves the record and the
            // segment unchanged.
            if (reply != null && reply.has("eleState") && reply.has("sn") && mModel.getSn().equals(reply.get("sn").getAsString())
                    && device != null) {
                device.setEleState(reply.get("eleState").getAsString());
                updateSegment();
            }
        }
    }
}
