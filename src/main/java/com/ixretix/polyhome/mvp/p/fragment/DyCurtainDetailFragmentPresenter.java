/*
 * Drives a curtain screen over the host's TCP link in two halves. Taps and seek-bar moves go out
 * through the model and show the expected state at once. Answers come in on the shared RxBus, are
 * parsed in onHostData and, when they belong to this curtain, move the seek bar and percent label
 * and confirm the pending state. mLastState links the two halves, and the bus subscription is made
 * before the first read so that its answer has a listener.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.system.VibrateUtil;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.m.DyCurtainDetailFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.DyCurtainDetailFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.utils.TcpDataHelper;

import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Curtain with an open percentage: open, close and stop (CtrlDYCurtainOOSdevCmd with cmd 1, 2 and
 * 3) and the percentage of the seek bar (CtrlDYCurtainOpenPercentCmd). The percentage is read
 * when the screen opens (ReadDYCurtainPercentCmd) and shown again after each answer of the host.
 */
public class DyCurtainDetailFragmentPresenter extends AppBaseFragmentPresenter<DyCurtainDetailFragment> {

    static final int CMD_OPEN = 1;
    static final int CMD_CLOSE = 2;
    static final int CMD_STOP = 3;

    private DyCurtainDetailFragmentModel mModel = new DyCurtainDetailFragmentModel(this);
    /**
     * State promised by the last command: setCurtainState shows it as pending and
     * setCurtainStateDone confirms it when a control answer arrives. It stays null until the first
     * tap or seek, so earlier answers only move the seek bar.
     */
    private String mLastState;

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
                        // Answers can arrive after the fragment's view is gone, and onHostData
                        // writes to that view.
                        if (hasView() && getView().getView() != null) {
                            onHostData(data);
                        }
                    }
                }));
        // Asks for the current percentage; its answer sets the seek bar and label but never
        // confirms a state.
        mModel.readDYCurtainPercent();
    }

    public String getTitle() {
        return mModel.getTitle();
    }

    @Nullable
    @OnClick({R.id.iv_open, R.id.iv_close, R.id.iv_stop})
    public void onClick(View view) {
        int cmd;
        switch (view.getId()) {
            case R.id.iv_open:
                cmd = CMD_OPEN;
                mLastState = TcpDataHelper.STATE_OPEN;
                break;
            case R.id.iv_close:
                cmd = CMD_CLOSE;
                mLastState = TcpDataHelper.STATE_CLOSE;
                break;
            default:
                cmd = CMD_STOP;
                mLastState = TcpDataHelper.STATE_STOP;
                break;
        }
        VibrateUtil.vibrate(40L);
        // The state is shown right after sending and before any answer; onHostData confirms it
        // later.
        mModel.sendData(cmd);
        getView().setCurtainState(mLastState);
    }

    public void sendPercentData(int percent) {
        // Any percent above zero counts as open, and zero or less as closed: 35 gives STATE_OPEN,
        // 0 gives STATE_CLOSE.
        mLastState = percent > 0 ? TcpDataHelper.STATE_OPEN : TcpDataHelper.STATE_CLOSE;
        mModel.sendDYCurtainOpenPercent(percent);
        getView().setCurtainState(mLastState);
    }

    /**
     * The answers carry {data: {sn, percent}}; the one for this curtain updates the percentage.
     */
    void onHostData(String data) {
        JsonObject frame;
        // Text that is not a JSON object, or fails to parse, is dropped without error, because the
        // bus also carries data meant for other screens.
        try {
            JsonElement element = JsonParser.parseString(data);
            if (!element.isJsonObject()) return;
            frame = element.getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String method = frame.has("method") ? frame.get("method").getAsString() : "";
        String msg = frame.has("msg") && !frame.get("msg").isJsonNull() ? frame.get("msg").getAsString() : "";
        // && binds before ||, so the two method tests form one clause: a frame is dropped if its
        // method is neither a CtrlDYCurtain one nor the percent read, if msg is ReciveOK in any
        // letter case, or if data is missing or is not an object.
        if (!method.startsWith("CtrlDYCurtain") && !"ReadDYCurtainPercentCmd".equals(method)
                || "ReciveOK".equalsIgnoreCase(msg) || !frame.has("data") || !frame.get("data").isJsonObject()) {
            return;
        }
        JsonObject body = frame.getAsJsonObject("data");
        // Only frames that carry a percent and whose sn equals this curtain's get through, since
        // answers for other curtains share the bus.
        if (!body.has("percent") || !mModel.getSn().equals(body.has("sn") ? body.get("sn").getAsString() : "")) {
            return;
        }
        int percent;
        try {
            // A percent that is not a number ends handling. For example, {"sn": <this curtain>,
            // "percent": 60} sets the bar to 60 and the label to "60%".
            percent = body.get("percent").getAsInt();
        } catch (RuntimeException e) {
            return;
        }
        getView().getPercentSeekbar().setProgress(percent);
        getView().getOpenPercent().setText(percent + "%");
        // A read only reports the position, so a read answer arriving after a tap does not confirm
        // the tapped state early.
        if (mLastState != null && !"ReadDYCurtainPercentCmd".equals(method)) {
            getView().setCurtainStateDone(mLastState);
        }
    }
}
