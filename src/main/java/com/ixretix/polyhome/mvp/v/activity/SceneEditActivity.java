/*
 * Hosts the scene editor in one container. On a fresh start, the scene's id, name, type, security
 * fields and its serializable trigger, device and action lists are read from the launching intent
 * and handed to the editor fragment. SwitchFragmentEvents from the bus then swap other fragments
 * in. Pressing back on the editor itself asks for confirmation first. Destruction empties lists
 * held by four singleton managers.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.window.DialogUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.manager.DaJinAirSceneManager;
import com.ixretix.polyhome.manager.LanSheTouchSceneTriggerManager;
import com.ixretix.polyhome.manager.RemoteKeyDataManager;
import com.ixretix.polyhome.manager.YXAirCleanerSceneTriggerManager;
import com.ixretix.polyhome.mvp.p.activity.SceneEditActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.SceneEditFragment;

import rx.functions.Action1;

@Presenter(value = {SceneEditActivityPresenter.class})
public class SceneEditActivity extends AppBaseActivity<SceneEditActivityPresenter> {

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // Extras are read by key with no defaults, so a missing key passes null through to the
            // fragment.
            switchFragment(R.id.container,
                    SceneEditFragment.getInstance(
                            getIntent().getStringExtra("sceneId"),
                            getIntent().getSerializableExtra("triggerList"),
                            getIntent().getSerializableExtra("deviceList"),
                            getIntent().getSerializableExtra("actionList"),
                            getIntent().getStringExtra("sceneName"),
                            getIntent().getStringExtra("security"),
                            getIntent().getStringExtra("sceneType"),
                            getIntent().getStringExtra("securitydelaytime")),
                    false,
                    false);
        }

        // Registered on every creation, a restored one included. Unlike the room management
        // activity, no observeOn is applied here.
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof SwitchFragmentEvent) {
                    switchFragment(R.id.container, ((SwitchFragmentEvent) o).getTarget(), true, true);
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Each manager is reached through getInstance and outlives this activity. Its list is
        // emptied here, before super.onDestroy(), so that entries from this edit do not remain for
        // the next one.
        RemoteKeyDataManager.getInstance().clearList();
        LanSheTouchSceneTriggerManager.getInstance().clearList();
        YXAirCleanerSceneTriggerManager.getInstance().clearList();
        DaJinAirSceneManager.getInstance().clearSceneList();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The fragment now in the container decides the case. Back from the editor itself needs
        // confirmation; any other fragment goes through the default back handling without a
        // dialog.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof SceneEditFragment) {
            DialogUtils.getBuilder(this)
                    .content(R.string.confirm_exit_scene)
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .onAny(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            switch (which) {
                                // Only the positive button leaves; the other buttons take no
                                // action in this callback.
                                case POSITIVE:
                                    // The qualified super call skips this override, so confirming
                                    // does not open the dialog a second time.
                                    SceneEditActivity.super.onBackPressed();
                                    break;
                            }
                        }
                    })
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    // Leaves without the confirmation dialog by going straight to the base back handling.
    public void back() {
        super.onBackPressed();
    }
}
