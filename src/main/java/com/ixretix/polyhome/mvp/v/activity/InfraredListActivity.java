/*
 * Hosts the infrared device list fragment for the presenter's serial, and gives other code a
 * one-argument way to replace the container's fragment.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.ui.fragment.BaseFragment;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.InfraredListActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.InfraredListFragment;

@Presenter(InfraredListActivityPresenter.class)
public class InfraredListActivity extends AppBaseActivity<InfraredListActivityPresenter> {
    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            switchFragment(R.id.container, InfraredListFragment.getInstance(getPresenter().getSn()), false, false);
        }
    }

    /**
     * Passes true for both flags of the base switchFragment, while the initial list fragment is
     * added with false for both.
     */
    public void switchFragment(final BaseFragment fragment) {
        switchFragment(R.id.container, fragment, true, true);
    }
}
