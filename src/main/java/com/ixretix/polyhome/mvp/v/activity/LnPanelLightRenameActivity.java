/*
 * Hosts the device rename screen for a panel light. A DeviceRenameFragment is filled from intent
 * extras and fixed values and placed in one container. Further fragments arrive as
 * SwitchFragmentEvent objects on RxBus and are switched into the same container.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.LnPanelLightRenameActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.DeviceRenameFragment;

@Presenter(LnPanelLightRenameActivityPresenter.class)
public class LnPanelLightRenameActivity extends AppBaseActivity<LnPanelLightRenameActivityPresenter> {
    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The fragment is created only when there is no saved state; the bus subscription always.
        if (savedInstanceState == null) {
            // Five arguments come from intent extras, each null when its key is absent. The fifth
            // argument is the constant false and the last is an empty string instead of an extra.
            switchFragment(R.id.container, DeviceRenameFragment.getInstance(
                    getIntent().getStringExtra("device_sn"),
                    getIntent().getStringExtra("device_way"),
                    getIntent().getStringExtra("device_name"),
                    getIntent().getStringExtra("roomid"),
                    false,
                    getIntent().getStringExtra("device_product_name"),
                    ""
            ), false, false);
        }

        // The subscriber receives all bus traffic.
        addSubscription(RxBus.INSTANCE.asObservable()
                .subscribe(o -> {
                    // Only SwitchFragmentEvent instances pass this check.
                    if (o instanceof SwitchFragmentEvent) {
                        // Event-driven switches use true, true, whereas the initial fragment used
                        // false, false.
                        switchFragment(R.id.container, ((SwitchFragmentEvent) o).getTarget(), true, true);
                    }
                }));
    }
}
