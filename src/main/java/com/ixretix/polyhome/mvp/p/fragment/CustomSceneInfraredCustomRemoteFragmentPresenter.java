/*
 * Presenter for a custom infrared remote screen. It subscribes to RxBus for learn events and TCP
 * replies, asks the model to query the learned keys, and rebuilds the custom key list from the
 * "QueryRemoteKeyCmd" reply. A successful reply resets the shared InfraredKeyHelper learned flags
 * and marks every parsed key as learned. It names only the keys in the model's 18-key custom
 * range, then refreshes the view. A failure code or a TCP disconnect hides loading and leaves the
 * screen.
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
import com.ixretix.polyhome.mvp.m.CustomSceneInfraredCustomRemoteFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneInfraredCustomRemoteFragment;
import com.ixretix.polyhome.mvp.v.fragment.InfraredCustomNameFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.utils.InfraredKeyHelper;

import java.util.List;

/**
 * Implementing the adapter's callback interface routes taps on custom key items to
 * onCustomButtonClick.
 */
public class CustomSceneInfraredCustomRemoteFragmentPresenter extends
        AppBaseFragmentPresenter<CustomSceneInfraredCustomRemoteFragment>
        implements InfraredCustomAdapter.IInfraredCustomAdapter {

    private CustomSceneInfraredCustomRemoteFragmentModel mModel;
    /**
     * When true, clicks open the naming screen and the empty view is suppressed; when false,
     * clicks send the key and the empty view depends on isAllEmpty.
     */
    private boolean mIsLearnMode;

    public CustomSceneInfraredCustomRemoteFragmentPresenter() {
        mModel = new CustomSceneInfraredCustomRemoteFragmentModel(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mModel.initData();
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

        // Any InfraredLearnEvent re-runs the key query so names and learned flags refresh; no
        // loading is shown for it, though the reply still calls dismissLoading.
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof InfraredLearnEvent) {
                mModel.queryKey();
            }
        }));

        addSubscription(RxBus.INSTANCE.asObservable().subscribe(new TcpClientSubscribe() {

            @Override
            public void onTcpDataReceived(String host, int port, String data) {

                // A reply that fails to parse, or a success with no data, is dropped. Loading stays
                // shown until a later reply or a disconnect.
                InfraredKeyEntity key = GsonUtils.fromJson(data, InfraredKeyEntity.class);

                if (key == null) return;
                // Only a success with null data is dropped here; a non-"0" code with null data
                // falls through and, for the query method, closes the screen.
                if (key.getData() == null && "0".equals(key.getCode())) return;

                // Replies for other methods are ignored, as is a reply whose msg is "ReciveOK";
                // only the query's final reply is handled.
                if ("QueryRemoteKeyCmd".equals(key.getMethod()) && !"ReciveOK".equals(key.getMsg())) {
                    getView().dismissLoading();
                    if ("0".equals(key.getCode())) {
                        List<InfraredKeyEntity.DataEntity.ListEntity> list = key.getData().getList();
                        // A null list returns with loading already hidden, leaving learned flags
                        // and the displayed list unchanged.
                        if (list == null) return;

                        // Clearing first drops flags left by an earlier query, because
                        // InfraredKeyHelper.INSTANCE is one shared instance that the STB screen
                        // also reads.
                        InfraredKeyHelper.INSTANCE.clear();

                        // The label lets a match in the inner loop move straight on to the next
                        // entity.
                        concrete:
                        for (InfraredKeyEntity.DataEntity.ListEntity entity : list) {
                            if (entity == null) continue;
                            int keyInt = NumberUtil.convertToint(entity.getKey(), -1);
                            // -1 is the fallback given to the conversion, so a key that cannot be
                            // converted is skipped before anything is recorded.
                            if (keyInt == -1) continue;
                            // Every parsed key is flagged, even one outside the custom range;
                            // isAllEmpty only checks keys that appear in the custom list.
                            InfraredKeyHelper.INSTANCE.setLearn(keyInt, true);
                            // only keys in the custom range are updated
                            for (int i = mModel.getMinKey() + 1; i <= mModel.getMinKey() + 18; i++) {
                                if (keyInt == i) {
                                    mModel.updateInfraredKey(keyInt, entity.getName());
                                    //保存学习的按钮到数据库, only save custom think one to db
                                    InfraredKeyManager.getInstance().save(list);
                                    continue concrete;
                                }
                            }
                        }

                        // The view is refreshed once after the loop, and only for a code "0" reply
                        // that carried a list.
                        updateScreen();
                    } else {
                        // Any code other than "0" leaves the screen instead of showing a partial
                        // list.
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

        // Both subscriptions exist before the query goes out, so the reply cannot arrive
        // unobserved; loading is shown first so the reply's dismissLoading has something to hide.
        getView().showLoading();
        mModel.queryKey();
    }

    public boolean isLearnMode() {
        return mIsLearnMode;
    }

    /**
     * In learn mode the empty view is always hidden so keys can be picked for naming; otherwise it
     * appears only when isAllEmpty is true.
     */
    private void updateScreen() {
        if (!mIsLearnMode) {
            getView().showEmptyView(isAllEmpty());
            mModel.setShowProperty(false);
        } else {
            getView().showEmptyView(false);
            mModel.setShowProperty(true);
        }
        getView().onCutomDataReceive(mModel.getCustomKeyDataList());
    }

    /**
     * Returns true unless some custom key is flagged as learned; an empty list gives true. For
     * example, a list of keys 101 and 102 with only 102 flagged returns false.
     */
    public boolean isAllEmpty() {
        boolean ret = true;
        List<InfraredCustomLearnEntity> list = mModel.getCustomKeyDataList();
        for (InfraredCustomLearnEntity testBean : list) {
            boolean isLeann = InfraredKeyHelper.INSTANCE.getLearn(testBean.getKey());
            if (isLeann) {
                ret = false;
                break;
            }
        }
        return ret;
    }

    @Override
    public void onCustomButtonClick(int position, InfraredCustomLearnEntity data) {
        if (isLearnMode()) {
            RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), InfraredCustomNameFragment.getInstance(mModel.getSn(), data.getKey())));
        } else {
            TvRemoteKeyPlusEvent tvRemoteKeyPlusEvent = new TvRemoteKeyPlusEvent();
            RemoteControlKeyEvent remoteControlKeyEvent = new RemoteControlKeyEvent();
            tvRemoteKeyPlusEvent.setKey(data.getKey());
            tvRemoteKeyPlusEvent.setKeyName(data.getName());
            remoteControlKeyEvent.setKey(data.getKey());
            remoteControlKeyEvent.setKeyName(data.getName());
            // Values 4 to 8 send a TvRemoteKeyPlusEvent and 40 to 80 send a RemoteControlKeyEvent,
            // each paired with custom_remote_1 to custom_remote_5 in order; for example 60 sends a
            // RemoteControlKeyEvent named custom_remote_3.
            int from = getView().getComeFrom();
            switch (from) {
                case 4:
                    tvRemoteKeyPlusEvent.setRemoteName(getView().getResources().getString(R.string.custom_remote_1));
                    RxBus.INSTANCE.send(tvRemoteKeyPlusEvent);
                    break;
                case 5:
                    tvRemoteKeyPlusEvent.setRemoteName(getView().getResources().getString(R.string.custom_remote_2));
                    RxBus.INSTANCE.send(tvRemoteKeyPlusEvent);
                    break;
                case 6:
                    tvRemoteKeyPlusEvent.setRemoteName(getView().getResources().getString(R.string.custom_remote_3));
                    RxBus.INSTANCE.send(tvRemoteKeyPlusEvent);
                    break;
                case 7:
                    tvRemoteKeyPlusEvent.setRemoteName(getView().getResources().getString(R.string.custom_remote_4));
                    RxBus.INSTANCE.send(tvRemoteKeyPlusEvent);
                    break;
                case 8:
                    tvRemoteKeyPlusEvent.setRemoteName(getView().getResources().getString(R.string.custom_remote_5));
                    RxBus.INSTANCE.send(tvRemoteKeyPlusEvent);
                    break;
                case 40:
                    remoteControlKeyEvent.setRemoteName(getView().getResources().getString(R.string.custom_remote_1));
                    RxBus.INSTANCE.send(remoteControlKeyEvent);
                    break;
                case 50:
                    remoteControlKeyEvent.setRemoteName(getView().getResources().getString(R.string.custom_remote_2));
                    RxBus.INSTANCE.send(remoteControlKeyEvent);
                    break;
                case 60:
                    remoteControlKeyEvent.setRemoteName(getView().getResources().getString(R.string.custom_remote_3));
                    RxBus.INSTANCE.send(remoteControlKeyEvent);
                    break;
                case 70:
                    remoteControlKeyEvent.setRemoteName(getView().getResources().getString(R.string.custom_remote_4));
                    RxBus.INSTANCE.send(remoteControlKeyEvent);
                    break;
                case 80:
                    remoteControlKeyEvent.setRemoteName(getView().getResources().getString(R.string.custom_remote_5));
                    RxBus.INSTANCE.send(remoteControlKeyEvent);
                    break;
                // Any other source sends no event but still falls through to go back.
                default:
                    break;
            }
            // Going back is skipped when the fragment has no activity or the activity is already
            // finishing.
            if (getView().getActivity() == null) return;
            if (getView().getActivity().isFinishing()) return;
            getView().getActivity().onBackPressed();
        }
    }
}
