/*
 * Hosts the LCD panel screen in one container. The first fragment is built from the launching
 * intent's extras. Later screens arrive as SwitchFragmentEvent objects on the shared RxBus and are
 * switched into that same container.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.LcdPanelActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.LcdPanelFragment;

@Presenter(LcdPanelActivityPresenter.class)
public class LcdPanelActivity extends AppBaseActivity<LcdPanelActivityPresenter> {
    @Override
    protected View inflateView(Bundle savedInstanceState) {
        // The second argument true goes to the base class inflate, while several sibling hosts
        // call the one-argument form.
        return inflate(R.layout.layout_container, true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The first fragment is set up only on a fresh start, not when restored from saved state;
        // the bus subscription on every creation.
        if (savedInstanceState == null) {
            switchFragment(R.id.container,
                    LcdPanelFragment.getInstance(getIntent().getExtras()),
                    false,
                    false);
        }
        // The subscription sees every object sent on the bus. It is handed to addSubscription so
        // the base class holds it.
        addSubscription(RxBus.INSTANCE.asObservable()
                .subscribe(o -> {
                    // Objects of any other type are ignored.
                    if (o instanceof SwitchFragmentEvent) {
                        // Event-driven switches pass true, true, whereas the initial switch passes
                        // false, false.
                        switchFragment(R.id.container, ((SwitchFragmentEvent) o).getTarget(), true, true);
                    }
                }));
    }
}
