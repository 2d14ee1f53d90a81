/*
 * Drives the custom infrared remote screen: it asks the device for its learned keys over TCP and
 * shows the slots in this remote's key window. A tap becomes either a naming step or a key event
 * for the screen that opened it. onViewInited subscribes to learn events and TCP replies, then
 * shows loading and sends the first query. Each accepted reply refreshes the shared learned-key
 * flags in InfraredKeyHelper, the key names in the model, and the view. A failure code or a lost
 * connection dismisses loading and leaves the screen.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.basic.NumberUtil;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.InfraredCustomAdapter;
import com.ixretix.polyhome.entity.InfraredCustomLearnEntity;
import com.ixretix.polyhome.entity.event.InfraredLearnEvent;
import com.ixretix.polyhome.entity.event.RemoteControlKeyEvent;
import com.ixretix.polyhome.entity.event.TvRemoteKeyPlusEvent;
import com.ixretix.polyhome.entity.tcp_udp.InfraredKeyEntity;
import com.ixretix.polyhome.manager.InfraredKeyManager;
import com.ixretix.polyhome.mvp.m.CustomSceneEditInfraredCustomRemoteFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEditInfraredCustomRemoteFragment;
import com.ixretix.polyhome.mvp.v.fragment.InfraredCustomNameFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.utils.InfraredKeyHelper;

import java.util.List;

public class CustomSceneEditInfraredCustomRemoteFragmentPresenter extends AppBaseFragmentPresenter<CustomSceneEditInfraredCustomRemoteFragment> implements InfraredCustomAdapter.IInfraredCustomAdapter {

    private CustomSceneEditInfraredCustomRemoteFragmentModel mModel;
    /**
     * Selects between the two display and click behaviours. When true, the empty view is hidden,
     * every slot is shown, and a tap opens naming instead of sending a key.
     */
    private boolean mIsLearnMode;


    public CustomSceneEditInfraredCustomRemoteFragmentPresenter() {
        mModel = new CustomSceneEditInfraredCustomRemoteFragmentModel(this);
    }

    @Override
    public void initData(Bundle bundle) {
        mModel.initData();
    }

    @Override
    public void onViewInited(Bundle bundle) {
        // A finished learn triggers a fresh key query, so the newly learned key appears.
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(event -> {
            if (event instanceof InfraredLearnEvent) {
                mModel.queryKey();
            }
        }));

        addSubscription(RxBus.INSTANCE.asObservable().subscribe(new TcpClientSubscribe() {
            @Override
            public void onTcpDataReceived(String host, int port, String data) {
                InfraredKeyEntity infraredKeyEntity = GsonUtils.fromJson(data, InfraredKeyEntity.class);
                // Accepted only for non-null QueryRemoteKeyCmd replies that carry data or a
                // non-zero code. A code "0" reply without data is ignored.
                if (infraredKeyEntity != null && (infraredKeyEntity.getData() != null || !"0".equals(infraredKeyEntity.getCode())) && "QueryRemoteKeyCmd".equals(infraredKeyEntity.getMethod())) {
                    // Skip the plain receipt acknowledgement; handle the actual key list
                    if (!"ReciveOK".equals(infraredKeyEntity.getMsg())) {
                        // Loading is dismissed for both success and failure replies.
                        getView().dismissLoading();
                        // Any code other than "0" is treated as failure and leaves the screen.
                        if (!"0".equals(infraredKeyEntity.getCode())) {
                            getView().onTitleLeftClick();
                        } else {
                            List<InfraredKeyEntity.DataEntity.ListEntity> list = infraredKeyEntity.getData().getList();
                            if (list != null) {
                                // Flags are cleared first, so keys no longer reported by the
                                // device stop counting as learned.
                                InfraredKeyHelper.INSTANCE.clear();
                                for (InfraredKeyEntity.DataEntity.ListEntity listEntity : list) {
                                    if (listEntity != null) {
                                        // Keys that don't parse become -1 and are skipped.
                                        int key = NumberUtil.convertToint(listEntity.getKey(), -1);
                                        if (key != -1) {
                                            InfraredKeyHelper.INSTANCE.setLearn(key, true);
                                            // Every parsed key is flagged as learned, but only
                                            // keys from minKey + 1 to minKey + 18 get names in the
                                            // model. With a minimum of 100, key 105 is named and
                                            // key 120 is only flagged.
                                            if (key >= (mModel.getMinKey() + 1) && key <= (mModel.getMinKey() + 18)) {
                                                mModel.updateInfraredKey(key, listEntity.getName());
                                                // The whole reply list is saved, not just the
                                                // matching entry, once for each key inside the
                                                // window.
                                                InfraredKeyManager.getInstance().save(list);
                                            }
                                        }
                                    }
                                }
                                // Runs even if no key fell in the window, so the empty view
                                // reflects the cleared flags.
                                updateScreen();
                            }
                        }
                    }
                }
            }

            @Override
            public void onTcpDisconnect(String host, int port, Throwable e) {
                // Whether the connection drops or is closed by hand, loading is dismissed and the
                // screen is left.
                super.onTcpDisconnect(host, port, e);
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
        // Loading stays up until a TCP reply or a disconnect dismisses it.
        getView().showLoading();
        mModel.queryKey();
    }

    public boolean isLearnMode() {
        return mIsLearnMode;
    }

    /**
     * In learn mode every slot is shown; otherwise the empty view appears only when isAllEmpty
     * finds nothing learned.
     */
    private void updateScreen() {
        if (mIsLearnMode) {
            getView().showEmptyView(false);
            mModel.setShowProperty(true);
        } else {
            getView().showEmptyView(isAllEmpty());
            mModel.setShowProperty(false);
        }
        getView().onCutomDataReceive(mModel.getCustomKeyDataList());
    }

    /**
     * Checks the model's slots against the shared learned flags set by the TCP handler. It also
     * returns true for an empty slot list.
     */
    public boolean isAllEmpty() {
        List<InfraredCustomLearnEntity> list = mModel.getCustomKeyDataList();
        for (InfraredCustomLearnEntity entity : list) {
            if (InfraredKeyHelper.INSTANCE.getLearn(entity.getKey())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCustomButtonClick(int position, InfraredCustomLearnEntity data) {
        if (isLearnMode()) {
            // Learn mode opens the naming screen for this serial number and the tapped slot's key,
            // and sends no key event.
            RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), InfraredCustomNameFragment.getInstance(mModel.getSn(), data.getKey())));
        } else {
            TvRemoteKeyPlusEvent event = new TvRemoteKeyPlusEvent();
            RemoteControlKeyEvent keyEvent = new RemoteControlKeyEvent();
            event.setKey(data.getKey());
            event.setKeyName(data.getName());
            keyEvent.setKey(data.getKey());
            keyEvent.setKeyName(data.getName());
            switch (getView().getComeFrom()) {
                case 4:
                    event.setRemoteName(getView().getResources().getString(R.string.custom_remote_1));
                    RxBus.INSTANCE.send(event);
                    break;
                case 5:
                    event.setRemoteName(getView().getResources().getString(R.string.custom_remote_2));
                    RxBus.INSTANCE.send(event);
                    break;
                case 6:
                    event.setRemoteName(getView().getResources().getString(R.string.custom_remote_3));
                    RxBus.INSTANCE.send(event);
                    break;
                case 7:
                    event.setRemoteName(getView().getResources().getString(R.string.custom_remote_4));
                    RxBus.INSTANCE.send(event);
                    break;
                case 8:
                    event.setRemoteName(getView().getResources().getString(R.string.custom_remote_5));
                    RxBus.INSTANCE.send(event);
                    break;
                case 40:
                    keyEvent.setRemoteName(getView().getResources().getString(R.string.custom_remote_1));
                    RxBus.INSTANCE.send(keyEvent);
                    break;
                case 50:
                    keyEvent.setRemoteName(getView().getResources().getString(R.string.custom_remote_2));
                    RxBus.INSTANCE.send(keyEvent);
                    break;
                case 60:
                    keyEvent.setRemoteName(getView().getResources().getString(R.string.custom_remote_3));
                    RxBus.INSTANCE.send(keyEvent);
                    break;
                case 70:
                    keyEvent.setRemoteName(getView().getResources().getString(R.string.custom_remote_4));
                    RxBus.INSTANCE.send(keyEvent);
                    break;
                case 80:
                    keyEvent.setRemoteName(getView().getResources().getString(R.string.custom_remote_5));
                    RxBus.INSTANCE.send(keyEvent);
                    break;
            }
            // Back is pressed only while the activity is alive, after the event has already been
            // sent.
            if (getView().getActivity() != null && !getView().getActivity().isFinishing())
                getView().getActivity().onBackPressed();
        }
    }
}
