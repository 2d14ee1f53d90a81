/*
 * Hosts settings screens in one container. A fresh start adds the settings fragment, and each
 * SwitchFragmentEvent later posted on the shared RxBus replaces the container's content with the
 * event's target. The subscription is passed to addSubscription along with the activity's other
 * subscriptions.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.SettingActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.SettingFragment;

import rx.functions.Action1;

@Presenter(value = {SettingActivityPresenter.class})
public class SettingActivity extends AppBaseActivity<SettingActivityPresenter> {

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container, true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The first fragment is only set up on a fresh start. The bus listener is registered on
        // every creation, a restored instance included.
        if (savedInstanceState == null) {
            // The first fragment passes false for both flags, while bus-driven switches pass true
            // for both.
            switchFragment(R.id.container, SettingFragment.getInstance(), false, false);
        }

        // Events of other types posted on the same bus pass through without effect.
        addSubscription(RxBus.INSTANCE.asObservable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof SwitchFragmentEvent) {
                            switchFragment(R.id.container,
                                    ((SwitchFragmentEvent) o).getTarget(),
                                    true,
                                    true);
                        }
                    }
                }));
    }
}
