/*
 * Hosts the registration screen in one container: the layout is inflated, then on a fresh start
 * the registration fragment is added with the launching intent's extras.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.RegisterActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.RegisterFragment;

@Presenter(value = {RegisterActivityPresenter.class})
public class RegisterActivity extends AppBaseActivity<RegisterActivityPresenter> {

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container, true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only a fresh start adds the fragment; a restored instance gets it back from the fragment
        // manager.
        if (savedInstanceState == null) {
            switchFragment(R.id.container, RegisterFragment.getInstance(getIntent().getExtras()), false, false);
        }
    }
}
