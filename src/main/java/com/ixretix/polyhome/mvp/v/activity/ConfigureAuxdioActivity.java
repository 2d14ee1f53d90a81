/*
 * Hosts the Auxdio configuration screen in a plain container. ConfigureAuxdioFragment is added
 * only on first creation, because a recreated activity gets its fragment back from saved state.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.ConfigureAuxdioActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.ConfigureAuxdioFragment;

@Presenter(ConfigureAuxdioActivityPresenter.class)
public class ConfigureAuxdioActivity extends AppBaseActivity<ConfigureAuxdioActivityPresenter> {
    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            switchFragment(R.id.container, ConfigureAuxdioFragment.getInstance(), false, false);
        }
    }

    /**
     * Adds nothing to the base class's handling once the view is set up.
     */
    @Override
    protected void onViewInited(Bundle savedInstanceState) {
        super.onViewInited(savedInstanceState);
    }
}
