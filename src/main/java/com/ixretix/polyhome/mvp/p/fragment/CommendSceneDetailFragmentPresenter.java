/*
 * Drives the recommended-scene detail screen. Once the view is ready, it restores the title bar's
 * alpha from saved state, listens on the bus for device-list replies and asks the model to fetch
 * the list. Each reply then refreshes which of the template's devices exist. onSaveState stores
 * the current alpha through the model for the next restore.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.mvp.m.SceneDetailFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.CommendSceneDetailFragment;
import com.ixretix.polyhome.mvp.v.fragment.NewSceneQiYeMoShiFragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;

import rx.android.schedulers.AndroidSchedulers;

/**
 * A recommended scene's template: which of its devices the family has (the host's device list is
 * asked again) and, when all are there, "use" to make a scene of it.
 */
public class CommendSceneDetailFragmentPresenter extends AppBaseFragmentPresenter<CommendSceneDetailFragment> {

    private SceneDetailFragmentModel mModel = new SceneDetailFragmentModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // Only a recreated screen restores the alpha; a fresh one keeps the view's default.
        if (savedInstanceState != null) {
            getView().setTitleAlpha(mModel.getAlpha(savedInstanceState));
        }
        // Subscribed before fetchDeviceList, so the reply to this request cannot arrive before the
        // listener exists.
        addSubscription(RxBus.INSTANCE.asObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new TcpClientSubscribe() {
            @Override
            public void onTcpDataReceived(String ip, int port, String data) {
                DeviceListEntity entity = GsonUtils.fromJson(data, DeviceListEntity.class);
                // Other methods and replies without a list are dropped; hasView guards against a
                // reply landing after the view is gone.
                if (entity != null && "GetDbDevList".equals(entity.getMethod()) && entity.getData() != null
                        && entity.getData().getList() != null && hasView()) {
                    getView().onExistDataUpdate(entity.getData().getList());
                }
            }
        }));
        mModel.fetchDeviceList();
    }

    public String getTitle() {
        return mModel.getTitle(getView());
    }

    @Override
    public void onSaveState(Bundle outState) {
        mModel.saveAlpha(outState, getView().getTitleAlpha());
    }

    @OnClick(R.id.layout_btn_use)
    public void onClick(View view) {
        // The host activity switches to a fragment posted on the bus.
        RxBus.INSTANCE.send(NewSceneQiYeMoShiFragment.getInstance());
    }
}
