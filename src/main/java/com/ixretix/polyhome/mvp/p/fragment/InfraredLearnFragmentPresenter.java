/*
 * Runs one learning attempt from a single TCP subscription. sendStudy is called only after the
 * subscription is added, so a reply is not missed for want of a listener, and mDone ends handling
 * at the first result. On success the key's learned flag is set in the shared InfraredKeyHelper
 * before InfraredLearnEvent goes out, so screens that query again on that event can already read
 * it.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.InfraredLearnEvent;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.mvp.m.InfraredLearnFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.InfraredLearnFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.utils.InfraredKeyHelper;

import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Learns one infrared key (RemoteStudyCmd): phase 1 waits for the host, phase 2 (its ack) for the
 * user to press the key on the remote, phase 3 shows the key learned. The result goes out as
 * InfraredLearnEvent; a refusal closes the screen.
 */
public class InfraredLearnFragmentPresenter extends AppBaseFragmentPresenter<InfraredLearnFragment> {

    private InfraredLearnFragmentModel mModel = new InfraredLearnFragmentModel(this);
    /**
     * Set by the first success or failure; any later RemoteStudyCmd reply is ignored, so phase 3
     * or the close happens once.
     */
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
                            InfraredKeyHelper.INSTANCE.setLearn(mModel.getKey(), true);
                            getView().switchToPhase(3);
                            RxBus.INSTANCE.send(new InfraredLearnEvent(true));
                        } else {
                            mDone = true;
                            getView().showHint(getView().getString(R.string.error_operate_no_reason));
                            RxBus.INSTANCE.send(new InfraredLearnEvent(false));
                            // Closes through the same call the done button uses.
                            getView().onTitleLeftClick();
                        }
                    }
                }));
        mModel.sendStudy();
    }

    public String getTitle() {
        return mModel.getTitle();
    }

    public String getPhase2Text() {
        return mModel.getPhase2Text();
    }

    public String getPhase3Text() {
        return mModel.getPhase3Text();
    }

    @Nullable
    @OnClick(R.id.btn_done)
    public void onClick(View view) {
        // Closes whatever the phase; nothing is sent to the host here.
        getView().onTitleLeftClick();
    }
}
