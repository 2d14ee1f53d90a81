/*
 * Drives a TV remote pad in a custom-scene flow. On view setup it shows loading, asks the model
 * which keys have learned infrared codes, and listens on the shared RxBus for the TCP reply and
 * for learn results. The reply marks keys as learned in the process-wide InfraredKeyHelper and
 * refreshes the matching layouts registered through addLayoutKeyToMap, so a layout must be
 * registered before the reply arrives to be updated. A click maps its layout to a numeric key
 * code, then either opens the learn screen or sends a key event for a learned key and backs out.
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
import com.ixretix.polyhome.mvp.m.CustomSceneTvRemoteControlFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneTvRemoteControlFragment;
import com.ixretix.polyhome.mvp.v.fragment.InfraredLearnFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.utils.InfraredKeyHelper;

import java.util.List;

public class CustomSceneTvRemoteControlFragmentPresenter extends AppBaseFragmentPresenter<CustomSceneTvRemoteControlFragment> {

    private CustomSceneTvRemoteControlFragmentModel mModel;
    /**
     * Starts false; when true, clicks open the learn screen instead of sending key events.
     */
    private boolean mIsLearnModel;
    /**
     * Maps a key code to its layout; a SparseArray returns null for an unknown key, and the reply
     * handler checks for that.
     */
    private SparseArray<ViewGroup> mKeyLayoutMap;
    /**
     * Layout of the most recent click, used to apply a later InfraredLearnEvent; it is null until
     * the first click.
     */
    private ViewGroup mLastClickLayout;

    public CustomSceneTvRemoteControlFragmentPresenter() {
        mModel = new CustomSceneTvRemoteControlFragmentModel(this);
        // Created here so that addLayoutKeyToMap works even before onViewInited runs.
        mKeyLayoutMap = new SparseArray<>();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // A learn result carries only success or failure, and it is applied to whichever layout
        // was clicked most recently when the event arrives.
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(event -> {
            if (event instanceof InfraredLearnEvent) {
                InfraredLearnEvent learnEvent = (InfraredLearnEvent) event;
                if (mLastClickLayout != null) {
                    getView().updateState(mLastClickLayout, learnEvent.isSuccess());
                }
            }
        }));
        // Both subscriptions are registered before the query at the end of this method is sent, so
        // the reply is not missed.
        addSubscription(RxBus.INSTANCE.asObservable()
                .subscribe(new TcpClientSubscribe() {
                    @Override
                    public void onTcpDataReceived(String serverInfo, int port, String msg) {
                        InfraredKeyEntity entity = GsonUtils.fromJson(msg, InfraredKeyEntity.class);
                        // Accepts a reply only if it exists, is a QueryRemoteKeyCmd reply, is not
                        // the ReciveOK acknowledgement, and either has data or has a code other
                        // than "0". For example, code "0" with null data is skipped, while code
                        // "1" with null data is handled as a failure.
                        if (entity != null && (entity.getData() != null || !"0".equals(entity.getCode()))
                                && "QueryRemoteKeyCmd".equals(entity.getMethod())
                                && !"ReciveOK".equals(entity.getMsg())) {
                            getView().dismissLoading();
                            // Any code other than "0" closes the screen through the title back
                            // action.
                            if (!"0".equals(entity.getCode())) {
                                getView().onTitleLeftClick();
                            } else {
                                // By the filter above, code "0" means getData() is non-null here.
                                List<InfraredKeyEntity.DataEntity.ListEntity> results = entity.getData().getList();
                                if (results != null) {
                                    // The flags are cleared only when a list is present, so a
                                    // reply with a null list keeps the earlier learned flags.
                                    InfraredKeyHelper.INSTANCE.clear();
                                    for (InfraredKeyEntity.DataEntity.ListEntity result : results) {
                                        if (result != null) {
                                            // Non-numeric keys become -1 and are skipped; for
                                            // example, "8" marks key 8 as learned and "x" is
                                            // ignored.
                                            int key = NumberUtil.convertToint(result.getKey(), -1);
                                            if (key != -1) {
                                                InfraredKeyHelper.INSTANCE.setLearn(key, true);
                                                // A learned key with no registered layout still gets
                                                // its flag set; only the view update is skipped.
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
                    public void onTcpDisconnect(String host, int port, Throwable throwable) {
                        // A lost connection or a manual disconnect ends the wait and leaves the
                        // screen, the same as a failed reply.
                        super.onTcpDisconnect(host, port, throwable);
                        getView().dismissLoading();
                        getView().onTitleLeftClick();
                    }

                    @Override
                    public void onTcpManualDisconnect(String host, int port) {
                        super.onTcpManualDisconnect(host, port);
                        getView().dismissLoading();
                        getView().onTitleLeftClick();
                    }
                }));

        // Loading stays on screen until a matching reply or a disconnect dismisses it.
        getView().showLoading();
        mModel.queryKey();
    }

    /**
     * Fourteen layouts share this handler, and its ViewGroup parameter requires each bound view to
     * be a ViewGroup.
     */
    @OnClick({R.id.layout_on_off, R.id.layout_mute,
            R.id.layout_channel_up, R.id.layout_channel_down,
            R.id.layout_volume_up, R.id.layout_volume_down,
            R.id.layout_menu, R.id.layout_signal,
            R.id.layout_back, R.id.layout_ok,
            R.id.layout_up, R.id.layout_down,
            R.id.layout_left, R.id.layout_right})
    public void onClick(ViewGroup layout) {
        // Gives a short vibration as feedback on every press, before any check runs.
        VibrateUtil.vibrate(40L);
        // Recorded even when the key is then refused, so a learn result always applies to the
        // latest press.
        mLastClickLayout = layout;
        // Each layout has a fixed key code, used both for the learned-flag lookup and in the event
        // sent; an id not listed here does nothing beyond the vibration and the record.
        switch (layout.getId()) {
            case R.id.layout_on_off:
                processClick(1);
                break;
            case R.id.layout_mute:
                processClick(2);
                break;
            case R.id.layout_channel_up:
                processClick(6);
                break;
            case R.id.layout_channel_down:
                processClick(7);
                break;
            case R.id.layout_volume_up:
                processClick(8);
                break;
            case R.id.layout_volume_down:
                processClick(9);
                break;
            case R.id.layout_menu:
                processClick(3);
                break;
            case R.id.layout_signal:
                processClick(4);
                break;
            case R.id.layout_back:
                processClick(5);
                break;
            case R.id.layout_ok:
                processClick(14);
                break;
            case R.id.layout_up:
                processClick(10);
                break;
            case R.id.layout_down:
                processClick(12);
                break;
            case R.id.layout_left:
                processClick(11);
                break;
            case R.id.layout_right:
                processClick(13);
                break;
        }
    }

    /**
     * keyCode comes from the table in onClick; for example, volume up passes 8.
     */
    private void processClick(int keyCode) {
        if (mIsLearnModel) {
            // Learn mode skips the learned check and passes keyCode and mModel.getSn() to
            // InfraredLearnFragment through a switch-fragment event.
            RxBus.INSTANCE.send(new SwitchFragmentEvent(this, InfraredLearnFragment.getInstance(keyCode, mModel.getSn())));
        } else {
            // 如果没有学习码过 不可以点击
            boolean isLearn = InfraredKeyHelper.INSTANCE.getLearn(keyCode);
            if (!isLearn) {
                // An unlearned key only shows a hint, and the screen stays open.
                getView().showHint(getView().getString(R.string.error_not_learn));
            } else {
                // getComeFrom value 1 sends TvRemoteKeyPlusEvent and any other value sends
                // RemoteControlKeyEvent; both carry the key code and the localized TV remote name.
                if (getView().getComeFrom() == 1) {
                    TvRemoteKeyPlusEvent plusEvent = new TvRemoteKeyPlusEvent();
                    plusEvent.setKey(keyCode);
                    plusEvent.setRemoteName(getView().getResources().getString(R.string.tv_remote_control));
                    RxBus.INSTANCE.send(plusEvent);
                } else {
                    RemoteControlKeyEvent event = new RemoteControlKeyEvent();
                    event.setKey(keyCode);
                    event.setRemoteName(getView().getResources().getString(R.string.tv_remote_control));
                    RxBus.INSTANCE.send(event);
                }
                // Backs out after sending, but only while the activity is attached and not
                // finishing.
                if (getView().getActivity() != null && !getView().getActivity().isFinishing()) {
                    getView().getActivity().onBackPressed();
                }
            }
        }
    }

    /**
     * A later call with the same key replaces the earlier layout, and only layouts registered
     * before the query reply arrives are refreshed by it.
     */
    public void addLayoutKeyToMap(int key, ViewGroup layout) {
        mKeyLayoutMap.put(key, layout);
    }
}
