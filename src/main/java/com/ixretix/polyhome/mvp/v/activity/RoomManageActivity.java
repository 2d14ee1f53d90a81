/*
 * Hosts room management screens in one container and swaps them when asked. A fresh start adds the
 * room fragment, passing false for both flags. Later, each SwitchFragmentEvent from the shared
 * RxBus replaces the container's content with the event's target, passing true for both flags.
 * Code holding a reference to this activity can make the same swap directly, without the bus.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.RoomManageActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.AppBaseFragment;
import com.ixretix.polyhome.mvp.v.fragment.RoomManageFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@Presenter(value = {RoomManageActivityPresenter.class})
public class RoomManageActivity extends AppBaseActivity<RoomManageActivityPresenter> {

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container, true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        if (savedInstanceState == null) {
            switchFragment(R.id.container, RoomManageFragment.getInstance(), false, false);
        }

        // Events are moved to the main thread before the swap, so a post from a background thread
        // still changes fragments on the UI thread; other event types are ignored.
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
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


    // Gives the same result as posting a SwitchFragmentEvent, with the same container and flags,
    // but skips the bus and the thread switch.
    public void switchFragment(AppBaseFragment fragment) {
        switchFragment(R.id.container, fragment, true, true);
    }
}
