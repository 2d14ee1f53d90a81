/*
 * Shows the state cached for the device's sn at once, then keeps the panel current from two bus
 * streams: state events for this sn, and TCP replies to the query that getDeviceState sends.
 * mState is the last state shown, and it gates the buttons. Power toggles on it, and every other
 * button needs the device to be on. Each click becomes a command string built by TcpDataHelper for
 * the model's device, and mModel.sendData sends it.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.YodarStateEntity;
import com.ixretix.polyhome.entity.event.YodarStateUpdateEvent;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.mvp.m.YodarMusicFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.YodarMusicFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.utils.TcpDataHelper;

import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 背景音乐 (Yodar): each button sends one YodarCtrlCmd state (power on/off, play or stop, mute,
 * previous/next song, volume). The panel shows the state the host gives: the state asked for on
 * opening (YodarQueryCmd), the replies, and the device's own reports (YodarStateUpdateEvent).
 */
public class YodarMusicFragmentPresenter extends AppBaseFragmentPresenter<YodarMusicFragment> {

    private YodarMusicFragmentModel mModel = new YodarMusicFragmentModel(this);
    /**
     * Null until the first non-null state arrives, and while it is null isOpen returns false.
     */
    private YodarStateEntity.DataEntity mState;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // With no device, only a hint is shown and setup still goes on; onClick checks for the
        // device again on each tap.
        if (mModel.getData() == null) {
            getView().showHint(getView().getString(R.string.error_to_find_device));
        }
        // The cached state fills the panel before any reply to the query arrives.
        showState(mModel.getStateEntity(mModel.getSn()));
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // The event only names the sn, so the state is read again from the model.
                    // hasView guards against events that arrive after the view is gone.
                    if (o instanceof YodarStateUpdateEvent && mModel.getSn().equals(((YodarStateUpdateEvent) o).getSn()) && hasView()) {
                        showState(mModel.getStateEntity(mModel.getSn()));
                    }
                }));
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TcpClientSubscribe() {
                    @Override
                    public void onTcpDataReceived(String ip, int port, String data) {
                        YodarStateEntity entity = GsonUtils.fromJson(data, YodarStateEntity.class);
                        // Drops replies that fail to parse, acknowledgements ("ReciveOK" in any
                        // case) and methods other than the query and control commands.
                        if (entity == null || !hasView() || "ReciveOK".equalsIgnoreCase(entity.getMsg())
                                || !("YodarQueryCmd".equals(entity.getMethod()) || "YodarCtrlCmd".equals(entity.getMethod()))) {
                            return;
                        }
                        // Any code other than "0" shows the error hint and leaves the panel as it
                        // is. A code of "0" updates the panel only when the data is for this sn.
                        if (!"0".equals(entity.getCode())) {
                            getView().showHint(getView().getString(R.string.error_operate_no_reason));
                        } else if (entity.getData() != null && mModel.getSn().equals(entity.getData().getSn())) {
                            showState(entity.getData());
                        }
                    }
                }));
        // Both subscriptions exist before the query goes out, so the reply cannot arrive unheard.
        mModel.getDeviceState();
    }

    public String getTitle() {
        return mModel.getTitle();
    }

    private void showState(YodarStateEntity.DataEntity state) {
        // A null state is skipped, so mState and the panel keep their last values.
        if (state == null) {
            return;
        }
        mState = state;
        // Only "1" counts as true; for example "0", "" or a null flag all show as off.
        getView().showState("1".equals(state.getOpenornot()), "1".equals(state.getPlayornot()), "1".equals(state.getMuteornot()));
    }

    private boolean isOpen() {
        return mState != null && "1".equals(mState.getOpenornot());
    }

    @Nullable
    @OnClick({R.id.iv_yodar_power, R.id.iv_yodar_play, R.id.tv_yodar_mute, R.id.tv_yodar_previous, R.id.tv_yodar_next,
            R.id.tv_yodar_volume_down, R.id.tv_yodar_volume_up})
    public void onClick(View view) {
        DeviceListEntity.DataEntity.ListEntity device = mModel.getData();
        if (device == null) {
            getView().showHint(getView().getString(R.string.error_to_find_device));
            return;
        }
        if (view.getId() == R.id.iv_yodar_power) {
            // With no state known yet, isOpen is false, so the first power tap sends POWER_ON.
            mModel.sendData(TcpDataHelper.INSTANCE.generate(device, isOpen() ? TcpDataHelper.POWER_OFF : TcpDataHelper.POWER_ON));
            return;
        }
        // Every button except power is refused until a state shows the device on.
        if (!isOpen()) {
            getView().showHintShort(getView().getString(R.string.boot_before_use));
            return;
        }
        String state;
        switch (view.getId()) {
            case R.id.iv_yodar_play:
                state = TcpDataHelper.PLAYORSTOP;
                break;
            case R.id.tv_yodar_mute:
                state = TcpDataHelper.MUTE;
                break;
            case R.id.tv_yodar_previous:
                state = TcpDataHelper.UPSONG;
                break;
            case R.id.tv_yodar_next:
                state = TcpDataHelper.NEXTSONG;
                break;
            case R.id.tv_yodar_volume_down:
                state = TcpDataHelper.VOLUMEDEC;
                break;
            // Volume up, and also any id not listed above.
            default:
                state = TcpDataHelper.VOLUMEADD;
                break;
        }
        mModel.sendData(TcpDataHelper.INSTANCE.generate(device, state));
    }
}
