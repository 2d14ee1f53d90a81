/*
 * Hosts the screen for moving a device to another room. On a fresh start, identifying strings from
 * the intent are passed to a DeviceEditRoomFragment in a single container. Later
 * SwitchFragmentEvent objects from RxBus switch further fragments into the same container.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.LnPanelEditRoomActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.DeviceEditRoomFragment;

@Presenter(LnPanelEditRoomActivityPresenter.class)
public class LnPanelEditRoomActivity extends AppBaseActivity<LnPanelEditRoomActivityPresenter> {
    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A restored activity gets its fragment back from the fragment manager, so a new one is
        // created only when there is no saved state.
        if (savedInstanceState == null) {
            // Each extra is read by key and comes back null if the intent lacks it, so the
            // fragment receives null rather than an error.
            switchFragment(R.id.container, DeviceEditRoomFragment.getInstance(
                    getIntent().getStringExtra("device_sn"),
                    getIntent().getStringExtra("device_way"),
                    getIntent().getStringExtra("device_name"),
                    getIntent().getStringExtra("roomid"),
                    false
            ), false, false);
        }

        // The subscription is created on every creation, including after a restore.
        addSubscription(RxBus.INSTANCE.asObservable()
                .subscribe(o -> {
                    if (o instanceof SwitchFragmentEvent) {
                        switchFragment(R.id.container, ((SwitchFragmentEvent) o).getTarget(), true, true);
                    }
                }));
    }
}
