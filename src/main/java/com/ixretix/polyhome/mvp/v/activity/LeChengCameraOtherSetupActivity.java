/*
 * Hosts a camera setup flow in one container. The first fragment is created from the intent extras
 * with switchFragment. Each later screen comes as a LeChengCameraSwitchFragmentEvent on RxBus,
 * which carries the target fragment, an open FragmentTransaction and a tag. addFragment adds that
 * fragment on top of the container and records it on the back stack under the tag, so Back pops
 * the added screens one at a time before the activity itself closes.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.LeChengCameraSwitchFragmentEvent;
import com.ixretix.polyhome.mvp.p.activity.LeChengCameraOtherSetupActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.LeChengCameraOtherSetupFragment;

@Presenter(value = LeChengCameraOtherSetupActivityPresenter.class)
public class LeChengCameraOtherSetupActivity extends AppBaseActivity<LeChengCameraOtherSetupActivityPresenter> {

    /**
     * Assigned in initView on every creation and public, so it can be read from outside the
     * activity.
     */
    public FragmentManager fm;
    private FragmentTransaction transaction;

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // fm, transaction and the bus subscription are set up on every creation; the first
        // fragment only on a fresh start, as a restore brings it back.
        fm = getSupportFragmentManager();
        // This transaction is begun on the activity's own manager, while addFragment commits the
        // transaction carried by each event instead.
        transaction = fm.beginTransaction();
        if (savedInstanceState == null) {
            switchFragment(R.id.container,
                    LeChengCameraOtherSetupFragment.getInstance(getIntent().getExtras()),
                    false,
                    false
            );
        }

        addSubscription(RxBus.INSTANCE.asObservable()
                .subscribe(o -> {
                    if (o instanceof LeChengCameraSwitchFragmentEvent) {
                        LeChengCameraSwitchFragmentEvent event = (LeChengCameraSwitchFragmentEvent) o;
                        // The event supplies the transaction, so its sender must begin a fresh one
                        // for each event, since a FragmentTransaction can be committed only once.
                        addFragment(event.getTarget(),event.getTransaction(),event.getTag());
                    }
                }));
    }

    //fragment之间跳转
    private void addFragment(Fragment fragment, FragmentTransaction transaction, String tag){
        // add rather than replace keeps the earlier fragment in the container underneath the new
        // one.
        transaction.add(R.id.container, fragment, tag);
        // Using the tag as the back-stack name lets a later pop by that name return to this entry.
        transaction.addToBackStack(tag);
        // add and addToBackStack must be called before commit, which schedules the transaction on
        // the manager.
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // The default handling pops the back stack first, so each screen added by addFragment is
        // removed before the activity finishes.
        super.onBackPressed();
    }
}
