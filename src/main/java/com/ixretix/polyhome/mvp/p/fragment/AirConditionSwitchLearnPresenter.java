package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.InfraredLearnEvent;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.mvp.m.AirConditionSwitchLearnModel;
import com.ixretix.polyhome.mvp.v.fragment.AirConditionSwitchLearnFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.utils.InfraredKeyHelper;

import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Learns an air conditioner's power-on key (RemoteStudyCmd for the switch-on key): phase 1 waits
 * for the host, phase 2 (its ack) for the user to press the power key while the air conditioner is
 * off, phase 3 shows it learned. The result goes out as InfraredLearnEvent; a refusal closes the
 * screen. The same screen is posted to the remote host as AirConditionerRemoteControlSwitchLearnFragment.
 */
public class AirConditionSwitchLearnPresenter extends AppBaseFragmentPresenter<AirConditionSwitchLearnFragment> {

    private AirConditionSwitchLearnModel mModel = new AirConditionSwitchLearnModel(this);
    private boolean mDone;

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
                        BaseReceiveEntity entity = GsonUtils.fromJson(data, BaseReceiveEntity.class);
                        if (entity == null || !"RemoteStudyCmd".equals(entity.getMethod()) || mDone || !hasView()) {
                            return;
                        }
                        if ("ReciveOK".equalsIgnoreCase(entity.getMsg())) {
                            getView().switchToPhase(2);
                        } else if ("0".equals(entity.getCode())) {
                            mDone = true;
                            InfraredKeyHelper.INSTANCE.setLearn(InfraredKeyHelper.InfraredAirConditionControlKeySwithOn, true);
                            getView().switchToPhase(3);
                            RxBus.INSTANCE.send(new InfraredLearnEvent(true));
                        } else {
                            mDone = true;
                            getView().showHint(getView().getString(R.string.error_operate_no_reason));
                            RxBus.INSTANCE.send(new InfraredLearnEvent(false));
                            getView().onTitleLeftClick();
                        }
                    }
                }));
        mModel.sendStudy(InfraredKeyHelper.InfraredAirConditionControlKeySwithOn);
    }

    @Nullable
    @OnClick(R.id.btn_done)
    public void onClick(View view) {
        getView().onTitleLeftClick();
    }
}
