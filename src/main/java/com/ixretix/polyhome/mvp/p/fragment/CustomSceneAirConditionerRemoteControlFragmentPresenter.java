/*
 * Shows which air conditioner keys a remote has learned and lets one be picked for a scene.
 * onViewInited subscribes to the host's key-query replies, shows loading and asks the model to
 * query. Each reply clears and refills the model's rows, marks the on and off switches and hands
 * the rows to the view. The static helpers onLearnedKeys, keyOf and pick are also used by the
 * edit-scene presenter, and they share the learned flags kept in InfraredKeyHelper.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.basic.NumberUtil;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.AirConditionAdapter;
import com.ixretix.polyhome.entity.AirConditionEntity;
import com.ixretix.polyhome.entity.event.RemoteControlKeyEvent;
import com.ixretix.polyhome.entity.tcp_udp.InfraredKeyEntity;
import com.ixretix.polyhome.mvp.m.CustomSceneAirConditionerRemoteControlFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneAirConditionerRemoteControlFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.utils.InfraredKeyHelper;
import com.ixretix.polyhome.widget.PolyAirItemView;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Picks an air conditioner key for a new scene's remote-forward device: the keys the remote has
 * learned are asked from the host (QueryRemoteKeyCmd); on, off and each learned temperature can be
 * picked, an unlearned one only says so. The picked key goes back as a RemoteControlKeyEvent.
 */
public class CustomSceneAirConditionerRemoteControlFragmentPresenter
        extends AppBaseFragmentPresenter<CustomSceneAirConditionerRemoteControlFragment> implements AirConditionAdapter.IAirCondition {

    private CustomSceneAirConditionerRemoteControlFragmentModel mModel = new CustomSceneAirConditionerRemoteControlFragmentModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // Registered before queryKey so the reply cannot arrive unheard; loading is dismissed on
        // both the error and the success path.
        addSubscription(onLearnedKeys(keys -> {
            getView().dismissLoading();
            if (keys == null) {
                // The host has no keys of this remote.
                getView().onTitleLeftClick();
                return;
            }
            // Rows are cleared on each reply, so a second answer replaces the first rather than
            // adding to it.
            mModel.clear();
            for (int key : keys) {
                if (key == InfraredKeyHelper.InfraredAirConditionControlKeySwithOn) {
                    getView().updataState(true, true);
                } else if (key == InfraredKeyHelper.InfraredAirConditionControlKeySwithOff) {
                    getView().updataState(false, true);
                } else if (key > InfraredKeyHelper.InfraredAirConditionControlKeySwithOff
                        && key <= InfraredKeyHelper.InfraredAirConditionControlKeyAutoBase + 16) {
                    mModel.updateInfraredKey(key);
                }
            }
            // loadData runs only after every key has been applied, so the view gets the complete
            // set of rows.
            getView().onAirDataReceive(mModel.loadData());
        }));
        getView().showLoading();
        mModel.queryKey();
    }

    /**
     * Hands onKeys the learned key numbers of each QueryRemoteKeyCmd answer, after recording them
     * in InfraredKeyHelper; null when the host answers with an error code.
     */
    static Subscription onLearnedKeys(Action1<int[]> onKeys) {
        // Each call makes its own bus subscription; the caller registers the returned Subscription
        // through addSubscription.
        return RxBus.INSTANCE.asObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new TcpClientSubscribe() {
            @Override
            public void onTcpDataReceived(String ip, int port, String data) {
                InfraredKeyEntity entity = GsonUtils.fromJson(data, InfraredKeyEntity.class);
                // Skips unparseable data, other methods, a plain acknowledgement whose msg is
                // ReciveOK, and a successful answer with no data. A failing answer with no data
                // still passes on to the error branch.
                if (entity == null || (entity.getData() == null && "0".equals(entity.getCode())) || !"QueryRemoteKeyCmd".equals(entity.getMethod())
                        || "ReciveOK".equals(entity.getMsg())) {
                    return;
                }
                // Any code other than "0" counts as failure and reaches the caller as a null
                // array.
                if (!"0".equals(entity.getCode())) {
                    onKeys.call(null);
                    return;
                }
                // Learned flags are reset before recording, so keys from an earlier answer do not
                // stay learned.
                InfraredKeyHelper.INSTANCE.clear();
                List<InfraredKeyEntity.DataEntity.ListEntity> list = entity.getData().getList();
                // A null list gives an empty array rather than null, so the caller treats it as
                // success with no keys.
                int size = list == null ? 0 : list.size();
                int[] keys = new int[size];
                for (int i = 0; i < size; i++) {
                    // A key that does not parse becomes -1 and is still marked learned under that
                    // number.
                    keys[i] = NumberUtil.convertToint(list.get(i).getKey(), -1);
                    InfraredKeyHelper.INSTANCE.setLearn(keys[i], true);
                }
                onKeys.call(keys);
            }
        });
    }

    /**
     * The key of a temperature row: heat from 42, cool from 59, auto from 76, each for 16 to 32
     * degrees.
     */
    static int keyOf(AirConditionEntity entity) {
        // Any mode other than HOT or COLD uses the auto base.
        int base = entity.getMode() == PolyAirItemView.Mode.HOT ? InfraredKeyHelper.InfraredAirConditionControlKeyHotMin
                : entity.getMode() == PolyAirItemView.Mode.COLD ? InfraredKeyHelper.InfraredAirConditionControlKeyColdMin
                : InfraredKeyHelper.InfraredAirConditionControlKeyAutoBase;
        // Example: COLD at 20 degrees gives ColdMin + 20 - 16 = ColdMin + 4. The temperature is
        // not range-checked here.
        return base + entity.getTemp() - 16;
    }

    /**
     * Hands a learned key to the remote chooser and goes back; an unlearned key only says so.
     */
    static boolean pick(AppBaseFragmentPresenter<?> presenter, int key) {
        // Reads the shared learned flags that onLearnedKeys filled from the latest reply.
        if (!InfraredKeyHelper.INSTANCE.getLearn(key)) {
            presenter.getView().showHint(presenter.getView().getString(R.string.error_not_learn));
            return false;
        }
        // The event carries the key, its name and the remote's display name to any bus subscriber.
        RemoteControlKeyEvent event = new RemoteControlKeyEvent();
        event.setKey(key);
        event.setKeyName(InfraredKeyHelper.INSTANCE.getKeyName(key));
        event.setRemoteName(presenter.getView().getString(R.string.air_conditioner_remote_control));
        RxBus.INSTANCE.send(event);
        // Goes back only while the activity exists and is not finishing, so a pick during teardown
        // makes no onBackPressed call.
        if (presenter.getView().getActivity() != null && !presenter.getView().getActivity().isFinishing()) {
            presenter.getView().getActivity().onBackPressed();
        }
        // True means the event was sent; the callers shown ignore the result.
        return true;
    }

    /**
     * Always false, since this screen only picks keys.
     */
    public boolean isLearnMode() {
        return false;
    }

    public boolean isLearnedSwitch(boolean isOpen) {
        return InfraredKeyHelper.INSTANCE.getLearn(isOpen ? InfraredKeyHelper.InfraredAirConditionControlKeySwithOn
                : InfraredKeyHelper.InfraredAirConditionControlKeySwithOff);
    }

    @OnClick({R.id.tv_open, R.id.tv_close})
    public void onClick(View view) {
        // Any id other than tv_open is treated as off.
        pick(this, view.getId() == R.id.tv_open ? InfraredKeyHelper.InfraredAirConditionControlKeySwithOn
                : InfraredKeyHelper.InfraredAirConditionControlKeySwithOff);
    }

    @Override
    public void onAirItemClick(AirConditionEntity entity, int position) {
        // Rows flagged to show a hint are not picked at all; an unlearned row without that flag
        // still reaches pick, which shows the not-learned hint.
        if (!entity.isShowHint()) {
            pick(this, keyOf(entity));
        }
    }
}
