/*
 * Keeps the remote's view in step with the host's list of learned keys. The model's local list is
 * shown first, then a key query goes out. Each final QueryRemoteKeyCmd reply rebuilds the learned
 * flags in InfraredKeyHelper and the temperature list in the model, and any InfraredLearnEvent
 * from a learning screen triggers the query again. Clicks read mLearnMode to choose between
 * sending a key and opening its learning screen.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.basic.NumberUtil;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.AirConditionAdapter;
import com.ixretix.polyhome.entity.AirConditionEntity;
import com.ixretix.polyhome.entity.event.InfraredLearnEvent;
import com.ixretix.polyhome.entity.tcp_udp.InfraredKeyEntity;
import com.ixretix.polyhome.mvp.m.AirConditionerRemoteControlFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.AirConditionAddTempFragment;
import com.ixretix.polyhome.mvp.v.fragment.AirConditionerRemoteControlFragment;
import com.ixretix.polyhome.mvp.v.fragment.AirConditionerRemoteControlSwitchLearnFragment;
import com.ixretix.polyhome.mvp.v.fragment.InfraredLearnFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.utils.InfraredKeyHelper;
import com.ixretix.polyhome.widget.PolyAirItemView;

import java.util.List;

import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Air-conditioner remote: on, off and the learned temperature keys (mode and degree), as the host
 * holds them (QueryRemoteKeyCmd, again after each learning). In control mode a learned key is sent
 * (RemoteSendCmd); in learn mode on opens the power-key learning, off and a temperature key the
 * key learning, and the last row adds a temperature.
 */
public class AirConditionerRemoteControlFragmentPresenter extends AppBaseFragmentPresenter<AirConditionerRemoteControlFragment>
        implements AirConditionAdapter.IAirCondition {

    private AirConditionerRemoteControlFragmentModel mModel = new AirConditionerRemoteControlFragmentModel(this);
    /**
     * Toggled by the learn button. It also decides whether the list carries the add-temperature
     * footer.
     */
    private boolean mLearnMode;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (o instanceof InfraredLearnEvent && hasView()) {
                        // Both success and failure of a learning trigger a re-query, so the view
                        // reflects the host's list either way.
                        mModel.queryKey();
                    }
                }));
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TcpClientSubscribe() {
                    @Override
                    public void onTcpDataReceived(String ip, int port, String data) {
                        InfraredKeyEntity entity = GsonUtils.fromJson(data, InfraredKeyEntity.class);
                        // The "ReciveOK" acknowledgement is skipped. Only the final reply, which
                        // carries a code, closes the loading.
                        if (entity == null || !"QueryRemoteKeyCmd".equals(entity.getMethod())
                                || "ReciveOK".equalsIgnoreCase(entity.getMsg()) || !hasView()) {
                            return;
                        }
                        getView().dismissLoading();
                        // A failed code or empty data still dismisses the loading but leaves the
                        // current keys untouched.
                        if ("0".equals(entity.getCode()) && entity.getData() != null && entity.getData().getList() != null) {
                            onKeysReceive(entity.getData().getList());
                        }
                    }
                }));
        // Order matters: both subscriptions are in place before queryKey, so the reply cannot be
        // missed.
        getView().onAirDataReceive(mModel.loadData());
        getView().showLoading();
        mModel.queryKey();
    }

    private void onKeysReceive(List<InfraredKeyEntity.DataEntity.ListEntity> keys) {
        // Both stores are cleared first, so a key the host no longer reports stops counting as
        // learned.
        InfraredKeyHelper.INSTANCE.clear();
        mModel.clear();
        for (InfraredKeyEntity.DataEntity.ListEntity item : keys) {
            // A null item or an unparsable key becomes -1 and is skipped.
            int key = item == null ? -1 : NumberUtil.convertToint(item.getKey(), -1);
            if (key == -1) {
                continue;
            }
            InfraredKeyHelper.INSTANCE.setLearn(key, true);
            // Keys from the lowest heat key up to AutoBase + 16, which is what getKey gives for
            // auto at 32 degrees, join the temperature list. Other keys only get their learned
            // flag.
            if (key >= InfraredKeyHelper.InfraredAirConditionControlKeyHotMin
                    && key <= InfraredKeyHelper.InfraredAirConditionControlKeyAutoBase + 16) {
                mModel.updateInfraredKey(key);
            }
        }
        getView().updateOpenState(isLearnedSwitch(true));
        getView().updateCloseState(isLearnedSwitch(false));
        getView().onAirDataReceive(mModel.loadData());
    }

    public boolean isLearnMode() {
        return mLearnMode;
    }

    public void setLearnMode(boolean learnMode) {
        mLearnMode = learnMode;
        if (learnMode) {
            // The footer row is the add-temperature entry; onAirItemClick recognises it by
            // isShowHint.
            mModel.addFooter();
        } else {
            mModel.removeFooter();
        }
        getView().updateLearnBtnText(learnMode);
        getView().onAirDataReceive(mModel.loadData());
    }

    /**
     * open: whether the power-on key is learned, else the power-off key.
     */
    public boolean isLearnedSwitch(boolean open) {
        return InfraredKeyHelper.INSTANCE.getLearn(open ? InfraredKeyHelper.InfraredAirConditionControlKeySwithOn
                : InfraredKeyHelper.InfraredAirConditionControlKeySwithOff);
    }

    @Nullable
    @OnClick({R.id.tv_open, R.id.tv_close, R.id.tv_learn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_open:
                if (mLearnMode) {
                    // The power-on key has its own learning flow, so its screen is posted on the
                    // bus directly instead of going through learn().
                    RxBus.INSTANCE.send(AirConditionerRemoteControlSwitchLearnFragment.getInstance(mModel.getSn()));
                } else {
                    send(InfraredKeyHelper.InfraredAirConditionControlKeySwithOn);
                }
                break;
            case R.id.tv_close:
                if (mLearnMode) {
                    // The power-off key uses the generic learning screen.
                    learn(InfraredKeyHelper.InfraredAirConditionControlKeySwithOff);
                } else {
                    send(InfraredKeyHelper.InfraredAirConditionControlKeySwithOff);
                }
                break;
            case R.id.tv_learn:
                setLearnMode(!mLearnMode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAirItemClick(AirConditionEntity entity, int position) {
        if (entity.isShowHint()) {
            RxBus.INSTANCE.send(new SwitchFragmentEvent(this, AirConditionAddTempFragment.getInstance(mModel.getSn())));
            return;
        }
        // Example: HOT at 26 degrees gives HotMin + 10. In learn mode any key can be learned
        // again; in control mode only a learned key is sent.
        int key = getKey(entity.getMode(), entity.getTemp());
        if (mLearnMode) {
            learn(key);
        } else {
            send(key);
        }
    }

    /**
     * The key of a mode and degree (16..32): heat from 42, cool from 59, auto from 76.
     */
    public static int getKey(PolyAirItemView.Mode mode, int temp) {
        // Any mode other than HOT or COLD, null included, uses the auto base. temp is not clamped,
        // so 33 gives base + 17.
        int base = mode == PolyAirItemView.Mode.HOT ? InfraredKeyHelper.InfraredAirConditionControlKeyHotMin
                : mode == PolyAirItemView.Mode.COLD ? InfraredKeyHelper.InfraredAirConditionControlKeyColdMin
                : InfraredKeyHelper.InfraredAirConditionControlKeyAutoBase;
        return base + temp - 16;
    }

    private void send(int key) {
        // An unlearned key is not sent; the user gets a hint instead.
        if (InfraredKeyHelper.INSTANCE.getLearn(key)) {
            mModel.sendControl(key);
        } else {
            getView().showHint(getView().getString(R.string.error_not_learn));
        }
    }

    private void learn(int key) {
        // The learning screen receives the key, the device serial and the key's display name.
        RxBus.INSTANCE.send(new SwitchFragmentEvent(this, InfraredLearnFragment.getInstance(key, mModel.getSn(),
                InfraredKeyHelper.INSTANCE.getKeyName(key))));
    }
}
