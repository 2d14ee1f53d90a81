package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.LnLightPanelActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.LnLightPanelFragment;

/**
 * Hosts LnLightPanelFragment and swaps in bus-requested fragments in the same container.
 */
@Presenter(value = LnLightPanelActivityPresenter.class)
public class LnLightPanelActivity extends AppBaseActivity<LnLightPanelActivityPresenter> {
    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container, true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The first fragment is created only on a fresh start; after a restore it comes back
        // from the fragment manager. The subscription is created on every creation.
        if (savedInstanceState == null) {
            switchFragment(R.id.container,
                    LnLightPanelFragment.getInstance(getIntent().getExtras()),
                    false,
                    false);
        }
        addSubscription(RxBus.INSTANCE.asObservable()
                .subscribe(o -> {
                    // Any other bus event type is ignored.
                    if (o instanceof SwitchFragmentEvent) {
                        // These switches pass true for both flags, unlike the first fragment,
                        // which passes false.
                        switchFragment(R.id.container, ((SwitchFragmentEvent) o).getTarget(), true, true);
                    }
                }));
    }
}
