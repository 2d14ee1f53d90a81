/*
 * Hosts device editing in one container and swaps fragments on request from an event bus. On first
 * creation it builds a DeviceEditFragment from the launching intent's device extras. It then
 * subscribes to RxBus and replaces the container's content with the target of each
 * SwitchFragmentEvent it receives.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.DeviceEditActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.DeviceEditFragment;

@Presenter(DeviceEditActivityPresenter.class)
public class DeviceEditActivity extends AppBaseActivity<DeviceEditActivityPresenter> {

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Creation is skipped when state is being restored, so a second fragment is not placed
        // over the one the system restores. The two boolean extras default to false when absent.
        if (savedInstanceState == null) {

            switchFragment(R.id.container,
                    DeviceEditFragment.getInstance(getIntent().getStringExtra("device_sn"),
                            getIntent().getStringExtra("device_way"),
                            getIntent().getStringExtra("device_name"),
                            getIntent().getStringExtra("device_product_name"),
                            getIntent().getBooleanExtra("device_online_state",false),
                            getIntent().getBooleanExtra("chn_index",false)),
                    false, false);
        }
        // Any bus event that is not a SwitchFragmentEvent is ignored.
        addSubscription(RxBus.INSTANCE.asObservable().subscribe( o -> {
            if (o instanceof SwitchFragmentEvent)
                switchFragment(R.id.container, ((SwitchFragmentEvent) o).getTarget(), true, true);
        }));
        JLog.e("NAEM::"+getIntent().getStringExtra("device_name"));

    }
}
