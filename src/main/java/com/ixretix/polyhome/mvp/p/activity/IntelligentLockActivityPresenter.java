package com.ixretix.polyhome.mvp.p.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.WayStatusSnEntity;
import com.ixretix.polyhome.mvp.m.IntelligentLockActivityModel;
import com.ixretix.polyhome.mvp.v.activity.IntelligentLockActivity;
import com.ixretix.polyhome.mvp.v.activity.LockEditorialStaffNameActivity;
import com.ixretix.polyhome.service.TcpReceiveService;
import com.ixretix.polyhome.widget.RoundImgSegmentView;

import butterknife.OnClick;

/**
 * 智能门锁: the segment closes (0) or opens (1) the lock, the buttons open it in an emergency,
 * silence its alarm and name its users (openers of type 1). The segment follows the lock's
 * state as the host reports it (DeviceLocalTriggerReport).
 */
public class IntelligentLockActivityPresenter extends AppBaseActivityPresenter<IntelligentLockActivity>
        implements RoundImgSegmentView.IImageSimpleSegment, TcpReceiveService.ITcpService {

    private IntelligentLockActivityModel mModel = new IntelligentLockActivityModel(this);
    private TcpReceiveService mTcpService;

    private ServiceConnection mTcpConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mTcpService = TcpReceiveService.getTcpReceiveService(service);
            mTcpService.registeListener(IntelligentLockActivityPresenter.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mTcpService = null;
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        if (mModel.getDeviceData() == null) {
            getView().showHint(getView().getString(R.string.error_to_find_device));
        }
        TcpReceiveService.bind(getView(), mTcpConnection);
        updateSegment();
    }

    @Override
    public void onDestroy() {
        if (getView() != null) {
            TcpReceiveService.unbind(getView(), mTcpConnection, mTcpService, this);
        }
        super.onDestroy();
    }

    public String getDeviceName() {
        return mModel.getName();
    }

    /**
     * eleState "1" is open (segment 1), "0" locked (segment 0).
     */
    private void updateSegment() {
        DeviceListEntity.DataEntity.ListEntity data = mModel.getDeviceData();
        getView().updateSegment(data == null ? -1 : "1".equals(data.getEleState()) ? 1 : 0);
    }

    @Override
    public void onSegmenSelected(int index) {
        mModel.control(index == 1 ? IntelligentLockActivityModel.TYPE_NORMAL_OPEN : IntelligentLockActivityModel.TYPE_CLOSE);
    }

    @Nullable
    @OnClick({R.id.btn_open_lock, R.id.btn_alrm, R.id.btn_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_open_lock:
                mModel.control(IntelligentLockActivityModel.TYPE_EMERGENCY_OPEN);
                break;
            case R.id.btn_alrm:
                mModel.control(IntelligentLockActivityModel.TYPE_ALARM_RESET);
                break;
            case R.id.btn_edit:
                Bundle bundle = new Bundle();
                bundle.putString("sn", mModel.getSn());
                bundle.putString("type", "1");
                new AcHelper.Builder(getView()).target(LockEditorialStaffNameActivity.class).extra(bundle).start();
                break;
            default:
                break;
        }
    }

    @Override
    public String signature() {
        return getClass().getName();
    }

    @Override
    public void onTcpDataReceive(String host, int port, String data) {
        BaseReceiveEntity base = GsonUtils.fromJson(data, BaseReceiveEntity.class);
        if (base == null) {
            return;
        }
        if ("DeviceLocalTriggerReport".equalsIgnoreCase(base.getMethod())) {
            WayStatusSnEntity report = GsonUtils.fromJson(data, WayStatusSnEntity.class);
            if (report != null && report.getData() != null && mModel.getSn().equals(report.getData().getSn())) {
                getView().updateSegment("on".equalsIgnoreCase(report.getData().getStatus()) ? 1 : 0);
            }
        } else if ("IntelLockCtrlCmd".equals(base.getMethod()) && !"ReciveOK".equalsIgnoreCase(base.getMsg())
                && !"0".equals(base.getCode())) {
            // Refused: the segment goes back to the state the lock is in.
            getView().showHint(getView().getString(R.string.error_operate_no_reason));
            updateSegment();
        }
    }

    @Override
    public void onTcpDisconnected(String host, int port, Throwable throwable) {

    }
}
