/*
 * Hosts the login fragment in the activity_login layout. When Back is pressed, it tells RxBus
 * subscribers that login did not happen.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.LoginActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.LoginFragment;
import com.ixretix.polyhome.user.event.LoginEvent;

@Presenter(LoginActivityPresenter.class)
public class LoginActivity extends AppBaseActivity<LoginActivityPresenter> {
    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.activity_login, true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The fragment is created only without saved state.
        if (savedInstanceState == null) {
            switchFragment(R.id.container, LoginFragment.getInstance(), false, false);
        }
    }

    @Override
    public void onBackPressed() {
        // The event is sent before the default Back handling runs, so subscribers are notified
        // before the activity closes.
        RxBus.INSTANCE.send(new LoginEvent(false));
        super.onBackPressed();
    }
}
