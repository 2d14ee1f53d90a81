/*
 * Drives the set-top-box remote screen used when editing a custom scene. On view init it
 * subscribes to the RxBus for learning results and TCP replies, shows loading and asks the model
 * which keys have been learned. The reply marks each learned key in the shared InfraredKeyHelper
 * and on its registered layout. A tap maps the layout id to a key code: in learn mode this opens
 * the learning fragment, otherwise it posts a key event for a learned key and goes back.
 * mLastClickLayout links a tap to the learning result that follows.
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
import com.ixretix.polyhome.mvp.m.CustomSceneEditSTBRemoteFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEditSTBRemoteFragment;
import com.ixretix.polyhome.mvp.v.fragment.InfraredLearnFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.utils.InfraredKeyHelper;

import java.util.List;

import rx.functions.Action1;

public class CustomSceneEditSTBRemoteFragmentPresenter extends AppBaseFragmentPresenter<CustomSceneEditSTBRemoteFragment> {

    /**
     * When true, taps open InfraredLearnFragment for the key instead of picking the key for the
     * scene.
     */
    private boolean mIsLearnModel;

    private CustomSceneEditSTBRemoteFragmentModel mModel;

    /**
     * Set on every tap before processClick runs, so an InfraredLearnEvent that arrives later
     * updates the button that started learning. It is null until the first tap, and learning
     * events before then are ignored.
     */
    private ViewGroup mLastClickLayout;
    /**
     * Maps a key code to its layout and is filled by addLayoutKeyToMap. The query reply uses it to
     * mark learned keys. Codes with no registered layout are only recorded in InfraredKeyHelper.
     */
    private SparseArray<ViewGroup> mKeyLayoutMap;

    public CustomSceneEditSTBRemoteFragmentPresenter() {
        mModel = new CustomSceneEditSTBRemoteFragmentModel(this);
        mKeyLayoutMap = new SparseArray<>();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Both subscriptions are added before showLoading and queryKey, so the query reply cannot
     * arrive before anything is listening.
     */
    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // The bus carries every event type, so this listener filters with instanceof and ignores
        // the rest.
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object rxEvent) {
                if (rxEvent instanceof InfraredLearnEvent) {
                    InfraredLearnEvent event = (InfraredLearnEvent) rxEvent;
                    if (mLastClickLayout != null) {
                        getView().updateState(mLastClickLayout, event.isSuccess());
                    }
                }
            }
        }));
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(new TcpClientSubscribe() {
            @Override
            public void onTcpDataReceived(String sourceIp, int sourcePort, String dataString) {
                InfraredKeyEntity infraredKeyEntity = GsonUtils.fromJson(dataString,
                        InfraredKeyEntity.class);
                // Replies that fail to parse are dropped and leave loading
                // showing.
                if (infraredKeyEntity == null) {
                    return;
                }
                // Only replies to QueryRemoteKeyCmd are handled. A reply whose msg is "ReciveOK"
                // is skipped without dismissing loading, so loading stays until a reply with
                // another msg arrives.
                if ("QueryRemoteKeyCmd".equals(infraredKeyEntity.getMethod()) && !"ReciveOK".equals
                        (infraredKeyEntity.getMsg())) {
                    getView().dismissLoading();
                    // Any code other than "0", including null, leaves the learned marks unchanged
                    // and calls onTitleLeftClick.
                    if (!"0".equals(infraredKeyEntity.getCode())) {
                        getView().onTitleLeftClick();
                    } else {
                        // A missing data object or a missing list leaves InfraredKeyHelper
                        // untouched.
                        List<InfraredKeyEntity.DataEntity.ListEntity> list = infraredKeyEntity.getData() == null
                                ? null : infraredKeyEntity.getData().getList();
                        if (list != null) {
                            // Cleared only once a list is present, so the learned set is rebuilt
                            // from this reply alone. For example, a list with keys "21" and "26"
                            // leaves only 21 and 26 learned and marks those two layouts.
                            InfraredKeyHelper.INSTANCE.clear();
                            for (InfraredKeyEntity.DataEntity.ListEntity e : list) {
                                if (e != null) {
                                    // -1 is the fallback passed in and means no key, so entries
                                    // whose key does not convert are skipped.
                                    int key = NumberUtil.convertToint(e.getKey(), -1);
                                    if (key != -1) {
                                        InfraredKeyHelper.INSTANCE.setLearn(key, true);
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

            // A dropped connection or a manual disconnect ends the wait the same way as a non-zero
            // code: loading is dismissed and onTitleLeftClick is called.
            @Override
            public void onTcpDisconnect(String targetIp, int targetPort, Throwable throwable) {
                super.onTcpDisconnect(targetIp, targetPort, throwable);
                getView().dismissLoading();
                getView().onTitleLeftClick();
            }

            @Override
            public void onTcpManualDisconnect(String targetIp, int targetPort) {
                super.onTcpManualDisconnect(targetIp, targetPort);
                getView().dismissLoading();
                getView().onTitleLeftClick();
            }
        }));
        getView().showLoading();
        mModel.queryKey();
    }

    @OnClick({R.id.layout_on_off, R.id.layout_mute, R.id.layout_channel_up, R.id.layout_channel_down,
            R.id.layout_volume_up, R.id.layout_volume_down, R.id.layout_menu, R.id.layout_signal,
            R.id.layout_back, R.id.layout_ok, R.id.layout_up, R.id.layout_down, R.id.layout_left,
            R.id.layout_right,})
    public void onClick(ViewGroup layout) {
        VibrateUtil.vibrate(40L);
        mLastClickLayout = layout;
        // Each layout id maps to its own key code, and these are the same codes the reply uses to
        // look up mKeyLayoutMap. For example, layout_mute gives 22. Any other id only updates
        // mLastClickLayout.
        switch (layout.getId()) {
            case R.id.layout_on_off: {
                processClick(21);
                break;
            }
            case R.id.layout_mute: {
                processClick(22);
                break;
            }
            case R.id.layout_channel_up: {
                processClick(26);
                break;
            }
            case R.id.layout_channel_down: {
                processClick(27);
                break;
            }
            case R.id.layout_volume_up: {
                processClick(28);
                break;
            }
            case R.id.layout_volume_down: {
                processClick(29);
                break;
            }
            case R.id.layout_menu: {
                processClick(23);
                break;
            }
            case R.id.layout_signal: {
                processClick(24);
                break;
            }
            case R.id.layout_back: {
                processClick(25);
                break;
            }
            case R.id.layout_ok: {
                processClick(34);
                break;
            }
            case R.id.layout_up: {
                processClick(30);
                break;
            }
            case R.id.layout_down: {
                processClick(32);
                break;
            }
            case R.id.layout_left: {
                processClick(31);
                break;
            }
            case R.id.layout_right: {
                processClick(33);
                break;
            }
            default:
                break;
        }
    }

    /**
     * In learn mode the key and the model's sn go to InfraredLearnFragment through a
     * SwitchFragmentEvent. Otherwise a key that is not learned only shows the error_not_learn
     * hint.
     */
    private void processClick(int key) {
        if (mIsLearnModel) {
            InfraredLearnFragment f = InfraredLearnFragment.getInstance(key, mModel.getSn());
            RxBus.INSTANCE.send(new SwitchFragmentEvent(this, f));
        } else {
            boolean isLearn = InfraredKeyHelper.INSTANCE.getLearn(key);
            if (!isLearn) {
                getView().showHint(getView().getString(R.string.error_not_learn));
            } else {
                // A comeFrom of 3 selects TvRemoteKeyPlusEvent, and any other value selects
                // RemoteControlKeyEvent. Both carry the key and the stb_remote_control string as
                // the remote name.
                if (getView().getComeFrom() == 3) {
                    TvRemoteKeyPlusEvent event = new TvRemoteKeyPlusEvent();
                    event.setKey(key);
                    event.setRemoteName(getView().getResources()
                            .getString(R.string.stb_remote_control));
                    RxBus.INSTANCE.send(event);
                } else {
                    RemoteControlKeyEvent event = new RemoteControlKeyEvent();
                    event.setKey(key);
                    event.setRemoteName(getView().getResources()
                            .getString(R.string.stb_remote_control));
                    RxBus.INSTANCE.send(event);
                }

                // The event is sent before leaving, and back is pressed only when the activity
                // exists and is not finishing. A tap during teardown still posts the event but
                // does not navigate.
                if (getView().getActivity() != null && !getView().getActivity()
                        .isFinishing()) {
                    getView().getActivity().onBackPressed();
                }
            }
        }
    }

    /**
     * A later call with the same key replaces the earlier layout. Layouts registered after the
     * query reply arrives are not marked by it.
     */
    public void addLayoutKeyToMap(int key, ViewGroup layout) {
        mKeyLayoutMap.put(key, layout);
    }
}
