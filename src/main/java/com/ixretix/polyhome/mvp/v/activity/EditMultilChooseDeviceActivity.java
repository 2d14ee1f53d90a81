/*
 * Hosts a single fragment container for choosing devices. On first creation it builds the
 * device-choosing fragment from four intent extras. After that, any fragment switch event posted
 * on the shared bus swaps what the container shows.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.EditMultilChooseDeviceActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.EditMultiChooseDeviceFragment;

@Presenter(EditMultilChooseDeviceActivityPresenter.class)
public class EditMultilChooseDeviceActivity extends AppBaseActivity<EditMultilChooseDeviceActivityPresenter> {
    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (savedInstanceState == null) {
            // The extras bundle is read directly, so the starting intent must carry it. A missing
            // boolean key reads as false and a missing string key as null.
            switchFragment(R.id.container, EditMultiChooseDeviceFragment.getInstance(extras.getBoolean("isDingShi"), extras.getBoolean("hasDevice"), extras.getString("sceneType"), extras.getString("deviceType")), false, false);
        }
        // The subscription is made on every initView call, including after recreation. Each event
        // passes true for both flags.
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof SwitchFragmentEvent) {
                boolean isPopupCurrent = true;
                switchFragment(R.id.container, ((SwitchFragmentEvent) o).getTarget(), isPopupCurrent, true);
            }
        }));
    }
}
