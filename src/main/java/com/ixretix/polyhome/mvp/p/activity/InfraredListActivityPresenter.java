/*
 * Presenter for the infrared device list screen that swaps the view's fragments on request from
 * the RxBus. After the view is ready it subscribes to the bus once and routes each matching object
 * to the view; the model is used only to expose the device sn.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.corelib.entity.event.RemoveFragmentEvent;
import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.mvp.m.InfraredListActivityModel;
import com.ixretix.polyhome.mvp.v.activity.InfraredListActivity;
import com.ixretix.polyhome.mvp.v.fragment.AirConditionerRemoteControlFragment;
import com.ixretix.polyhome.mvp.v.fragment.AirConditionerRemoteControlSwitchLearnFragment;
import com.ixretix.polyhome.mvp.v.fragment.TvRemoteControlFragment;

public class InfraredListActivityPresenter extends AppBaseActivityPresenter<InfraredListActivity> {

    private InfraredListActivityModel mModel = new InfraredListActivityModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        switchFragments();
    }

    /**
     * Remote-control fragment instances posted to the bus are shown directly, a
     * SwitchFragmentEvent shows its target, a RemoveFragmentEvent removes its target, and any
     * other object on the bus is ignored.
     */
    private void switchFragments() {
        addSubscription(
                RxBus.INSTANCE.asObservable()
                        .subscribe(o -> {
                            if (o instanceof TvRemoteControlFragment) {
                                TvRemoteControlFragment fragment = (TvRemoteControlFragment) o;
                                getView().switchFragment(fragment);
                            } else if (o instanceof AirConditionerRemoteControlFragment) {
                                AirConditionerRemoteControlFragment fragment = (AirConditionerRemoteControlFragment) o;
                                getView().switchFragment(fragment);
                            } else if (o instanceof AirConditionerRemoteControlSwitchLearnFragment) {
                                AirConditionerRemoteControlSwitchLearnFragment fragment = (AirConditionerRemoteControlSwitchLearnFragment) o;
                                getView().switchFragment(fragment);
                            } else if (o instanceof SwitchFragmentEvent) {
                                SwitchFragmentEvent event = (SwitchFragmentEvent) o;
                                getView().switchFragment(event.getTarget());
                            } else if (o instanceof RemoveFragmentEvent) {
                                RemoveFragmentEvent event = (RemoveFragmentEvent) o;
                                getView().removeFragment(event.getTarget());
                            }
                        }));
    }


    /**
     * Delegates to the model; the presenter keeps no copy of the sn.
     */
    public String getSn() {
        return mModel.getSn();
    }
}
