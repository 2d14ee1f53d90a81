/*
 * Keeps the key grid of one custom remote in step with the host. Two RxBus subscriptions, added
 * once the view exists, pass query replies to onKeysReceive, which sets learned flags in the
 * shared InfraredKeyHelper and copies key names into the model; updateScreen then redraws from the
 * model's list. mLearnMode is the one piece of screen state: it picks what the grid shows and what
 * a tap on a slot does.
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
import com.ixretix.polyhome.adapter.InfraredCustomAdapter;
import com.ixretix.polyhome.entity.InfraredCustomLearnEntity;
import com.ixretix.polyhome.entity.event.InfraredLearnEvent;
import com.ixretix.polyhome.entity.tcp_udp.InfraredKeyEntity;
import com.ixretix.polyhome.mvp.m.InfraredCustomRemoteFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.InfraredCustomNameFragment;
import com.ixretix.polyhome.mvp.v.fragment.InfraredCustomRemoteFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.utils.InfraredKeyHelper;

import java.util.List;

import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A custom remote: 18 keys from "key_min_custom_key" + 1, named and learned as the host holds them
 * (QueryRemoteKeyCmd, again after each learning). Outside learn mode only learned keys show and a
 * tap sends one (RemoteSendCmd); in learn mode every slot shows and a tap names and learns it.
 */
public class InfraredCustomRemoteFragmentPresenter extends AppBaseFragmentPresenter<InfraredCustomRemoteFragment>
        implements InfraredCustomAdapter.IInfraredCustomAdapter {

    private InfraredCustomRemoteFragmentModel mModel = new InfraredCustomRemoteFragmentModel(this);
    /**
     * Starts false, so the screen opens showing learned keys only; only onClick flips it.
     */
    private boolean mLearnMode;

    @Override
    public void initData(Bundle savedInstanceState) {
        mModel.initData();
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Either outcome of a learning run asks the host again, so a newly learned key
                    // or name reaches this grid; hasView drops events that arrive after the view
                    // is gone.
                    if (o instanceof InfraredLearnEvent && hasView()) {
                        mModel.queryKey();
                    }
                }));
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TcpClientSubscribe() {
                    @Override
                    public void onTcpDataReceived(String ip, int port, String data) {
                        InfraredKeyEntity entity = GsonUtils.fromJson(data, InfraredKeyEntity.class);
                        // The ReciveOK acknowledgement is skipped before dismissLoading, so the
                        // loading stays up until the reply that carries the result.
                        if (entity == null || !"QueryRemoteKeyCmd".equals(entity.getMethod())
                                || "ReciveOK".equalsIgnoreCase(entity.getMsg()) || !hasView()) {
                            return;
                        }
                        // Dismissed on any result, even a failing code, while only code 0 with a
                        // list changes the grid.
                        getView().dismissLoading();
                        if ("0".equals(entity.getCode()) && entity.getData() != null && entity.getData().getList() != null) {
                            onKeysReceive(entity.getData().getList());
                        }
                    }
                }));
        // Draws the grid from what is already held before asking the host.
        updateScreen();
        getView().showLoading();
        mModel.queryKey();
    }

    private void onKeysReceive(List<InfraredKeyEntity.DataEntity.ListEntity> keys) {
        InfraredKeyHelper.INSTANCE.clear();
        for (InfraredKeyEntity.DataEntity.ListEntity item : keys) {
            // A null item or a key that does not parse becomes -1 and is skipped.
            int key = item == null ? -1 : NumberUtil.convertToint(item.getKey(), -1);
            if (key == -1) {
                continue;
            }
            InfraredKeyHelper.INSTANCE.setLearn(key, true);
            // Every parsed key is flagged, but only this remote's 18 slots take a name: with a min
            // key of 100, keys 101 to 118 update names while 100 and 119 do not.
            if (key > mModel.getMinKey() && key <= mModel.getMinKey() + 18) {
                mModel.updateInfraredKey(key, item.getName());
            }
        }
        updateScreen();
    }

    /**
     * Outside learn mode the empty view shows when no key of this remote is learned.
     */
    private void updateScreen() {
        boolean empty = true;
        for (InfraredCustomLearnEntity entity : mModel.getCustomKeyDataList()) {
            if (InfraredKeyHelper.INSTANCE.getLearn(entity.getKey())) {
                empty = false;
                break;
            }
        }
        // In learn mode every slot shows, so the empty view never does.
        getView().showEmptyView(!mLearnMode && empty);
        mModel.setShowProperty(mLearnMode);
        getView().onCutomDataReceive(mModel.getCustomKeyDataList());
    }

    public boolean isLearnMode() {
        return mLearnMode;
    }

    @Nullable
    @OnClick(R.id.tv_learn)
    public void onClick(View view) {
        mLearnMode = !mLearnMode;
        getView().updateTvLearnText();
        updateScreen();
    }

    @Override
    public void onCustomButtonClick(int position, InfraredCustomLearnEntity item) {
        // In learn mode a tap on any slot, learned or not, opens naming for that key.
        if (mLearnMode) {
            RxBus.INSTANCE.send(new SwitchFragmentEvent(this, InfraredCustomNameFragment.getInstance(mModel.getSn(), item.getKey())));
        } else if (InfraredKeyHelper.INSTANCE.getLearn(item.getKey())) {
            mModel.sendControl(item.getKey());
        } else {
            getView().showHint(getView().getString(R.string.error_not_learn));
        }
    }
}
