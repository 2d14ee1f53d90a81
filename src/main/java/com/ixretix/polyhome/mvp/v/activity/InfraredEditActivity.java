/*
 * Hosts the infrared edit flow in one container. On first creation it builds the edit fragment
 * from five intent string extras. After that, it swaps in any fragment carried by a switch event
 * on the shared bus.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.InfraredEditActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.InfraredEditFragment;

@Presenter(InfraredEditActivityPresenter.class)
public class InfraredEditActivity extends AppBaseActivity<InfraredEditActivityPresenter> {
    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // Each extra is read separately, and a missing key reaches the fragment as null. This
            // call uses the three-argument switchFragment with false, unlike the four-argument
            // form used below.
            switchFragment(R.id.container, InfraredEditFragment.getInstance(getIntent()
                            .getStringExtra("device_sn"),
                    getIntent()
                            .getStringExtra("device_way"),
                    getIntent()
                            .getStringExtra("device_name"),
                    getIntent()
                            .getStringExtra("device_product_name"),
                    getIntent().getStringExtra("device_position")), false);
        }
        // The subscription is made on every initView call, so after recreation the bus still
        // drives this container. Each event passes true for both flags.
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof SwitchFragmentEvent) {
                boolean isPopupCurrent = true;
                switchFragment(R.id.container, ((SwitchFragmentEvent) o).getTarget(), isPopupCurrent, true);
            }
        }));
    }
}
