/*
 * Drives the TV remote screen used while editing a custom scene. When the view is ready, it
 * subscribes on the RxBus to infrared learn results and TCP replies, shows a loading indicator and
 * asks the model which keys are learned. The reply marks those keys in InfraredKeyHelper and
 * refreshes any layouts registered through addLayoutKeyToMap. Each button click maps to a numeric
 * key code. In learn mode the click opens InfraredLearnFragment for that key; otherwise a learned
 * key is posted as a key event and the screen is closed. A failed query or a TCP disconnect also
 * closes the screen.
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
import com.ixretix.polyhome.mvp.m.CustomSceneEditTvRemoteControlFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEditTvRemoteControlFragment;
import com.ixretix.polyhome.mvp.v.fragment.InfraredLearnFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.utils.InfraredKeyHelper;

import java.util.List;

public class CustomSceneEditTvRemoteControlFragmentPresenter extends AppBaseFragmentPresenter<CustomSceneEditTvRemoteControlFragment> {


    /**
     * The model receives this presenter and supplies both queryKey and the sn that is passed to
     * the learn fragment.
     */
    private CustomSceneEditTvRemoteControlFragmentModel mModel = new CustomSceneEditTvRemoteControlFragmentModel(this);
    /**
     * This flag decides in processClick whether a click opens the learn screen (true) or sends the
     * key (false).
     */
    private boolean mIsLearnModel;
    /**
     * Maps an infrared key code to its button layout, so that a query reply can find the layout to
     * mark as learned; codes with no registered layout are skipped.
     */
    private SparseArray<ViewGroup> mKeyLayoutMap = new SparseArray<>();
    /**
     * Holds the most recently clicked button, because an InfraredLearnEvent carries only success
     * and not which key it was for; it stays null until the first click, so any learn result
     * before then is ignored.
     */
    private ViewGroup mLastClickLayout;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // Every RxBus event reaches this subscriber, and only InfraredLearnEvent is acted on.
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
            public void onTcpDataReceived(String ip, int port, String text) {
                // Text that does not parse, or a success with no data, is dropped silently.
                InfraredKeyEntity entity = GsonUtils.fromJson(text, InfraredKeyEntity.class);

                // A reply with code "0" and no data is dropped, while a reply with a nonzero code
                // passes this check even when its data is null.
                if (entity == null || (entity.getData() == null && "0".equals(entity.getCode()))) {
                    return;
                }

                // Only query replies are handled, and the "ReciveOK" acknowledgement is skipped,
                // so the loading indicator stays up until the real answer arrives.
                if ("QueryRemoteKeyCmd".equals(entity.getMethod()) && !"ReciveOK".equals(entity.getMsg())) {
                    getView().dismissLoading();
                    // A nonzero code means the query failed, so the screen is closed.
                    if (!"0".equals(entity.getCode())) {
                        getView().onTitleLeftClick();

                    } else {
                        // getData() cannot be null here, because the check above already returned
                        // for code "0" with null data.
                        List<InfraredKeyEntity.DataEntity.ListEntity> list = entity.getData().getList();
                        if (list != null) {
                            // The helper is cleared before marking, so keys left out of this reply
                            // read as not learned in processClick.
                            InfraredKeyHelper.INSTANCE.clear();
                            for (InfraredKeyEntity.DataEntity.ListEntity result : list) {
                                if (result == null) continue;
                                // Unparseable keys become -1 and are skipped; for example, "8"
                                // becomes 8, which marks the volume up layout if it was
                                // registered.
                                int key = NumberUtil.convertToint(result.getKey(), -1);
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

            @Override
            public void onTcpDisconnect(String ip, int port, Throwable throwable) {
                // The superclass is called first, and then loading is dismissed and the screen
                // closed, because no query reply will arrive after a disconnect.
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
        // Loading is shown only after both subscriptions exist, so a fast reply is not missed; it
        // is dismissed in the TCP callbacks.
        getView().showLoading();
        mModel.queryKey();
    }


    @OnClick({
            R.id.layout_on_off,
            R.id.layout_mute,
            R.id.layout_channel_up,
            R.id.layout_channel_down,
            R.id.layout_volume_up,
            R.id.layout_volume_down,
            R.id.layout_menu,
            R.id.layout_signal,
            R.id.layout_back,
            R.id.layout_ok,
            R.id.layout_up,
            R.id.layout_down,
            R.id.layout_left,
            R.id.layout_right
    })
    public void onClick(ViewGroup layout) {
        // The device vibrates as tap feedback before any key handling happens.
        VibrateUtil.vibrate(40);
        // The layout is stored before processClick runs, so a later learn result updates this
        // button.
        mLastClickLayout = layout;
        // Maps each button to its infrared key code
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
                // The codes do not follow the layout order: for example, OK is 14, while up, left,
                // down and right are 10 to 13. They must match the keys passed to
                // addLayoutKeyToMap.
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


    private void processClick(int key) {
        if (mIsLearnModel) {
            // In learn mode, the fragment switch is requested through the bus with the key code
            // and the model's sn, and no learned check is made.
            RxBus.INSTANCE.send(new SwitchFragmentEvent(this, InfraredLearnFragment.getInstance(key, mModel.getSn())));
        } else {
            boolean isLearn = InfraredKeyHelper.INSTANCE.getLearn(key);
            // An unlearned key only shows a hint and returns, so no event is sent and the screen
            // stays open.
            if (!isLearn) {
                getView().showHint(getView().getString(R.string.error_not_learn));
                return;
            }
            // When getComeFrom() is 1, a TvRemoteKeyPlusEvent is sent; any other value sends a
            // RemoteControlKeyEvent. Both carry the key and the TV remote name.
            if (getView().getComeFrom() == 1) {
                TvRemoteKeyPlusEvent event = new TvRemoteKeyPlusEvent();
                event.setKey(key);
                event.setRemoteName(getView().getResources().getString(R.string.tv_remote_control));
                RxBus.INSTANCE.send(event);

            } else {

                RemoteControlKeyEvent event = new RemoteControlKeyEvent();
                event.setKey(key);
                event.setRemoteName(getView().getResources().getString(R.string.tv_remote_control));
                RxBus.INSTANCE.send(event);

            }

            // The activity is checked for null and finishing state before going back, because the
            // view may already be detached or closing.
            if (getView().getActivity() != null && !getView().getActivity().isFinishing()) {
                getView().getActivity().onBackPressed();
            }

        }
    }


    /**
     * A later call for the same key replaces the earlier layout. Layouts must be registered before
     * the query reply arrives, or they are not marked as learned.
     */
    public void addLayoutKeyToMap(int key, ViewGroup layout) {
        mKeyLayoutMap.put(key, layout);
    }
}
