/*
 * Hosts scene-editing fragments in one container. On a fresh start it shows a
 * CustomNewSceneFragment built from the intent's "type" extra, and it closes if the intent carries
 * no extras. Later screens arrive as SwitchFragmentEvent objects on RxBus. Back presses are
 * intercepted while a CustomSceneEffectFragment fills the container. onFragmentBack lets a caller
 * reach the default back behaviour directly.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.ClearRemoteKeyEvent;
import com.ixretix.polyhome.manager.RemoteKeyDataManager;
import com.ixretix.polyhome.mvp.p.activity.CustomSceneActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.CustomNewSceneFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectFragment;

@Presenter(CustomSceneActivityPresenter.class)
public class CustomSceneActivity extends AppBaseActivity<CustomSceneActivityPresenter> {

    @Override
    protected View inflateView(Bundle savedInstanceState) {

        return inflate(R.layout.layout_container);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only a fresh start adds the first fragment, so a recreated activity does not add a
        // second initial copy.
        if (savedInstanceState == null) {
            if (getIntent() != null && getIntent().getExtras() != null) {
                switchFragment(R.id.container, CustomNewSceneFragment.getInstance(getIntent().getExtras().getString("type")), false, false);
            } else {
                // With no extras there is no scene type to build the first fragment from. The
                // activity finishes, and return skips the bus subscription below.
                finish();
                return;
            }
        }
        // Any SwitchFragmentEvent on the bus replaces the container content. The first
        // fragment is switched in with both flags false, later ones with both true. The
        // subscription is registered on every creation, a restored instance included.
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(o -> {
            if (o instanceof SwitchFragmentEvent) {
                switchFragment(R.id.container, ((SwitchFragmentEvent) o).getTarget(), true, true);
            }
        }));
    }

    @Override
    public void onBackPressed() {
        // Back is consumed whenever the container holds a CustomSceneEffectFragment. If its
        // signature equals that of CustomSceneEffectFragment.getInstance(), a ClearRemoteKeyEvent
        // is sent and RemoteKeyDataManager's list is cleared; otherwise the press does nothing.
        // Any other fragment gets the default handling.
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof CustomSceneEffectFragment) {
            if (((CustomSceneEffectFragment) getSupportFragmentManager().findFragmentById(R.id.container))
                    .getFragmentSignature().equals(CustomSceneEffectFragment.getInstance().getFragmentSignature())) {
                RxBus.INSTANCE.send(new ClearRemoteKeyEvent());
                RemoteKeyDataManager.getInstance().clearList();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Calls the superclass handler, bypassing the interception in onBackPressed, so the default
     * back behaviour can run even while the effect fragment is showing.
     */
    public void onFragmentBack() {
        super.onBackPressed();
    }
}
