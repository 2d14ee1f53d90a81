package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.Panel4ActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.Panel4Fragment;

import rx.functions.Action1;

/**
 * The container layout starts with Panel4Fragment, and later screens replace it when a
 * SwitchFragmentEvent arrives on the bus.
 */
@Presenter(value = {Panel4ActivityPresenter.class})
public class Panel4Activity extends AppBaseActivity<Panel4ActivityPresenter> {

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container, true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The first fragment is added only on a fresh start; a restored instance gets it back
        // from the fragment manager. The bus listener is set up on every creation.
        if (savedInstanceState == null) {
            switchFragment(R.id.container, Panel4Fragment.getInstance(getIntent().getExtras()), false, false);
        }

        addSubscription(RxBus.INSTANCE.asObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The bus carries every event type, so anything other than a
                // SwitchFragmentEvent is ignored.
                if (o instanceof SwitchFragmentEvent) {
                    switchFragment(R.id.container, ((SwitchFragmentEvent) o).getTarget(), true, true);
                }
            }
        }));
    }
}
