/*
 * Hosts the panel light editing screen. A LnPanelLightEditFragment is built from four string
 * extras of the launching intent and placed in a single container. Fragments carried by
 * SwitchFragmentEvent objects on RxBus are then switched into that container.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.LnPanelLightEditActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.LnPanelLightEditFragment;

@Presenter(LnPanelLightEditActivityPresenter.class)
public class LnPanelLightEditActivity extends AppBaseActivity<LnPanelLightEditActivityPresenter> {
    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // On a restore from saved state the fragment is not created again; the subscription is.
        if (savedInstanceState == null) {
            // The extras are read by key, and any key missing from the intent yields null for that
            // argument.
            switchFragment(R.id.container, LnPanelLightEditFragment.getInstance(
                    getIntent().getStringExtra("device_sn"),
                    getIntent().getStringExtra("device_way"),
                    getIntent().getStringExtra("device_name"),
                    getIntent().getStringExtra("device_product_name")
            ), false, false);
        }

        // Every bus object reaches this subscriber, and only SwitchFragmentEvent instances act.
        addSubscription(RxBus.INSTANCE.asObservable()
                .subscribe(o -> {
                    if (o instanceof SwitchFragmentEvent) {
                        // Switches from events pass true, true, unlike the false, false of the
                        // first fragment.
                        switchFragment(R.id.container, ((SwitchFragmentEvent) o).getTarget(), true, true);
                    }
                }));
    }
}
