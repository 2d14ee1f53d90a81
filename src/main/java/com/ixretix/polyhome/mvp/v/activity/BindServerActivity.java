/*
 * Hosts BindServerFragment inside the generic container layout and adds no behavior of its own;
 * the @Presenter annotation names its presenter.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.BindServerActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.BindServerFragment;

@Presenter(BindServerActivityPresenter.class)
public class BindServerActivity extends AppBaseActivity<BindServerActivityPresenter> {

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // the existing fragment, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            switchFragment(R.id.container, BindServerFragment.getInstance(), false, false);
        }
    }

    @Override
    protected void onViewInited(Bundle savedInstanceState) {
        super.onViewInited(savedInstanceState);
    }
}
