/*
 * Drives the set-top-box remote-control screen. It asks the model which infrared keys are learned,
 * marks those keys in the view, and turns key taps into either a control command or a switch to
 * the learning screen. onViewInited subscribes to learn results and TCP replies, then shows
 * loading and starts the query; the reply or a disconnect clears the loading state. Layouts must
 * be registered through addLayoutKeyToMap before the reply arrives to be marked.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.basic.NumberUtil;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.system.VibrateUtil;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.InfraredLearnEvent;
import com.ixretix.polyhome.entity.tcp_udp.InfraredKeyEntity;
import com.ixretix.polyhome.mvp.m.STBRemoteControlFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.InfraredLearnFragment;
import com.ixretix.polyhome.mvp.v.fragment.STBRemoteControlFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.utils.InfraredKeyHelper;

import java.util.List;

public class STBRemoteControlFragmentPresenter extends AppBaseFragmentPresenter<STBRemoteControlFragment> {

    private STBRemoteControlFragmentModel mModel = new STBRemoteControlFragmentModel(this);
    /**
     * Layout of the most recent key tap, or one set through setLastLayout; the next
     * InfraredLearnEvent updates this layout's state. It stays null until the first tap.
     */
    private ViewGroup mLastClickLayout;
    /**
     * Maps a key code to its layout. addLayoutKeyToMap fills it, and the key query reply reads it
     * to mark learned keys.
     */
    private SparseArray<ViewGroup> mKeyLayoutMap = new SparseArray<>();
    /**
     * False is control mode and true is learn mode; only onLearnClick changes it.
     */
    private boolean mIsLearnModel;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // Every bus item reaches this lambda, but only InfraredLearnEvent is acted on. An event
        // that comes before any tap is dropped because mLastClickLayout is still null.
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof InfraredLearnEvent) {
                InfraredLearnEvent event = ((InfraredLearnEvent) o);
                JLog.e("mLastClickLayout:" + mLastClickLayout);
                if (mLastClickLayout != null) {
                    getView().updateState(mLastClickLayout, event.isSuccess());
                }
            }
        }));
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(new TcpClientSubscribe() {
            @Override
            public void onTcpDataReceived(String ip, int port, String data) {
                InfraredKeyEntity infraredKeyEntity = GsonUtils.fromJson(data, InfraredKeyEntity.class);
                // Only a QueryRemoteKeyCmd reply that has data or reports a failure, and is not the
                // "ReciveOK" acknowledgement, is handled. Other TCP traffic on the bus is ignored.
                if (infraredKeyEntity != null && (infraredKeyEntity.getData() != null || !"0".equals(infraredKeyEntity.getCode())) && "QueryRemoteKeyCmd".equals(infraredKeyEntity.getMethod()) && !"ReciveOK".equals(infraredKeyEntity.getMsg())) {
                    getView().dismissLoading();
                    // A code other than "0" is a failed query, so the screen is left through
                    // onTitleLeftClick instead of showing keys.
                    if (!"0".equals(infraredKeyEntity.getCode())) {
                        getView().onTitleLeftClick();
                    } else {
                        // getData() cannot be null here: the filter above lets a "0" code through
                        // only when data is present.
                        List<InfraredKeyEntity.DataEntity.ListEntity> list = infraredKeyEntity.getData().getList();
                        if (list != null) {
                            InfraredKeyHelper.INSTANCE.clear();
                            for (InfraredKeyEntity.DataEntity.ListEntity listEntity : list) {
                                if (listEntity != null) {
                                    // Keys arrive as strings. One that convertToint cannot parse
                                    // falls back to -1 and is skipped. For example, key "21"
                                    // becomes 21, which onClick uses for layout_on_off.
                                    int key = NumberUtil.convertToint(listEntity.getKey(), -1);
                                    if (key != -1) {
                                        InfraredKeyHelper.INSTANCE.setLearn(key, true);
                                        // A learned key with no registered layout is still
                                        // recorded in InfraredKeyHelper; only its view update is
                                        // skipped.
                                        ViewGroup layout = mKeyLayoutMap.get(key);
                                        if (layout != null) {
                                            getView().updateState(layout, true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void onTcpDisconnect(String ip, int port, Throwable throwable) {
                // Both disconnect paths keep the base handling first, then clear loading and leave
                // the screen, since no reply can arrive now.
                super.onTcpDisconnect(ip, port, throwable);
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
        // Loading is shown before queryKey, and the reply handler or a disconnect handler
        // dismisses it.
        getView().showLoading();
        mModel.queryKey();
    }

    @OnClick({R.id.layout_on_off, R.id.layout_mute, R.id.layout_channel_up, R.id.layout_channel_down, R.id.layout_volume_up, R.id.layout_volume_down, R.id.layout_menu, R.id.layout_signal, R.id.layout_back, R.id.layout_ok, R.id.layout_up, R.id.layout_down, R.id.layout_left, R.id.layout_right})
    public void onClick(ViewGroup viewGroup) {
        VibrateUtil.vibrate(40);
        // Recorded before the switch, so a tap on an id with no case below, such as the channel
        // and volume layouts, still becomes the target for the next learn result while sending
        // nothing.
        mLastClickLayout = viewGroup;
        // These are the same key codes the query reply stores as learned, so a control tap goes
        // through only if its code was reported.
        switch (viewGroup.getId()) {
            case R.id.layout_on_off:
                processClick(21);
                break;
            case R.id.layout_mute:
                processClick(22);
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

    public void processClick(int code) {
        if (mIsLearnModel) {
            // Learn mode opens InfraredLearnFragment for this code and the model's sn instead of
            // sending anything, and skips the learned check.
            RxBus.INSTANCE.send(new SwitchFragmentEvent(this, InfraredLearnFragment.getInstance(code, mModel.getSn())));
        } else {
            // In control mode, an unlearned code shows the not-learned hint and a learned one is
            // sent through the model.
            boolean learn = InfraredKeyHelper.INSTANCE.getLearn(code);
            if (!learn) {
                getView().showHint(getView().getString(R.string.error_not_learn));
            } else {
                mModel.sendControl(code);
            }
        }
    }

    /**
     * Registering the same key again replaces the earlier layout, because SparseArray.put
     * overwrites.
     */
    public void addLayoutKeyToMap(int key, ViewGroup layout) {
        mKeyLayoutMap.put(key, layout);
    }

    public void onLearnClick() {
        mIsLearnModel = !mIsLearnModel;
        // While learning, the right title reads done and a prompt is shown. Leaving learn mode
        // restores the learn label and clears the hint.
        String title = mIsLearnModel ? getView().getString(R.string.done) : getView().getString(R.string.tv_learn);
        getView().setTitleRight(title);
        String hint = mIsLearnModel ? getView().getString(R.string.please_click_a_button_for_learn) : "";
        getView().setHint(hint);
    }

    /**
     * Lets the view choose which layout receives the next learn result without a tap.
     */
    public void setLastLayout(ViewGroup layout) {
        mLastClickLayout = layout;
    }
}
