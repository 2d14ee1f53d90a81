/*
 * Presents the list of remote types that a scene-effect trigger can forward to, and opens the
 * matching remote screen when a row is picked. It also relays the key chosen on that screen.
 * initData subscribes to the bus before the view is ready, and onViewInited then fills the list
 * from the model. A RemoteControlKeyEvent coming back from a remote screen is re-sent on the bus
 * as a RemoteControlKeyEvent1. After a short loading pause, this screen is backed out of too.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.polyhome.adapter.InfraredListAdapter;
import com.ixretix.polyhome.entity.event.RemoteControlKeyEvent;
import com.ixretix.polyhome.entity.event.RemoteControlKeyEvent1;
import com.ixretix.polyhome.mvp.m.CustomSceneEditEffectTriggerRemoteForwardTypeFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEditAirConditionerRemoteControlFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEditEffectTriggerRemoteForwardTypeFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEditInfraredCustomRemoteFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEditSTBRemoteFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEditTvRemoteControlFragment;

import rx.Subscription;

public class CustomSceneEditEffectTriggerRemoteForwardTypeFragmentPresenter extends AppBaseFragmentPresenter<CustomSceneEditEffectTriggerRemoteForwardTypeFragment> implements InfraredListAdapter.IPageAdapterItemClick {

    /**
     * Supplies the list rows and the device serial number passed to each remote screen opened from
     * here.
     */
    private CustomSceneEditEffectTriggerRemoteForwardTypeFragmentModel mModel;
    /**
     * Current bus subscription for returned keys. It is kept so getKeyData can drop an earlier
     * subscription before subscribing again, which leaves a single listener.
     */
    private Subscription mTvSubs;

    public CustomSceneEditEffectTriggerRemoteForwardTypeFragmentPresenter() {
        mModel = new CustomSceneEditEffectTriggerRemoteForwardTypeFragmentModel(this);
    }
    /**
     * Subscribing here, before the view is built, means the key listener exists before any row can
     * be clicked.
     */
    @Override
    public void initData(Bundle bundle) {
        getKeyData();
    }

    @Override
    public void onViewInited(Bundle bundle) {
        loadData();
    }

    /**
     * Hands the model's row list straight to the view. It is public, so it can also be called from
     * outside to refresh the rows.
     */
    public void loadData() {
        getView().onDataUpdate(mModel.loadData());
    }

    /**
     * Positions 0 to 2 open the TV, set-top-box and air-conditioner remotes for the model's serial
     * number. Positions 3 to 7 all open the same custom infrared remote screen and differ only in
     * the bundle. Any other position does nothing.
     */
    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), CustomSceneEditTvRemoteControlFragment.getInstance(mModel.getSN())));
                break;
            case 1:
                RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), CustomSceneEditSTBRemoteFragment.getInstance(mModel.getSN())));
                break;
            case 2:
                RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), CustomSceneEditAirConditionerRemoteControlFragment.getInstance(mModel.getSN())));
                break;
            case 3:
                CustomSceneEditInfraredCustomRemoteFragment fragment = CustomSceneEditInfraredCustomRemoteFragment.getInstance();
                // comeFrom values 40, 50, 60, 70 and 80 for positions 3 to 7 are the values the
                // custom-remote presenter maps to custom remote names 1 to 5. It answers them with
                // a RemoteControlKeyEvent.
                bundle.putInt("comeFrom", 40);
                bundle.putString("device_sn", mModel.getSN());
                // Minimum keys 100, 118, 136, 154 and 172 are 18 apart, matching the 18-key window
                // (minimum + 1 to minimum + 18) that the custom-remote presenter filters on. With
                // 100, that window is 101 to 118.
                bundle.putInt("key_min_custom_key", 100);
                fragment.setArguments(bundle);

                RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), fragment));
                break;
            case 4:
                fragment = CustomSceneEditInfraredCustomRemoteFragment.getInstance();
                bundle.putInt("comeFrom", 50);
                bundle.putString("device_sn", mModel.getSN());
                bundle.putInt("key_min_custom_key", 118);
                fragment.setArguments(bundle);

                RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), fragment));
                break;
            case 5:
                fragment = CustomSceneEditInfraredCustomRemoteFragment.getInstance();
                bundle.putInt("comeFrom", 60);
                bundle.putString("device_sn", mModel.getSN());
                bundle.putInt("key_min_custom_key", 136);
                fragment.setArguments(bundle);

                RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), fragment));
                break;
            case 6:
                fragment = CustomSceneEditInfraredCustomRemoteFragment.getInstance();
                bundle.putInt("comeFrom", 70);
                bundle.putString("device_sn", mModel.getSN());
                bundle.putInt("key_min_custom_key", 154);
                fragment.setArguments(bundle);

                RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), fragment));
                break;
            case 7:
                fragment = CustomSceneEditInfraredCustomRemoteFragment.getInstance();
                bundle.putInt("comeFrom", 80);
                bundle.putString("device_sn", mModel.getSN());
                bundle.putInt("key_min_custom_key", 172);
                fragment.setArguments(bundle);

                RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), fragment));
                break;
        }
    }

    @Override
    public void onPlusClick() {
    }

    /**
     * Only RemoteControlKeyEvent is acted on; every other bus event passes through untouched.
     */
    private void getKeyData() {
        RxUtils.unsubscribeIfNotNull(mTvSubs);
        mTvSubs = RxBus.INSTANCE.asObservable().subscribe(event -> {
            if (event instanceof RemoteControlKeyEvent) {
                RemoteControlKeyEvent keyEvent = (RemoteControlKeyEvent) event;
                int key = keyEvent.getKey();
                String keyName = keyEvent.getKeyName();
                String remoteName = keyEvent.getRemoteName();
                // TextUtils.isEmpty is true for null as well as "", so a missing key name is sent
                // on as an empty string rather than null. The remote name is passed through
                // unchanged.
                if(TextUtils.isEmpty(keyName)) {
                    keyName = "";
                }
                RemoteControlKeyEvent1 keyEvent1 = new RemoteControlKeyEvent1(key,keyName,remoteName);
                RxBus.INSTANCE.send(keyEvent1);
                // The loading indicator covers the 200 ms before this screen is left. The
                // custom-remote presenter has already pressed back once after sending the key, so
                // this is a second back press.
                getView().showLoading(false);
                new Handler().postDelayed(() -> {
                    getView().dismissLoading();
                    // Skipped when the activity is gone or finishing, because the delayed callback
                    // can run after the screen has already closed.
                    if (getView().getActivity() != null && !getView().getActivity().isFinishing())
                        getView().getActivity().onBackPressed();
                }, 200);
            }
        });

        // The subscription is also handed to the base presenter's subscription tracking.
        addSubscription(mTvSubs);
    }
}
