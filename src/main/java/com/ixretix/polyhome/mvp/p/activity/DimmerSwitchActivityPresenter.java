/*
 * Presenter for a dimmer switch screen: it turns the switch on or off from a segment control
 * (position 0 is off, any other is on), sends brightness from the seekbar, and mirrors on/off and
 * brightness reports that arrive over TCP. The model holds the device record and sends the control
 * commands, while isNowOpen keeps the local on/off state and the seekbar layout is hidden whenever
 * it is off. Once the view is ready it binds TcpReceiveService, registers itself as listener on
 * connection and shows the stored state; onDestroy unbinds before the base cleanup.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;

import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.DimmerSwitchLocalTriggerEntity;
import com.ixretix.polyhome.entity.tcp_udp.WayStatusSnEntity;
import com.ixretix.polyhome.mvp.m.DimmerSwitchActivityModel;
import com.ixretix.polyhome.mvp.v.activity.DimmerSwitchActivity;
import com.ixretix.polyhome.service.TcpReceiveService;
import com.ixretix.polyhome.utils.TcpDataHelper;
import com.ixretix.polyhome.widget.RoundImgSegmentView;

/**
 * 调光开关
 */
public class DimmerSwitchActivityPresenter extends AppBaseActivityPresenter<DimmerSwitchActivity> implements
        RoundImgSegmentView.IImageSimpleSegment,
        TcpReceiveService.ITcpService {

    private DimmerSwitchActivityModel mModel = new DimmerSwitchActivityModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        if (getView() != null) TcpReceiveService.bind(getView(), mTcpConnection);
        updateSegment();
    }

    /**
     * Local on/off state; it flips only on a real change, so tapping the segment that is already
     * selected sends nothing.
     */
    private boolean isNowOpen = false;

    @Override
    public void onSegmenSelected(int pos) {
        //读取seekbar值
        int num = getView().getLuminance();
        // Readings of 4 or less count as 0 and anything above MAX is capped; for example a reading
        // of 3 with the "on" segment sends 0.
        if (num <= 4) {
            num = 0;
        } else if (num > DimmerSwitchActivityModel.MAX) {
            num = DimmerSwitchActivityModel.MAX;
        }
        if (pos == 0) {
            if (isNowOpen) {
                // The off command carries MAX minus the clamped value, and that same number is
                // stored as the device brightness.
                mModel.control("off", DimmerSwitchActivityModel.MAX - num);
                if (mModel.getDeviceData() != null)
                    mModel.getDeviceData().setBrightness(DimmerSwitchActivityModel.MAX - num + "");
                isNowOpen = false;
            }
        } else {
            if (!isNowOpen) {
                mModel.control("on", num);
                if (mModel.getDeviceData() != null)
                    mModel.getDeviceData().setBrightness(num + "");
                isNowOpen = true;
                // Clearing isOnce lets the next sendData call go out instead of being dropped.
                isOnce = false;
            }
        }
        showOrHide(isNowOpen);
    }

    /**
     * Shows the stored state: -1 when the model has no device record, 0 for eleState "0", 1 for
     * "1"; any other eleState leaves isNowOpen as it was, yet the seekbar visibility is still
     * reapplied.
     */
    private void updateSegment() {
        DeviceListEntity.DataEntity.ListEntity data = mModel.getDeviceData();
        if (data == null) {
            getView().updateSegment(-1);
        } else {
            if ("0".equals(data.getEleState())) {
                getView().updateSegment(0);
                isNowOpen = false;
            } else if ("1".equals(data.getEleState())) {
                getView().updateSegment(1);
                isNowOpen = true;
            }
        }
        showOrHide(isNowOpen);
    }

    public String getDeviceName() {
        return mModel.getName();
    }

    public String getLuminance() {
        return mModel.getLuminance();
    }

    public DeviceListEntity.DataEntity.ListEntity getData() {
        return mModel.getDeviceData();
    }

    public boolean isNowOpen() {
        return isNowOpen;
    }

    /**
     * Sends an "on" command with the given brightness and stores it, except that a call made while
     * isOnce is still true is dropped and only clears the flag; switching on from the segment
     * clears it beforehand.
     */
    public void sendData(int num) {
        if (!isOnce) {
            mModel.control("on", num);
            if (mModel.getDeviceData() != null)
                mModel.getDeviceData().setBrightness(num + "");
        } else {
            isOnce = false;
        }
    }

    private boolean isOnce = true;

    /**
     * GONE rather than INVISIBLE, so the seekbar layout takes no space while the switch is off.
     */
    private void showOrHide(boolean is) {
        if (is)
            getView().getLayoutSb().setVisibility(View.VISIBLE);
        else
            getView().getLayoutSb().setVisibility(View.GONE);
    }

    private TcpReceiveService mTcpService;
    /**
     * Caches the service on connection and registers this presenter for TCP callbacks; the cached
     * reference is passed to unbind in onDestroy and is null after a disconnect.
     */
    private ServiceConnection mTcpConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mTcpService = TcpReceiveService.getTcpReceiveService(service);
            mTcpService.registeListener(DimmerSwitchActivityPresenter.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mTcpService = null;
        }
    };
    @Override
    public void onDestroy() {
        if (getView() != null)
            TcpReceiveService.unbind(getView(), mTcpConnection, mTcpService, this);
        super.onDestroy();
    }

    @Override
    public void onTcpDataReceive(String ip, int port, String jsonData) {
        // Messages that do not parse, or match neither method below, are ignored.
        BaseReceiveEntity base = GsonUtils.fromJson(jsonData, BaseReceiveEntity.class);
        if (base != null) {
            // The msg check ignores spaces and case, so "Dimmer Switch Local Trigger" also
            // matches.
            if ("DimmerSwitchLocalTriggerReport".equals(base.getMethod()) &&
                    "DimmerSwitchLocalTrigger".equalsIgnoreCase(base.getMsg().replaceAll(" ", ""))) {
                DimmerSwitchLocalTriggerEntity report =
                        GsonUtils.fromJson(jsonData, DimmerSwitchLocalTriggerEntity.class);
                if (report != null && report.getData() != null) {
                    DimmerSwitchLocalTriggerEntity.DataEntity entity = report.getData();
                    // Only reports whose sn equals this device's sn update the screen, and only
                    // for product "dimmerswitch" with a non-empty brightness.
                    if (mModel.getSn().equals(entity.getSn())) {
                        TcpDataHelper helper = TcpDataHelper.INSTANCE;
                        if ("dimmerswitch".equals(entity.getProductname())
                                && !TextUtils.isEmpty(entity.getBrightness())) {
                            // setSend(false) is called on the view before the reported brightness
                            // is shown.
                            getView().setSend(false);
                            getView().showDetailsData(entity.getBrightness());
                        }
                    }
                }
            } else if ("DeviceLocalTriggerReport".equalsIgnoreCase(base.getMethod())) {
                WayStatusSnEntity dltrEntity = GsonUtils.fromJson(jsonData, WayStatusSnEntity.class);
                if (dltrEntity != null && dltrEntity.getData() != null) {
                    // Only a change of state for this device updates the segment and seekbar
                    // visibility; a repeated "off" or "on" is ignored, and unlike onSegmenSelected
                    // no command is sent.
                    if (dltrEntity.getData().getSn().equals(mModel.getSn())
                            && dltrEntity.getData().getStatus().equals("off")) {
                        if (isNowOpen) {
                            getView().updateSegment(0);
                            isNowOpen = false;
                            showOrHide(isNowOpen);
                        }
                    } else if (dltrEntity.getData().getSn().equals(mModel.getSn())
                            && dltrEntity.getData().getStatus().equals("on")) {
                        if (!isNowOpen) {
                            getView().updateSegment(1);
                            isNowOpen = true;
                            showOrHide(isNowOpen);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onTcpDisconnected(String ip, int port, Throwable throwable) {

    }

    @Override
    public String signature() {
        // The fully qualified class name, the same for every instance of this presenter.
        return this.getClass().getName();
    }
}
