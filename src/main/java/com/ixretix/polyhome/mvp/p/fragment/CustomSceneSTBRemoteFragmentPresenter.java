/*
 * Presenter for a set-top-box remote screen with fourteen fixed buttons, each tied to a key code
 * from 21 to 34. It queries which keys are learned over TCP and marks the matching registered
 * layouts as learned. Each tap records the tapped layout so a later InfraredLearnEvent can update
 * it. A tap opens the learn fragment in learn mode. Otherwise a learned key is posted as an event
 * for the caller and the screen goes back.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.basic.NumberUtil;
import com.ixretix.corelib.utils.system.VibrateUtil;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.InfraredLearnEvent;
import com.ixretix.polyhome.entity.event.RemoteControlKeyEvent;
import com.ixretix.polyhome.entity.event.TvRemoteKeyPlusEvent;
import com.ixretix.polyhome.entity.tcp_udp.InfraredKeyEntity;
import com.ixretix.polyhome.mvp.m.CustomSceneSTBRemoteFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneSTBRemoteFragment;
import com.ixretix.polyhome.mvp.v.fragment.InfraredLearnFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.utils.InfraredKeyHelper;

import java.util.List;

public class CustomSceneSTBRemoteFragmentPresenter extends AppBaseFragmentPresenter<CustomSceneSTBRemoteFragment> {
    /**
     * When true, taps open the learn fragment for that key instead of sending it.
     */
    private boolean mIsLearnModel;
    private CustomSceneSTBRemoteFragmentModel mModel = new CustomSceneSTBRemoteFragmentModel(this);
    /**
     * Maps each key code to its button layout, filled through addLayoutKeyToMap; replies can only
     * mark keys that were registered here.
     */
    private SparseArray<ViewGroup> mKeyLayoutMap = new SparseArray<>();
    /**
     * The last tapped layout; InfraredLearnEvent results are applied to it.
     */
    private ViewGroup mLastClickLayout;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

        // A learn result updates only the last tapped layout; before any tap the event is ignored.
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof InfraredLearnEvent) {
                InfraredLearnEvent event = (InfraredLearnEvent) o;
                if (mLastClickLayout != null) {
                    getView().updateState(mLastClickLayout, event.isSuccess());
                }
            }
        }));

        addSubscription(RxBus.INSTANCE.asObservable().subscribe(new TcpClientSubscribe() {

            @Override
            public void onTcpDataReceived(String host, int port, String data) {

                InfraredKeyEntity key = GsonUtils.fromJson(data, InfraredKeyEntity.class);

                if (key == null) return;
                // A failure may come without data; it still ends the query below.
                if (key.getData() == null && "0".equals(key.getCode())) return;

                // The same filter as the custom screen applies: a "ReciveOK" acknowledgement or
                // another method is skipped.
                if ("QueryRemoteKeyCmd".equals(key.getMethod()) && !"ReciveOK".equals(key.getMsg())) {
                    getView().dismissLoading();
                    if ("0".equals(key.getCode())) {
                        List<InfraredKeyEntity.DataEntity.ListEntity> list = key.getData().getList();
                        if (list == null) return;

                        // Clearing first drops flags left by an earlier query, because
                        // InfraredKeyHelper.INSTANCE is one shared instance that other remote
                        // screens also read.
                        InfraredKeyHelper.INSTANCE.clear();

                        // 更新按钮显示
                        for (InfraredKeyEntity.DataEntity.ListEntity entity : list) {
                            if (entity == null) continue;
                            int keyInt = NumberUtil.convertToint(entity.getKey(), -1);
                            if (keyInt == -1) continue;
                            // All parsed keys are flagged, so processClick can later check them
                            // even if no layout was registered for the code.
                            InfraredKeyHelper.INSTANCE.setLearn(keyInt, true);

                            ViewGroup nextLayout = mKeyLayoutMap.get(keyInt);

                            // A key with no registered layout, for example a custom-range code,
                            // keeps only its flag.
                            if (nextLayout != null) {
                                getView().updateState(nextLayout, true);
                            }
                        }
                    } else {
                        // A failure code closes the screen.
                        getView().onTitleLeftClick();
                    }
                }
            }

            @Override
            public void onTcpDisconnect(String ip, int port, Throwable e) {
                super.onTcpDisconnect(ip, port, e);
                getView().dismissLoading();
                getView().onTitleLeftClick();
            }

            @Override
            public void onTcpManualDisconnect(String ip, int port) {
                super.onTcpManualDisconnect(ip, port);
                getView().dismissLoading();
                getView().onTitleLeftClick();
            }
        }));

        // Subscriptions are in place before the query is sent, so its reply is observed; loading
        // is shown first so the reply's dismissLoading pairs with it.
        getView().showLoading();
        mModel.queryKey();
    }

    @OnClick({R.id.layout_on_off, R.id.layout_mute, R.id.layout_channel_up, R.id.layout_channel_down,
            R.id.layout_volume_up, R.id.layout_volume_down, R.id.layout_menu, R.id.layout_signal,
            R.id.layout_back, R.id.layout_ok, R.id.layout_up, R.id.layout_down, R.id.layout_left,
            R.id.layout_right})
    public void onClick(ViewGroup viewGroup) {
        // A 40 ms vibration confirms each tap. The layout is stored before dispatch so a learn
        // result can find it.
        VibrateUtil.vibrate(40L);
        mLastClickLayout = viewGroup;
        switch (viewGroup.getId()) {
            case R.id.layout_on_off:
                processClick(21);
                break;
            case R.id.layout_mute:
                processClick(22);
                break;
            case R.id.layout_channel_up:
                processClick(26);
                break;
            case R.id.layout_channel_down:
                processClick(27);
                break;
            case R.id.layout_volume_up:
                processClick(28);
                break;
            case R.id.layout_volume_down:
                processClick(29);
                break;
            case R.id.layout_menu:
                processClick(23);
                break;
            case R.id.layout_signal:
                processClick(24);
                break;
            case R.id.layout_back:
                processClick(25);
                break;
            case R.id.layout_ok:
                processClick(34);
                break;
            case R.id.layout_up:
                processClick(30);
                break;
            case R.id.layout_down:
                processClick(32);
                break;
            case R.id.layout_left:
                processClick(31);
                break;
            case R.id.layout_right:
                processClick(33);
                break;
        }
    }

    /**
     * In learn mode the key and serial go to InfraredLearnFragment. Otherwise an unlearned key
     * only shows a hint and stays on screen. A learned key is sent as a TvRemoteKeyPlusEvent when
     * the screen came from 3 and as a RemoteControlKeyEvent for any other source; both use the
     * stb_remote_control name and no key name.
     */
    private void processClick(int key) {
        if (mIsLearnModel) {
            RxBus.INSTANCE.send(new SwitchFragmentEvent(this, InfraredLearnFragment.getInstance(key, mModel
                    .getSn())));
        } else {
            boolean isLearn = InfraredKeyHelper.INSTANCE.getLearn(key);
            if (!isLearn) {
                getView().showHint(getView().getString(R.string.error_not_learn));
            } else {
                if (getView().getComeFrom() == 3) {
                    TvRemoteKeyPlusEvent tvRemoteKeyPlusEvent = new TvRemoteKeyPlusEvent();
                    tvRemoteKeyPlusEvent.setKey(key);
                    tvRemoteKeyPlusEvent.setRemoteName(getView().getResources().getString(R.string.stb_remote_control));
                    RxBus.INSTANCE.send(tvRemoteKeyPlusEvent);
                } else {
                    RemoteControlKeyEvent remoteControlKeyEvent = new RemoteControlKeyEvent();
                    remoteControlKeyEvent.setKey(key);
                    remoteControlKeyEvent.setRemoteName(getView().getResources().getString(R.string.stb_remote_control));
                    RxBus.INSTANCE.send(remoteControlKeyEvent);
                }
                // Going back is skipped when the fragment has no activity or the activity is
                // already finishing.
                if (getView().getActivity() == null) return;
                if (getView().getActivity().isFinishing()) return;
                getView().getActivity().onBackPressed();
            }
        }
    }

    /**
     * Registering is needed for a button to show as learned when a query reply arrives.
     */
    public void addLayoutKeyToMap(int key, ViewGroup viewGroup) {
        mKeyLayoutMap.put(key, viewGroup);
    }
}
