/*
 * Shows the remote list of one forwarder and keeps its learned marks current. Two RxBus
 * subscriptions query again on InfraredEvent and pass each final QueryRemoteKeyCmd reply to
 * markLearned, which rewrites the static flags of InfraredKeyHelper before the rows are reloaded
 * from loadData. The static sIsEditMode is shared with the adapter, so showEditMode must run, and
 * notify the adapter, whenever it changes. A row tap either starts the rename activity or puts the
 * matching remote fragment on the bus.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.basic.NumberUtil;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.InfraredListAdapter;
import com.ixretix.polyhome.entity.event.InfraredEvent;
import com.ixretix.polyhome.entity.tcp_udp.InfraredKeyEntity;
import com.ixretix.polyhome.mvp.m.InfraredListFragmentModel;
import com.ixretix.polyhome.mvp.v.activity.InfraredEditActivity;
import com.ixretix.polyhome.mvp.v.fragment.AirConditionerRemoteControlFragment;
import com.ixretix.polyhome.mvp.v.fragment.InfraredCustomRemoteFragment;
import com.ixretix.polyhome.mvp.v.fragment.InfraredListFragment;
import com.ixretix.polyhome.mvp.v.fragment.STBRemoteControlFragment;
import com.ixretix.polyhome.mvp.v.fragment.TvRemoteControlFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;
import com.ixretix.polyhome.utils.InfraredKeyHelper;

import java.util.List;

import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The remotes of an infrared forwarder: TV, set-top box, air conditioner and five custom ones,
 * each marked learned when the host holds a key of its range (QueryRemoteKeyCmd, asked again when
 * a remote closes). A tap opens the remote; with the pencil it opens the rename screen.
 */
public class InfraredListFragmentPresenter extends AppBaseFragmentPresenter<InfraredListFragment>
        implements InfraredListAdapter.IPageAdapterItemClick {

    /**
     * Read by the adapter when it binds a row.
     */
    public static boolean sIsEditMode;

    /**
     * The key before the first key of custom remotes 1 to 5.
     */
    private static final int[] CUSTOM_MIN_KEYS = {InfraredKeyHelper.InfraredDIYControlKeyMin, InfraredKeyHelper.InfraredDIYControlKeyMin2,
            InfraredKeyHelper.InfraredDIYControlKeyMin3, InfraredKeyHelper.InfraredDIYControlKeyMin4,
            InfraredKeyHelper.InfraredDIYControlKeyMin5};

    private InfraredListFragmentModel mModel = new InfraredListFragmentModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // Resets the static mode first, since a value left by an earlier instance of this screen
        // outlives its presenter.
        showEditMode(false);
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // InfraredEvent only triggers a new query; the list redraws when the reply
                    // comes.
                    if (o instanceof InfraredEvent && hasView()) {
                        mModel.queryKey();
                    }
                }));
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TcpClientSubscribe() {
                    @Override
                    public void onTcpDataReceived(String ip, int port, String data) {
                        InfraredKeyEntity entity = GsonUtils.fromJson(data, InfraredKeyEntity.class);
                        // The ReciveOK acknowledgement does not dismiss the loading; the later
                        // reply that carries the result does.
                        if (entity == null || !"QueryRemoteKeyCmd".equals(entity.getMethod())
                                || "ReciveOK".equalsIgnoreCase(entity.getMsg()) || !hasView()) {
                            return;
                        }
                        getView().dismissLoading();
                        // A failing code only dismisses the loading, leaving rows and flags as
                        // they were.
                        if ("0".equals(entity.getCode()) && entity.getData() != null && entity.getData().getList() != null) {
                            markLearned(entity.getData().getList());
                            getView().onDataUpdate(mModel.loadData());
                        }
                    }
                }));
        // Rows show at once, before any reply, then are loaded again when the reply arrives.
        getView().onDataUpdate(mModel.loadData());
        getView().showLoading();
        mModel.queryKey();
    }

    /**
     * Skips the reload when the fragment's root view is null, which Fragment.getView returns
     * before the layout is created or after it is destroyed.
     */
    @Override
    public void onResume() {
        // Names may have changed on the rename screen.
        if (hasView() && getView().getView() != null) {
            getView().onDataUpdate(mModel.loadData());
        }
    }

    /**
     * Sets the learned flags of the keys and of the remotes whose ranges they fall in.
     */
    static void markLearned(List<InfraredKeyEntity.DataEntity.ListEntity> keys) {
        // The loop below only sets flags to true, so clearing has to come first.
        InfraredKeyHelper.INSTANCE.clear();
        InfraredKeyHelper.INSTANCE.resetCustomKey();
        for (InfraredKeyEntity.DataEntity.ListEntity item : keys) {
            // Null items and keys that do not parse map to -1 and are skipped.
            int key = item == null ? -1 : NumberUtil.convertToint(item.getKey(), -1);
            if (key == -1) {
                continue;
            }
            InfraredKeyHelper.INSTANCE.setLearn(key, true);
            // The first matching range wins. The TV, set-top box and air conditioner ranges
            // include both ends, up to AutoBase + 16 for the air conditioner.
            if (key >= InfraredKeyHelper.InfraredTVControlKeySwitch && key <= InfraredKeyHelper.InfraredTVControlKeyOK) {
                InfraredKeyHelper.TV = true;
            } else if (key >= InfraredKeyHelper.InfraredSTBControlKeySwitch && key <= InfraredKeyHelper.InfraredSTBControlKeyOK) {
                InfraredKeyHelper.TV_JI = true;
            } else if (key >= InfraredKeyHelper.InfraredAirConditionControlKeySwithOn && key <= InfraredKeyHelper.InfraredAirConditionControlKeyAutoBase + 16) {
                InfraredKeyHelper.AIR = true;
            } else if (key > InfraredKeyHelper.InfraredDIYControlKeyMin && key <= InfraredKeyHelper.InfraredDIYControlKeyMin2) {
                InfraredKeyHelper.Custom_one = true;
            } else if (key > InfraredKeyHelper.InfraredDIYControlKeyMin2 && key <= InfraredKeyHelper.InfraredDIYControlKeyMin3) {
                InfraredKeyHelper.Custom_two = true;
            } else if (key > InfraredKeyHelper.InfraredDIYControlKeyMin3 && key <= InfraredKeyHelper.InfraredDIYControlKeyMin4) {
                InfraredKeyHelper.Custom_three = true;
            } else if (key > InfraredKeyHelper.InfraredDIYControlKeyMin4 && key <= InfraredKeyHelper.InfraredDIYControlKeyMin5) {
                InfraredKeyHelper.Custom_four = true;
            } else if (key > InfraredKeyHelper.InfraredDIYControlKeyMin5 && key <= InfraredKeyHelper.InfraredDIYControlKeyMin5 + 18) {
                InfraredKeyHelper.Custom_five = true;
            }
        }
    }

    private void showEditMode(boolean editMode) {
        sIsEditMode = editMode;
        // The pencil shows outside edit mode and the word inside it, so exactly one of them is
        // visible.
        getView().getRightGroupPencil().setVisibility(editMode ? View.GONE : View.VISIBLE);
        getView().getRightGroupWord().setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Rows are rebound so the adapter reads the new sIsEditMode.
        getView().notifyAdapter();
    }

    @Nullable
    @OnClick({R.id.right_group_pencil, R.id.right_group_word})
    public void onClick(View view) {
        // The pencil enters edit mode; the word, the only other bound id, leaves it.
        showEditMode(view.getId() == R.id.right_group_pencil);
    }

    @Override
    public void onItemClick(View view, int position) {
        String sn = mModel.getSN();
        if (sIsEditMode) {
            Bundle bundle = new Bundle();
            bundle.putString("device_sn", sn);
            bundle.putString("device_way", mModel.getWay());
            // The name is read from a fresh loadData list at the tapped position, and the position
            // goes as a string under device_position.
            bundle.putString("device_name", mModel.loadData().get(position).getText());
            bundle.putString("device_product_name", mModel.getProductname());
            bundle.putString("device_position", String.valueOf(position));
            new AcHelper.Builder(getView().getActivity()).target(InfraredEditActivity.class).extra(bundle).start();
            return;
        }
        // Positions 0 to 2 are the fixed remotes; the default expects 3 to 7, each mapped to the
        // start key of its custom remote, e.g. position 5 gives CUSTOM_MIN_KEYS[2],
        // InfraredDIYControlKeyMin3.
        switch (position) {
            case 0:
                RxBus.INSTANCE.send(TvRemoteControlFragment.getInstance(sn));
                break;
            case 1:
                RxBus.INSTANCE.send(new SwitchFragmentEvent(this, STBRemoteControlFragment.getInstance(sn)));
                break;
            case 2:
                RxBus.INSTANCE.send(AirConditionerRemoteControlFragment.getInstance(sn));
                break;
            default:
                // In this screen, which also hosts the naming and learning of its keys.
                RxBus.INSTANCE.send(new SwitchFragmentEvent(this,
                        InfraredCustomRemoteFragment.getInstance(sn, CUSTOM_MIN_KEYS[position - 3])));
                break;
        }
    }

    @Override
    public void onPlusClick() {

    }
}
