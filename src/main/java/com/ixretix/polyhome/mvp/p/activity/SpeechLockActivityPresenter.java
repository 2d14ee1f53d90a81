/*
 * Controls a speech lock and mirrors its state in the segment control. The model sends open, close
 * and check-code commands, and replies return on the RxBus subscription made in onViewInited,
 * routed by method in onTcpDataReceive. The segment starts from the model's cached device data and
 * follows DeviceLocalTriggerReport messages for this lock's serial. When a control command is
 * refused, it falls back to the cached state. A check-code reply with code "0" is parsed again as
 * a raw JSON tree to read data.code for the hint.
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
import com.ixretix.polyhome.mvp.m.SpeechLockActivityModel;
import com.ixretix.polyhome.mvp.v.activity.SpeechLockActivity;
import com.ixretix.polyhome.mvp.v.activity.LockEditorialStaffNameActivity;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.widget.RoundImgSegmentView;

import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 语音锁: the segment closes (0) or opens (1) the lock; check code asks the host for the lock's
 * one-time code (SpeechLockCheckCodeCmd), which is shown; edit names its users (openers of type
 * 3). The segment follows the lock's state as the host reports it (DeviceLocalTriggerReport).
 */
public class SpeechLockActivityPresenter extends AppBaseActivityPresenter<SpeechLockActivity>
        implements RoundImgSegmentView.IImageSimpleSegment {

    private SpeechLockActivityModel mModel = new SpeechLockActivityModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // Without device data only a hint is shown; the subscription is still made, and
        // updateSegment passes -1.
        if (mModel.getDeviceData() == null) {
            getView().showHint(getView().getString(R.string.error_to_find_device));
        }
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
    }

    public String getDeviceName() {
        return mModel.getName();
    }

    /**
     * eleState "1" is open (segment 1), "0" locked (segment 0).
     */
    private void updateSegment() {
        DeviceListEntity.DataEntity.ListEntity data = mModel.getDeviceData();
        // Example: eleState "1" gives 1, "0" or any other value gives 0, and missing data gives
        // -1.
        getView().updateSegment(data == null ? -1 : "1".equals(data.getEleState()) ? 1 : 0);
    }

    @Override
    public void onSegmenSelected(int index) {
        // Any index but 1 sends TYPE_CLOSE, including values outside 0 and 1.
        mModel.control(index == 1 ? SpeechLockActivityModel.TYPE_OPEN : SpeechLockActivityModel.TYPE_CLOSE);
    }

    @Nullable
    @OnClick({R.id.btn_check_code, R.id.btn_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_check_code:
                // The code is not returned here; it comes back as a SpeechLockCheckCodeCmd reply
                // on the bus and is shown from onTcpDataReceive.
                mModel.checkCode();
                break;
            case R.id.btn_edit:
                Bundle bundle = new Bundle();
                bundle.putString("sn", mModel.getSn());
                // Opener type "3" for this lock, where the smart lock screen passes "1".
                bundle.putString("type", "3");
                new AcHelper.Builder(getView()).target(LockEditorialStaffNameActivity.class).extra(bundle).start();
                break;
            default:
                break;
        }
    }

    private void onTcpDataReceive(String data) {
        // The envelope is only used to route by method and to check code and msg; the typed or raw
        // JSON parse that follows reads the payload.
        BaseReceiveEntity base = GsonUtils.fromJson(data, BaseReceiveEntity.class);
        if (base == null) {
            return;
        }
        if ("DeviceLocalTriggerReport".equalsIgnoreCase(base.getMethod())) {
            WayStatusSnEntity report = GsonUtils.fromJson(data, WayStatusSnEntity.class);
            // Reports for other serials are ignored; status "on" in any case gives 1, and anything
            // else gives 0.
            if (report != null && report.getData() != null && mModel.getSn().equals(report.getData().getSn())) {
                getView().updateSegment("on".equalsIgnoreCase(report.getData().getStatus()) ? 1 : 0);
            }
        } else if ("SpeechLockCheckCodeCmd".equals(base.getMethod()) && !"ReciveOK".equalsIgnoreCase(base.getMsg())) {
            // The code the host gave the lock: {"data": {"sn": ..., "code": ...}}.
            JsonObject reply = "0".equals(base.getCode()) ? new JsonParser().parse(data).getAsJsonObject().getAsJsonObject("data") : null;
            // A reply code other than "0", a missing data object, or data without a code field all
            // lead to the generic error hint. Example: code "0" with data {"code": "4821"} shows
            // the check_code text followed by ": 4821".
            if (reply != null && reply.has("code")) {
                getView().showHint(getView().getString(R.string.check_code) + ": " + reply.get("code").getAsString());
            } else {
                getView().showHint(getView().getString(R.string.error_operate_no_reason));
            }
        } else if ("SpeechLockCtrlCmd".equals(base.getMethod()) && !"ReciveOK".equalsIgnoreCase(base.getMsg())
                && !"0".equals(base.getCode())) {
            // Refused: the segment goes back to the state the lock is in.
            getView().showHint(getView().getString(R.string.error_operate_no_reason));
            updateSegment();
        }
    }
}
