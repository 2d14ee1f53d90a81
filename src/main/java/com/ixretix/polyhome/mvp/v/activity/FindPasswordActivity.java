/*
 * Hosts the password recovery fragment in a plain container and passes it the intent's whole
 * extras bundle. The fragment is created only when there is no saved state.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.FindPasswordActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.FindPasswordFragment;

@Presenter(FindPasswordActivityPresenter.class)
public class FindPasswordActivity extends AppBaseActivity<FindPasswordActivityPresenter> {

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container, true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without braces, the guard covers only the single call that follows. On recreation
        // nothing is added, so the restored content stays.
        if (savedInstanceState == null)
            switchFragment(R.id.container, FindPasswordFragment.getInstance(getIntent().getExtras()), false, false);
    }
}
