package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.mvp.v.activity.DaJinAirDeviceEditActivity;
import com.ixretix.polyhome.mvp.v.fragment.AppBaseFragment;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Host of the indoor unit's editor: the screens its rows ask for on the bus (the rename form) are
 * switched in on top of it.
 */
public class DaJinAirDeviceEditActivityPresenter extends AppBaseActivityPresenter<DaJinAirDeviceEditActivity> {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (o instanceof SwitchFragmentEvent && hasView()
                            && ((SwitchFragmentEvent) o).getTarget() instanceof AppBaseFragment) {
                        getView().switchFragment((AppBaseFragment) ((SwitchFragmentEvent) o).getTarget());
                    }
                }));
    }
}
