/*
 * Keeps the unit's setting in four fields that both the controls and host replies write; showState
 * copies them onto the view. Each control updates its field and sends all four values through
 * control. Replies come on RxBus. A state reply for this unit goes to DaJinAirDeviceManager and is
 * applied, and a control reply makes the model ask for the state again, so the screen ends on what
 * the unit reports.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.basic.NumberUtil;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.DaJinAirStateEntity;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.manager.DaJinAirDeviceManager;
import com.ixretix.polyhome.mvp.m.DaJinAirConditionActivityModel;
import com.ixretix.polyhome.mvp.v.activity.DaJinAirConditionActivity;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;

import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Controls one Daikin indoor unit: on/off, mode, wind and temperature (18 to 32 degrees on the
 * dial). The unit's state is read when the screen opens (GetDaiKinConnectInnerStateAndInitCmd)
 * and after each command; every change sends the whole setting (DaiKinAirControlCmd) with key
 * naming what changed.
 */
public class DaJinAirConditionActivityPresenter extends AppBaseActivityPresenter<DaJinAirConditionActivity> {

    /**
     * These bounds hold for the dial and for every temperature taken from the unit.
     */
    static final int MIN_TEM = 18;
    static final int MAX_TEM = 32;
    /**
     * Mode codes of the mode segments (blowing, heater, refrigeration, auto, dehumidification).
     */
    static final String[] RUN_MODELS = {"3", "1", "0", "7", "2"};
    /**
     * Wind codes of the wind segments (low, medium, high).
     */
    static final String[] VOL_WINDS = {"1", "3", "5"};

    private DaJinAirConditionActivityModel mModel = new DaJinAirConditionActivityModel(this);
    /**
     * Until the first state arrives, the setting is off, refrigeration (RUN_MODELS[2]), medium
     * wind and 25 degrees.
     */
    private String mRunState = "0";
    private String mRunModel = RUN_MODELS[2];
    private String mVolWind = VOL_WINDS[1];
    private int mTem = 25;
    /**
     * The temperature last shown from the unit's state: the dial reports its end after showing it
     * too, which is no new setting.
     */
    private int mShownTem = mTem;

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
        getView().segmentView().setOnSegmentSelectedListener((index, text) -> {
            // An index outside the array is ignored and nothing is sent.
            if (index >= 0 && index < RUN_MODELS.length) {
                mRunModel = RUN_MODELS[index];
                control("runmodel");
            }
        });
        getView().getmRoundSegmentView(R.id.rsv).setOnSegmentSelectedListener((index, text) -> {
            if (index >= 0 && index < VOL_WINDS.length) {
                mVolWind = VOL_WINDS[index];
                control("volwind");
            }
        });
        // Moving the dial only updates the shown number; nothing is sent until the move ends.
        getView().getmJpTemp().setOnProgressChangeListener(percent -> {
            mTem = percentToTem(percent);
            getView().setTem(String.valueOf(mTem));
        });
        getView().getmJpTemp().setOnProgressDoneListener(() -> {
            // Example: a state of 24 sets mShownTem to 24, so if the dial then reports done at 24,
            // nothing is sent; moving it to 26 sends tem.
            if (mTem != mShownTem) {
                control("tem");
            }
        });
        showState();
        mModel.sendData(true);
    }

    public String getName() {
        return mModel.getName();
    }

    public String getProductName() {
        return mModel.getProductName();
    }

    @Nullable
    @OnClick({R.id.da_ikin_open_layout, R.id.da_ikin_close_layout})
    public void onClick(View view) {
        // Any click other than one on the open area turns the unit off.
        mRunState = view.getId() == R.id.da_ikin_open_layout ? "1" : "0";
        getView().viewIsShowAndGone("1".equals(mRunState));
        control("runstate");
    }

    private void control(String key) {
        mModel.sendControlData(key, mVolWind, mRunModel, mRunState, String.valueOf(mTem));
    }

    /**
     * 18 degrees at the start of the dial, 32 at its end.
     */
    static int percentToTem(float percent) {
        // Example: 0.5 gives round(18 + 0.5 * 14) = 25. A percent past the ends is clamped, so 1.2
        // gives 35 and then 32.
        int tem = Math.round(MIN_TEM + percent * (MAX_TEM - MIN_TEM));
        return Math.max(MIN_TEM, Math.min(MAX_TEM, tem));
    }

    static float temToPercent(int tem) {
        tem = Math.max(MIN_TEM, Math.min(MAX_TEM, tem));
        // Reverse of percentToTem after clamping: 25 gives 7 / 14 = 0.5, and 40 is clamped to 32,
        // giving 1.0.
        return (tem - MIN_TEM) / (float) (MAX_TEM - MIN_TEM);
    }

    void onHostData(String data) {
        BaseReceiveEntity entity = GsonUtils.fromJson(data, BaseReceiveEntity.class);
        if (entity == null || "ReciveOK".equalsIgnoreCase(entity.getMsg())) {
            return;
        }
        if ("GetDaiKinConnectInnerStateAndInitCmd".equals(entity.getMethod())) {
            DaJinAirStateEntity state = GsonUtils.fromJson(data, DaJinAirStateEntity.class);
            // States for other units are ignored, so only this unit's state reaches the manager
            // and the screen.
            if (state != null && state.getData() != null && isThisUnit(state.getData())) {
                DaJinAirDeviceManager.getInstance().onDataStateReceive(state);
                applyState(state.getData());
            }
        } else if ("DaiKinAirControlCmd".equals(entity.getMethod())) {
            // The state is read again so the screen shows what the unit reports, not what was
            // sent.
            mModel.sendData(true);
        }
    }

    private boolean isThisUnit(DaJinAirStateEntity.DataEntity state) {
        // The serial must match; a state without an inner address is accepted for any unit with
        // that serial.
        return TextUtils.equals(state.getSn(), mModel.getSn())
                && (state.getInneraddr() == null || state.getInneraddr().equals(mModel.getInnerAddr()));
    }

    private void applyState(DaJinAirStateEntity.DataEntity state) {
        if (!TextUtils.isEmpty(state.getRunstate())) {
            // Any runstate other than "1" counts as off; an empty one keeps the current state.
            mRunState = "1".equals(state.getRunstate()) ? "1" : "0";
        }
        // An unknown mode code keeps the current mode.
        for (int i = 0; i < RUN_MODELS.length; i++) {
            if (RUN_MODELS[i].equals(state.getRunmodel())) {
                mRunModel = RUN_MODELS[i];
            }
        }
        // Wind levels fold into three segments: 1 or 2 is low, 3 is medium and above 3 is high, so
        // 4 gives VOL_WINDS[2]. A value not above 0 keeps the current wind.
        int wind = NumberUtil.convertToint(state.getVolwind(), -1);
        if (wind > 0) {
            mVolWind = wind <= 2 ? VOL_WINDS[0] : wind <= 3 ? VOL_WINDS[1] : VOL_WINDS[2];
        }
        int tem = NumberUtil.convertToint(state.getTem(), -1);
        // Clamped to the dial, so 35 shows as 32; a value not above 0 keeps the current
        // temperature.
        if (tem > 0) {
            mTem = Math.max(MIN_TEM, Math.min(MAX_TEM, tem));
        }
        getView().warmOrFault("1".equals(state.getIswarning()));
        showState();
    }

    private void showState() {
        getView().viewIsShowAndGone("1".equals(mRunState));
        for (int i = 0; i < RUN_MODELS.length; i++) {
            if (RUN_MODELS[i].equals(mRunModel)) getView().segmentView().check(i);
        }
        for (int i = 0; i < VOL_WINDS.length; i++) {
            if (VOL_WINDS[i].equals(mVolWind)) getView().getmRoundSegmentView(R.id.rsv).check(i);
        }
        // Set before the dial is moved, so the done event that follows finds no change.
        mShownTem = mTem;
        getView().setmJpTemp(temToPercent(mTem));
        getView().setTem(String.valueOf(mTem));
    }
}
