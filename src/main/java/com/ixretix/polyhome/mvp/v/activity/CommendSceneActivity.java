package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.CommendSceneActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.CommendSceneDetailFragment;
import com.ixretix.polyhome.mvp.v.fragment.NewSceneQiYeMoShiFragment;

/**
 * Hosts the recommended-scene detail screen and swaps in other fragments when they are posted on
 * the RxBus.
 */
@Presenter(CommendSceneActivityPresenter.class)
public class CommendSceneActivity extends AppBaseActivity<CommendSceneActivityPresenter> {
    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.activity_commend_scene, true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A recreated activity gets its fragments back from the FragmentManager, so the initial
        // fragment is set up only on first creation. The bus subscriptions are set up every time.
        // Subscribing first means a fragment posted while the detail fragment is starting is
        // still caught.
        switchFragments();
        if (savedInstanceState == null) {
            switchToDetailFragment();
        }
    }

    public void switchToDetailFragment() {
        switchFragment(R.id.container, CommendSceneDetailFragment.getInstance(getIntent().getExtras()), false, false);
    }

    public void switchFragments() {
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(o -> {
            // Here the fragment instance itself is the bus event.
            if (o instanceof NewSceneQiYeMoShiFragment) {
                NewSceneQiYeMoShiFragment event = (NewSceneQiYeMoShiFragment) o;
                switchFragment(R.id.container, event, true, true);
            }
        }));

        addSubscription(RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof SwitchFragmentEvent) {
                // Both bus routes pass true for the two flags, unlike the initial detail fragment,
                // which passes false.
                switchFragment(R.id.container, ((SwitchFragmentEvent) o).getTarget(), true, true);
            }
        }));
    }
}
